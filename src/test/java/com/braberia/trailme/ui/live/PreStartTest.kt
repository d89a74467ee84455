package com.braberia.trailme.ui.live

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
