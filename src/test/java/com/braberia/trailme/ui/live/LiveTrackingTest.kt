package com.braberia.trailme.ui.live

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import backend.BackendServer
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.ui.customView.LiveTrackingSwitchButton
import com.braberia.trailme.ui.live.onLive.liveTracking.LiveTrackingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest : AppTest() {
    private fun switches(v: View): List<LiveTrackingSwitchButton> = when (v) {
        is LiveTrackingSwitchButton -> if (v.isShown) listOf(v) else emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { switches(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** The switches the screen shows once laid out, as the rows are bound now. */
    private fun shownSwitches(screen: View): List<LiveTrackingSwitchButton> {
        screen.measure(exactly(1080), exactly(1920)); screen.layout(0, 0, 1080, 1920)
        return switches(screen)
    }

    @Test
    fun racingTabTurnsTrackingOffAndOnThroughAddedToLive() {
        val map = openOnLiveMap()
        val host = map.parentFragment as NavHostFragment
        map.view!!.findViewById<View>(R.id.btnLiveTracking).findViewById<View>(R.id.btnMapButton).performClick()
        lateinit var tracking: LiveTrackingFragment
        waitFor {
            tracking = host.childFragmentManager.primaryNavigationFragment as? LiveTrackingFragment ?: return@waitFor false
            tracking.view?.let { shownSwitches(it).isNotEmpty() } == true
        }
        // Racing: the own row has no switch; the peak racer, already added to live, is switched on.
        val switch = switches(tracking.view!!).single()
        assertTrue(switch.isChecked)
        // A change the backend refuses puts the switch back as it was.
        BackendServer.refuseNext("UpdateAddedToLive")
        switch.isChecked = false
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == "Internal server error" }
        assertTrue(switch.isChecked)
        switch.isChecked = false
        waitFor { map.viewModel.liveTrackingMap["reg_live_peak"] == false }
        val entries = await(Repository.listAddedToLive("crs_live_25k")).success!!
        assertFalse(entries.any { it.target?.identifier == "reg_live_peak" && it.isActive })
        assertEquals(false, map.viewModel.updateTrackingStatus.value?.second)
        // The rows may have been bound again meanwhile: take the switch as the list shows it now.
        shownSwitches(tracking.view!!).single().isChecked = true
        waitFor { map.viewModel.liveTrackingMap["reg_live_peak"] == true }
        assertTrue(await(Repository.listAddedToLive("crs_live_25k")).success!!.any { it.target?.identifier == "reg_live_peak" && it.isActive })
    }
}
