package com.braberia.trailme.ui.live

import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import backend.BackendServer
import com.braberia.trailme.AppTest
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.CourseModel
import com.braberia.trailme.data.appsync.model.SequenceModel
import com.braberia.trailme.helper.ReUploadCheckInHelper
import com.braberia.trailme.service.BeaconData
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.util.ReflectionHelpers

/** The iBeacon advertisement of that checkpoint's beacon, as the phone's scanner reports it. */
fun advertise(s: SequenceModel) {
    val uuid = s.uuid!!.replace("-", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    val record = byteArrayOf(2, 1, 6, 26, -1, 0x4C, 0, 2, 0x15) + uuid +
        byteArrayOf(0, s.major!!.toByte(), 0, s.minor!!.toByte(), -59)
    val result = ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(s.mac_address), ScanRecord.parseFromBytes(record), -70, 0)
    shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Beacon detection during a race on crs_live_25k, where the racer last checked in at Checkpoint 1
 * (order 2): then come the trail marker (3), Checkpoint 2 (4) and the finish (5).
 */
@RunWith(RobolectricTestRunner::class)
class BeaconDetectionTest : AppTest() {
    private val id = "crs_live_25k"
    private lateinit var course: CourseModel
    private var service: ServiceController<BeaconDetectionService>? = null
    private val handler get() = BeaconDetectionService.beaconHandler!!

    /** Loads the course as the on-live map does, and starts detection with it as that screen does. */
    private fun startDetection() {
        signIn()
        runBlocking(Dispatchers.IO) { Repository.database.checkInDao().clearCourseCheckIn(id) }
        course = await(Repository.getCourseForOnLiveMap(id)).success!!
        course.initSequenceHash(await(Repository.listSequence(id)).success)
        var started = false
        BeaconDetectionService.startService(BeaconDetectionService.ServiceInfo("Racing Lantau 25K", "Have fun",
            course, BeaconDetectionService.Mode.Start, course.latestRegister!!.lastCheckIn)) { started = true }
        service = runStartedDetection()
        waitFor { started }
    }

    @After
    fun stopDetection() {
        service?.destroy()
    }

    private fun sequence(order: Int) = course.sequences.first { it.order == order }

    private fun advertise(order: Int) = advertise(sequence(order))

    private fun checkIns() = runBlocking(Dispatchers.IO) { Repository.database.checkInDao().getRegisterCheckIn("reg_live_racer") }

    @Test
    fun checkpointBeaconIsCheckedInLocallyAndOnTheBackend() {
        startDetection()
        advertise(3)
        waitFor(12000) { checkIns().any { it.sequence == "seq_crs_live_25k_t1" && it.uploaded } }
        val register = await(Repository.getCourseForOnLiveMap(id)).success!!.latestRegister!!
        assertEquals("seq_crs_live_25k_t1", register.lastCheckIn!!.sequence!!._id)
    }

    @Test
    fun foregroundNotificationShowsWhileDetecting() {
        startDetection()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val notification = notifications.getNotification(BeaconDetectionService.SERVICE_ID)
        assertEquals("Racing Lantau 25K", shadowOf(notification).contentTitle)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OnLiveActivity::class.java.name, opens.component!!.className)
        assertEquals(id, opens.getStringExtra("courseId"))
        service!!.destroy()
        service = null
        assertNull(notifications.getNotification(BeaconDetectionService.SERVICE_ID))
    }

    @Test
    fun picksFollowTheCourseOrder() {
        startDetection()
        // The test makes the picker's passes itself, one per window of detections.
        ReflectionHelpers.getField<Timer>(handler, "pickerTimer").cancel()
        val positions = mutableListOf<String>()
        handler.selfPosition.observeForever { positions.add(it.sequence!!._id!!.removePrefix("seq_crs_live_25k_")) }
        fun window(vararg orders: Int) {
            handler.accumulateBeacons(ArrayList(orders.map { sequence(it) }.map {
                BeaconData(Date(), it.mac_address!!, null, null, -70, null, null, it.uuid, it.major, it.minor, it.beaconId!!, it.order!!)
            }))
            ReflectionHelpers.callInstanceMethod<Unit>(handler, "processOnLiveBeacon")
            shadowOf(Looper.getMainLooper()).idle()
        }
        window(4, 3) // of two beacons not yet passed, the racer is at the lower one
        window(3, 4) // still in range of the marker: no new check-in
        window(5)    // the finish only counts once two sequences were seen
        window(4)
        assertEquals(listOf("t1", "cp2"), positions)
        window(5)
        assertEquals("finish", positions.last())
        // The finish ends detection; each picked checkpoint was checked in.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService)
        waitFor { checkIns().count { it.uploaded } == 3 }
    }

    @Test
    fun failedCheckInIsQueuedAndResent() {
        startDetection()
        BackendServer.stop()
        val before = System.currentTimeMillis()
        advertise(3)
        val after = System.currentTimeMillis()
        // The picker checks it in at its next pass; with no backend the mutation gives up after its
        // 30 s time-out (later on a loaded machine) and leaves the check-in queued.
        waitFor(60000) { checkIns().any { !it.uploaded && !it.uploading } }
        BackendServer.start(8765)
        signIn()
        // One pass of each of the helper's loops, as start() launches them, in order. Loops that
        // Home started in earlier tests of this JVM may take the check-in first.
        ReflectionHelpers.callInstanceMethod<Unit>(ReUploadCheckInHelper, "readTask")
        waitFor { checkIns().all { it.uploading || it.uploaded } }
        ReflectionHelpers.callInstanceMethod<Unit>(ReUploadCheckInHelper, "writeTask")
        waitFor(40000) { checkIns().all { it.uploaded } }
        val last = await(Repository.getCourseForOnLiveMap(id)).success!!.latestRegister!!.lastCheckIn!!
        assertEquals("seq_crs_live_25k_t1", last.sequence!!._id)
        assertTrue(last.checkInTime!!.time in before..after)
    }
}
