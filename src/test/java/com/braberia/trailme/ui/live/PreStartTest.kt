/*
 * Drives the pre-start flow under Robolectric through the app's real screens and the beacon
 * detection service. The first test signs in and readies the device, then opens a live race from
 * home into OnLiveActivity. It advertises the course's PRESTART sequence, waits for the check-in
 * notification, and opens the lobby from that notification to check the check-in count, the filter
 * and the countdown. The second test opens the lobby directly for a course whose start has passed
 * and runs the service the lobby started. It then checks that the enter button stops that service,
 * hands the courseId to OnLiveActivity and finishes the lobby.
 */
package com.braberia.trailme.ui.live

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.setting.device
import com.braberia.trailme.viewModel.OnLiveViewModel
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreStartTest : AppTest() {
    @Test
    fun thePreStartCheckInsNotificationOpensTheLobby() {
        signIn()
        // Bluetooth LE, location permission, GPS and battery optimisation are all set to their
        // ready state before the home screen is built.
        device(bluetooth = true, locationGranted = true, gps = true, battery = true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The row click only queues an intent on home's shadow, and that intent is what builds
        // OnLiveActivity on the next line.
        liveRow(home, "Lantau 10K").performClick()
        // In pre-start: the screen starts the pre-start detection
        val onLive = Robolectric.buildActivity(OnLiveActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val service = runStartedDetection()
        // The !! assumes the view model already holds the course once setup returns, so a course
        // that is not loaded fails the test here.
        val course = ViewModelProviders.of(onLive).get(OnLiveViewModel::class.java).courseModel.value!!
        // first throws if the course has no sequence whose purpose is PRESTART.
        advertise(course.sequences!!.first { it.purpose == "PRESTART" })
        // The picker's next pass checks the racer in and says so
        val title = home.getString(R.string.good_luck_with_your_race).format("Lantau 10K")
        // Notifications are matched by title, which is formatted with the race name, so any other
        // notification the app posts is ignored.
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        var notification: Notification? = null
        // The lambda stores the match in the outer var and returns whether one was found, so the
        // wait ends with notification already set.
        waitFor(12000) { notification = manager.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }; notification != null }
        service.destroy()

        // savedIntent is the intent that the notification's PendingIntent would launch, so the
        // lobby opens exactly as a tap on the notification would open it.
        val lobby = Robolectric.buildActivity(PreStartActivity::class.java, shadowOf(notification!!.contentIntent).savedIntent).setup().get()
        val list = lobby.findViewById<RecyclerView>(R.id.monitorRecycleView)
        val filter = lobby.findViewById<TextView>(R.id.filter)
        // The peak racer checked in earlier: both are in
        waitFor { lobby.findViewById<TextView>(R.id.tvTotalCheckIn).text == "2" && list.adapter!!.itemCount == 2 }
        assertEquals(lobby.getString(R.string.checked_in_runner_upper_letter), filter.text)
        // Before the click the filter reads checked-in; one click switches it to all runners.
        filter.performClick()
        assertEquals(lobby.getString(R.string.all_runner_upper_letter), filter.text)
        // The start is an hour away: the countdown runs and the enter button stays hidden.
        waitFor { lobby.findViewById<TextView>(R.id.tvMinutes).text == "59" }
        // With 59 minutes shown and 00 hours, the start is under an hour away.
        assertEquals("00", lobby.findViewById<TextView>(R.id.tvHours).text)
        assertEquals(View.GONE, lobby.findViewById<View>(R.id.btnEnterToRace).visibility)
    }

    @Test
    fun enterButtonStopsDetectionAndOpensOnLiveOnceTheStartIsReached() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The lobby of a course whose start has passed: the countdown stands at zero.
        val activity = Robolectric.buildActivity(PreStartActivity::class.java,
            Intent(app, PreStartActivity::class.java).putExtra("courseId", "crs_live_25k")).setup().get()
        val enter = activity.findViewById<View>(R.id.btnEnterToRace)
        waitFor { enter.visibility == View.VISIBLE }
        // The system runs the detection the lobby started, and ends it once the lobby stops it.
        val service = Robolectric.buildService(BeaconDetectionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Idling the main looper lets work the service posted run before the click.
        shadowOf(Looper.getMainLooper()).idle()
        enter.findViewById<View>(R.id.btnTrailMe).performClick()
        // A non-null stopped-service intent shows that the click called stopService.
        assertNotNull(shadowOf(app).nextStoppedService)
        service.destroy()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OnLiveActivity::class.java.name, started.component!!.className)
        assertEquals("crs_live_25k", started.getStringExtra("courseId"))
        // The lobby finishes itself after handing over to OnLiveActivity.
        assertTrue(activity.isFinishing)
    }
}
