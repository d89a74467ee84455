/*
 * Tests the Upcoming tab of My Race and its race detail screen. upcomingRows waits for the list's
 * rows. openUpcoming picks one by name and waits until the detail has its courseModel and the
 * upper-cased title, so later checks read loaded data. dialogMessage reads the latest
 * AlertDialog's message. The tests cover the countdown and the buttons shown before and during
 * pre-start, the profile picture change, the offline download read back without network, and a
 * detail load that fails.
 */
package com.braberia.trailme.ui.myRace

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.view.View
import backend.BackendServer
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.ui.myRace.detail.UpcomingMyRaceFragment
import com.braberia.trailme.ui.myRace.list.UpcomingMyRaceListFragment
import com.braberia.trailme.ui.signUp.SignUpUploadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UpcomingMyRaceTest : MyRaceAppTest() {

    private fun upcomingRows(count: Int) = rows({
        screen()?.childFragmentManager?.fragments?.filterIsInstance<UpcomingMyRaceListFragment>()?.firstOrNull()?.view?.findViewById(R.id.myRaceList)
    }, count)

    /** Opens the detail of the upcoming race of that name, once it has loaded. */
    private fun openUpcoming(name: String, signedIn: Boolean = false): UpcomingMyRaceFragment {
        // Passing signedIn = true skips openMyRace, which signs in and builds a new HomeActivity;
        // it is used when My Race is already showing.
        if (!signedIn) openMyRace()
        // Three rows must load, and single throws unless exactly one has that name.
        upcomingRows(3).single { text(it, R.id.tvCourseList) == name }.performClick()
        val detail = open<UpcomingMyRaceFragment>()
        // The subtitle is the name upper-cased, so "Lantau 50K" waits for "LANTAU 50K".
        waitFor { detail.courseModel != null && text(detail.view!!, R.id.actionBarSubTitle) == name.uppercase() }
        return detail
    }

    /**
     * Null when no alert dialog has been shown or it has no message.
     */
    private fun dialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun upcomingRacesOpenTheirDetailWithTheCountdown() {
        openMyRace()
        val rows = upcomingRows(3)
        assertEquals(listOf("Lantau 25K", "Lantau 10K", "Lantau 50K"), rows.map { text(it, R.id.tvCourseList) })
        // The 50K row's own countdown must read 06 days before it is opened.
        waitFor { text(rows[2], R.id.tvDays) == "06" }
        rows[2].performClick()
        val detail = open<UpcomingMyRaceFragment>().view!!
        waitFor { text(detail, R.id.actionBarSubTitle) == "LANTAU 50K" }
        // Starts in 7 days: 6 days 23 hours 59 minutes left
        assertEquals(listOf("06", "23", "59"), listOf(R.id.tvDays, R.id.tvHours, R.id.tvMinutes).map { text(detail, it) })
        // Before pre-start the racer checks the phone's permissions; the race can't be started yet
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btnCheckPermission_upcoming).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btnReadyToRace_upcoming).visibility)
    }

    @Test
    fun changeIconOpensTheProfilePictureUpload() {
        val detail = openUpcoming("Lantau 50K")
        click(detail.view!!, R.id.btnChangeIcon_my_race)
        // The upload screen opens in profile-picture update mode, not as part of sign-up.
        assertTrue(open<SignUpUploadFragment>().arguments!!.getBoolean("isUpdateProfilePicture"))
        // The next screen gets the permission dialog's own settings back.
        assertTrue(home.autoTrigger() && home.hideCloseButton())
    }

    @Test
    fun offlineDownloadKeepsTheRaceForUseOffline() {
        val detail = openUpcoming("Lantau 50K")
        click(detail.view!!, R.id.btnDownloadOfflineInfo)
        waitFor { dialogMessage() == home.getString(R.string.download_complete_offline_course) }
        // The positive button closes the download-complete dialog before the phone goes offline.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Offline, the race is read from the database
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Each registered network callback is told the active network is lost, and the backend is
        // stopped, so nothing can come from the server.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        BackendServer.stop()
        waitFor { !TrailMeApplication.isConnectInternet() }
        // The course and its register now come from what the download stored.
        val offline = await(Repository.getCourseForUpcomingMyRace("crs_upcoming_50k")).success!!
        assertEquals("Lantau 50K", offline.name)
        assertEquals("50001", offline.lastSelfRegisterRecord!!.bibNumber)
        // All six sequences were stored with the course.
        assertEquals(6, await(Repository.listSequence("crs_upcoming_50k")).success!!.size)
    }

    @Test
    fun readyToRaceShowsFromPreStartAndTheCountdownStopsAtZero() {
        // In pre-start, an hour before the start
        var detail = openUpcoming("Lantau 10K").view!!
        assertEquals(listOf("00", "00", "59"), listOf(R.id.tvDays, R.id.tvHours, R.id.tvMinutes).map { text(detail, it) })
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btnReadyToRace_upcoming).visibility)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btnCheckPermission_upcoming).visibility)
        // Started an hour ago and racing: the countdown holds at zero
        home.onBackPressed()
        open<MyRaceFragment>()
        detail = openUpcoming("Lantau 25K", signedIn = true).view!!
        // Seconds are checked as well, to show the countdown has stopped rather than crossed zero.
        assertEquals(listOf("00", "00", "00", "00"), listOf(R.id.tvDays, R.id.tvHours, R.id.tvMinutes, R.id.tvSeconds).map { text(detail, it) })
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btnReadyToRace_upcoming).visibility)
    }

    @Test
    fun detailThatCannotLoadShowsTheErrorAndGoesBack() {
        openMyRace()
        val rows = upcomingRows(3)
        // The server stops after the list has loaded, so only the detail's own fetch fails.
        BackendServer.stop()
        rows[2].performClick()
        open<UpcomingMyRaceFragment>()
        waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == home.getString(R.string.network_error) }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Pressing the error dialog's positive button returns to My Race.
        open<MyRaceFragment>()
    }
}
