/*
 * Checks the Room database that Repository uses offline: a course downloaded whole reads back with
 * no connection, check-ins are kept or dropped by their upload outcome, the DAO's pending-upload
 * list and its reset behave as expected, and an old file is rebuilt. Before each test the
 * singleton instance is dropped and its file deleted, and open() then builds a fresh one into
 * Repository.database, so tests share no rows. The re-upload test holds reUploadLock so that no
 * background loop touches the check-in table while it works.
 */
package com.braberia.trailme.data.database

import androidx.activity.ComponentActivity
import backend.BackendServer
import com.braberia.trailme.AppTest
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.database.entity.CheckInEntity
import com.braberia.trailme.helper.OfflineDownloader
import java.util.Date
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrailMeDatabaseTest : AppTest() {
    /**
     * The Robolectric application, whose files hold the database.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Each test opens the database afresh in its own app's files, as the app does at its start. */
    @Before
    fun openDatabase() {
        // Drops the instance first, so the next getInstance cannot hand back a handle to the file
        // deleted below.
        TrailMeDatabase.destroyInstance()
        // The file is named after the database class's simple name, the same name the version-4
        // test writes under.
        app.deleteDatabase(TrailMeDatabase::class.java.simpleName)
    }

    private fun open() {
        // Assigns the shared Repository field, so every repository call in the test uses this
        // instance.
        Repository.database = TrailMeDatabase.getInstance(app)!!
    }

    @Test
    fun downloadedCourseReadsBackOfflineWithItsDetail() {
        open()
        signIn()
        // A started activity that owns the lifecycle the downloader observes with.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var saved = false
        // Success only flips the flag, and any failure is rethrown so the test stops at once.
        OfflineDownloader.downloadFullCourse(owner, "crs_upcoming_50k", { saved = true }, { throw it })
        waitFor { saved }

        // With the connection flag off, the repository must answer from the database, so every
        // value below came from the download.
        TrailMeApplication.isConnectedToInternet.value = false
        val course = await(Repository.getCourseForDetailPage("crs_upcoming_50k")).success!!
        assertEquals("Lantau 50K", course.name)
        assertEquals("Lantau Trail Festival", course.event?.name)
        assertEquals("50001", course.latestRegister?.bibNumber)
        assertEquals(4, course.formattedGenderAgeGroup!!.size)
        assertEquals(5, course.predictiveElevation!!.size)
        val sequences = await(Repository.listSequence("crs_upcoming_50k")).success!!
        // The sequences keep their course order, from pre-start to finish.
        assertEquals(listOf("Pre-start", "Start", "Checkpoint 1", "Trail marker", "Checkpoint 2", "Finish"), sequences.map { it.checkpointName })
    }

    @Test
    fun checkInIsMarkedUploadedAndARefusedOneDropped() {
        open()
        signIn()
        val now = Date()
        // The first try meets an expired token; the check-in is sent again after the refresh.
        BackendServer.expireAccessTokens()
        // No error means the check-in was resent after the token refresh and accepted.
        assertNull(await(Repository.checkIn("user_racer", "crs_live_25k", "bcn_crs_live_25k_cp2", "seq_crs_live_25k_cp2", "reg_live_racer", now, null)).error)
        // A check-in on a course that has not reached pre-start is refused by the backend with
        // this message.
        val refused = await(Repository.checkIn("user_racer", "crs_upcoming_50k", "bcn_crs_upcoming_50k_start", "seq_crs_upcoming_50k_start", "reg_upcoming_racer", now, null))
        assertEquals("Cannot check-in before pre-start", refused.error?.message)
        runBlocking(Dispatchers.IO) {
            val dao = Repository.database.checkInDao()
            // The accepted check-in is stored once, uploaded and no longer uploading; the refused
            // one is not stored at all.
            assertEquals(listOf(true to false), dao.getRegisterCheckIn("reg_live_racer").map { it.uploaded to it.uploading })
            assertEquals(emptyList<CheckInEntity>(), dao.getRegisterCheckIn("reg_upcoming_racer"))
        }
    }

    @Test
    fun stuckUploadsReturnToTheReUploadList() = runBlocking(Dispatchers.IO) {
        open()
        // Re-upload loops that earlier Home screens of this JVM left running wait on their lock meanwhile.
        reUploadLock.withLock {
            val dao = Repository.database.checkInDao()
            // Builds a check-in at that timestamp, with beacon and sequence ids made from it, and
            // inserts it before returning it.
            fun queue(time: Long) = CheckInEntity(courseId = "crs_live_25k", beaconId = "bcn_$time", sequence = "seq_$time",
                detectedTimestamp = time, registerId = "reg_live_racer").also { dao.insertCheckIn(it) }
            // These are inserted later-first, so the expected order can only come from sorting by
            // detected time, earliest first.
            val later = queue(2000)
            val earlier = queue(1000)
            // An uploaded check-in is not pending, even though its time of 500 is the earliest.
            dao.updateCheckIn(queue(500).apply { uploaded = true })
            assertEquals(listOf(earlier, later), dao.getPendingUploadCheckInSync())

            // A check-in that is being uploaded drops out of the pending list as well.
            dao.updateCheckIn(later.apply { uploading = true })
            assertEquals(listOf(earlier), dao.getPendingUploadCheckInSync())
            // The reset returns the number of rows it changed: 1 here, the check-in marked
            // uploading.
            assertEquals(1, dao.resetAllUploading())
            // After the reset it is pending again, equal to its copy with uploading false, and it
            // sorts after the 1000 entry by time.
            assertEquals(listOf(earlier, later.copy(uploading = false)), dao.getPendingUploadCheckInSync())
        }
    }

    @Test
    fun aVersion4FileOpensAtTheCurrentVersionRebuilt() {
        // Writes a file at version 4, with two tables and one check-in row, before Room ever opens
        // it.
        app.openOrCreateDatabase(TrailMeDatabase::class.java.simpleName, 0, null).use {
            it.execSQL("CREATE TABLE checkpoint (_id TEXT NOT NULL PRIMARY KEY, uuid TEXT NOT NULL DEFAULT '', major INT NOT NULL DEFAULT 0, minor INT NOT NULL DEFAULT 0)")
            it.execSQL("CREATE TABLE checkIn (checkInId TEXT NOT NULL PRIMARY KEY, registerId TEXT NOT NULL)")
            it.execSQL("INSERT INTO checkIn VALUES ('ci_old', 'reg_old')")
            // Stamps the file's user version, which Room reads on open to choose migrations.
            it.version = 4
        }
        open()
        runBlocking(Dispatchers.IO) {
            // Migrations stop at 5: Room's destructive fallback rebuilds every table empty
            assertEquals(currentDBVersion, Repository.database.openHelper.writableDatabase.version)
            // The old row is gone, so the tables were rebuilt rather than carried over.
            assertEquals(emptyList<CheckInEntity>(), Repository.database.checkInDao().getRegisterCheckIn("reg_old"))
        }
    }
}
