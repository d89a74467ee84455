/*
 * Opens the first upcoming event from Home and checks its description, its category and its list
 * of courses, then checks that the registered mark shows only on the courses the racer entered.
 */
package com.braberia.trailme.ui.event

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventDetailTest : HomeTest() {
    @Test
    fun anEventShowsItsCoursesAndTheOnesTheUserEntered() {
        openHome()
        val detail = openUpcomingEvent()
        assertEquals("Three trail races and a virtual run across Lantau's ridges.", text(detail, R.id.tvEventDesc))
        assertEquals(View.VISIBLE to "Trail", detail.findViewById<View>(R.id.tvCategory).visibility to text(detail, R.id.tvCategory))
        val courses = detail.findViewById<RecyclerView>(R.id.courseList)
        // The courses appear in this order, read from each row's distance text.
        assertEquals(listOf("Lantau Virtual 5K", "Lantau 25K", "Lantau 10K", "Lantau 50K"), texts(courses, R.id.tvDistanceInfo))
        // The racer entered every course but the virtual run
        waitFor { rows(courses).map { it.findViewById<View>(R.id.rowRegister).visibility == View.VISIBLE } == listOf(false, true, true, true) }
    }
}
