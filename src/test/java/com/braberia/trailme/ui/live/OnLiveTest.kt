package com.braberia.trailme.ui.live

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class OnLiveTest : AppTest() {
    private fun openOnLiveMap(): OnLiveMapFragment {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), OnLiveActivity::class.java)
            .putExtra("courseId", "crs_live_25k").putExtra("isNotScan", true)
        val activity = Robolectric.buildActivity(OnLiveActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.onLiveNavHostFragment) as NavHostFragment
        val map = host.childFragmentManager.primaryNavigationFragment as OnLiveMapFragment
        waitFor(20000) { map.viewModel.isLoading.value == false && map.mapViewFragment.mapboxMap?.style?.layers?.isNotEmpty() == true }
        return map
    }

    @Test
    fun onLiveMapDrawsCourseIntoStyle() {
        val map = openOnLiveMap()
        val style = map.mapViewFragment.mapboxMap!!.style!!
        val sequences = map.viewModel.courseModel.value!!.sequences!!
        val ids = style.layers.map { it.id }
        assertTrue(ids.containsAll(listOf("NODE_LAYER", "START_NODE_LAYER", "END_NODE_LAYER")))
        assertTrue(ids.containsAll(sequences.filter { it.latitude != null }.map { "RACER_LAYER|" + it.order }))
    }
}
