package com.braberia.trailme.ui.live

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.service.BeaconDetectionService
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
    fun lobbyListsCheckedInRacersAndCountsDown() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), PreStartActivity::class.java).putExtra("courseId", "crs_prestart_10k")
        val activity = Robolectric.buildActivity(PreStartActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.monitorRecycleView)
        // Only the peak racer has checked in at the pre-start beacon.
        waitFor { activity.findViewById<TextView>(R.id.tvTotalCheckIn).text == "1" && list.adapter!!.itemCount == 1 }
        activity.findViewById<View>(R.id.filter).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        // The start is an hour away: the countdown runs and the enter button stays hidden.
        waitFor { activity.findViewById<TextView>(R.id.tvMinutes).text == "59" }
        assertEquals("00", activity.findViewById<TextView>(R.id.tvHours).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnEnterToRace).visibility)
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
        shadowOf(Looper.getMainLooper()).idle()
        enter.findViewById<View>(R.id.btnTrailMe).performClick()
        assertNotNull(shadowOf(app).nextStoppedService)
        service.destroy()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OnLiveActivity::class.java.name, started.component!!.className)
        assertEquals("crs_live_25k", started.getStringExtra("courseId"))
        assertTrue(activity.isFinishing)
    }
}
