/*
 * Robolectric test of Home's Live tab. liveRow selects the tab, reaches the LiveListFragment
 * through the nav host, and lays its list out by hand so view holders exist. It then returns the
 * row of the named course. The test uses that row to check the countdown and the emergency contact
 * dialog with its confirmed call. It also checks that tapping the row starts OnLiveActivity for
 * the course.
 */
package com.braberia.trailme.ui.live

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.common.ContactInformationDialog
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens Home's Live tab and waits for the row of the course of that name. */
fun AppTest.liveRow(home: HomeActivity, name: String): View {
    // Setting selectedItemId navigates just as tapping the tab would.
    home.findViewById<BottomNavigationView>(R.id.bottomNavBar).selectedItemId = R.id.liveList
    val host = home.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    var row: View? = null
    waitFor {
        // Returns false while the tab's fragment or its list isn't there yet, so waitFor polls
        // again.
        val list = (host.childFragmentManager.primaryNavigationFragment as? LiveListFragment)?.view?.findViewById<RecyclerView>(R.id.liveList) ?: return@waitFor false
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null for every position.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Only rows laid out within the 1080x1920 area have holders, so a course further down the
        // list wouldn't be found.
        row = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.tvCourseList)?.text == name }
        row != null
    }
    return row!!
}

@RunWith(RobolectricTestRunner::class)
class LiveListTest : AppTest() {
    @Test
    fun liveTabCountsDownShowsContactsAndOpensLiveCourse() {
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val row = liveRow(home, "Lantau 25K")
        // Registration opened 20 days ago: the countdown to it reads no days left.
        waitFor { row.findViewById<TextView>(R.id.tvDays).text == "00" }

        // Granted before the call is attempted, so the dial goes ahead.
        shadowOf(home.application).grantPermissions(Manifest.permission.CALL_PHONE)
        row.findViewById<View>(R.id.bEmergency).performClick()
        val contacts = ShadowDialog.getLatestDialog() as ContactInformationDialog
        // The event's emergency number, shown and dialled with its "+"
        val emergency = contacts.findViewById<TextView>(R.id.bEmergency)
        assertEquals("+852 999", emergency.text)
        emergency.performClick()
        // Dialling is confirmed first; only then is the tel: intent started.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_action_btn).performClick()
        // The dialled URI keeps the number's "+" and its space.
        assertEquals("tel:+852 999", shadowOf(home).nextStartedActivity.dataString)

        row.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(OnLiveActivity::class.java.name, started.component!!.className)
        assertEquals("crs_live_25k", started.getStringExtra("courseId"))
    }
}
