package com.braberia.trailme.ui.live

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.RacerStatusEnum
import org.junit.Assert.assertEquals
import com.github.mikephil.charting.charts.LineChart
import org.junit.Assert.assertNotEquals
import androidx.navigation.fragment.NavHostFragment
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.ui.live.onLive.OnLiveMapFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

/** Opens the on-live screen of the live 25K as the racer, without scanning, and waits for its map. */
fun AppTest.openOnLiveMap(): OnLiveMapFragment {
    signIn()
    val intent = Intent(RuntimeEnvironment.getApplication(), OnLiveActivity::class.java)
        .putExtra("courseId", "crs_live_25k").putExtra("isNotScan", true)
    val activity = Robolectric.buildActivity(OnLiveActivity::class.java, intent).setup().get()
    val host = activity.supportFragmentManager.findFragmentById(R.id.onLiveNavHostFragment) as NavHostFragment
    val map = host.childFragmentManager.primaryNavigationFragment as OnLiveMapFragment
    waitFor(20000) { map.viewModel.isLoading.value == false && map.mapViewFragment.mapboxMap?.style?.layers?.isNotEmpty() == true }
    return map
}

@RunWith(RobolectricTestRunner::class)
class OnLiveTest : AppTest() {
    @Test
    fun onLiveMapDrawsCourseIntoStyle() {
        val map = openOnLiveMap()
        val style = map.mapViewFragment.mapboxMap!!.style!!
        val sequences = map.viewModel.courseModel.value!!.sequences!!
        val ids = style.layers.map { it.id }
        assertTrue(ids.containsAll(listOf("NODE_LAYER", "START_NODE_LAYER", "END_NODE_LAYER")))
        assertTrue(ids.containsAll(sequences.filter { it.latitude != null }.map { "RACER_LAYER|" + it.order }))
        // The elevation chart: one point per distinct (distance, altitude) of the course.
        val profile = map.view!!.findViewById<LineChart>(R.id.chart).data.getDataSetByIndex(0)
        assertEquals(sequences.map { it.accumulatedDistanceStartToST to it.altitude }.distinct().size, profile.entryCount)
        assertEquals(sequences.maxOf { it.altitude!! }.toFloat(), profile.yMax)
    }

    @Test
    fun ownFinishArrivingThroughSubscriptionShowsCongratulations() {
        val map = openOnLiveMap()
        val congratulations = map.view!!.findViewById<View>(R.id.congratulationsView)
        assertNotEquals(View.VISIBLE, congratulations.visibility)
        await(Repository.updateRegisterCourse("crs_live_25k", "reg_live_racer", null, RacerStatusEnum.FINISH, null, null, null, null, null))
        waitFor { congratulations.visibility == View.VISIBLE }
        assertEquals(RacerStatusEnum.FINISH, map.viewModel.statusMap["reg_live_racer"])
    }

    @Test
    fun drawerShowsTheOwnRacesPaceDistanceLeftAndEta() {
        val map = openOnLiveMap()
        val drawer = map.view!!.findViewById<View>(R.id.mapDrawer)
        fun shown(id: Int) = drawer.findViewById<TextView>(id).text.toString()
        // First check-in 90 minutes ago, Checkpoint 1 (5 km done, 20 km left) 20 minutes ago.
        waitFor { shown(R.id.tvAvgPace) == "4.29" }
        assertEquals("20.00", shown(R.id.tvRemainingDistance))
        // The ETA is the time of day of the last check-in plus the 20 km left at that pace: 4 h 40 min.
        val fmt = SimpleDateFormat("HH:mm:ss")
        val expected = fmt.parse(fmt.format(Date(map.viewModel.racerLastCheckIn["reg_live_racer"]!!.checkInTime!!.time + 16800000)))
        assertTrue(abs(fmt.parse(shown(R.id.tvETA).removeSuffix("+")).time - expected.time) <= 1000)
    }

    @Test
    fun stopAndConfirmGivesUpOnTheBackend() {
        val map = openOnLiveMap()
        val stop = map.view!!.findViewById<View>(R.id.btnStop)
        assertEquals(View.VISIBLE, stop.visibility)
        stop.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(map.getString(R.string.give_up_content), shadowOf(confirm).message)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { map.viewModel.statusMap["reg_live_racer"] == RacerStatusEnum.GIVEUP && !confirm.isShowing }
        assertEquals(View.INVISIBLE, stop.visibility)
        waitFor { await(Repository.getCourseForDetailPage("crs_live_25k")).success!!.lastSelfRegisterRecord?.racerStatus == RacerStatusEnum.GIVEUP }
    }
}
