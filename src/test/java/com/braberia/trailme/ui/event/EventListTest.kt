/*
 * Drives the Events tab, covering the upcoming and past lists, the past list's filter panel, and
 * paging with pull-to-refresh on the upcoming list. search opens the panel, applies the choices,
 * taps Search and waits until the event names equal the expected list, so each result is settled
 * before the next step. Choices carry over between searches within a test, so each later search
 * changes a single choice on top of those already made. seedUpcomingEvents restarts the backend on
 * a temporary seed that holds extra upcoming events.
 */
package com.braberia.trailme.ui.event

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.braberia.trailme.R
import com.braberia.trailme.ui.event.list.PastEventListFragment
import com.braberia.trailme.ui.event.list.UpcomingEventListFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.jaygoo.widget.RangeSeekBar
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EventListTest : HomeTest() {
    /**
     * The one past event the seed holds, listed by name.
     */
    private val ridge = listOf("Autumn Ridge Ultra")

    private fun openPast(): View {
        openHome()
        // Selects tab 1, which holds the past list.
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val past = page<PastEventListFragment>().view!!
        waitFor { names(past) == ridge }
        return past
    }

    private fun names(page: View) = texts(page.findViewById(R.id.eventList), R.id.tvEventName)

    /** Opens the filter panel, makes the choices and searches, then waits for the list. */
    private fun search(page: View, expected: List<String>, choose: () -> Unit) {
        click(page, R.id.btnExpand)
        choose()
        click(page, R.id.btnSearch)
        waitFor { names(page) == expected }
    }

    @Test
    fun browseUpcomingAndPastEvents() {
        openHome()
        waitFor { texts(upcomingEvents(), R.id.tvEventName) == listOf("Lantau Trail Festival") }
        assertEquals(listOf("Lantau Virtual 5K / Lantau 25K / Lantau 10K / Lantau 50K"), texts(upcomingEvents(), R.id.tvCourseList))
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val past = page<PastEventListFragment>().view!!
        waitFor { names(past) == ridge }
        // No past event matches the keyword lantau, so the list empties and the no-record view
        // shows.
        search(past, listOf()) { past.findViewById<EditText>(R.id.keySearch).setText("lantau") }
        assertEquals(View.VISIBLE, past.findViewById<View>(R.id.noRecordView).visibility)
        // Reset clears the keyword and searches again, which brings the past event back.
        click(past, R.id.btnReset)
        waitFor { names(past) == ridge }
    }

    @Test
    fun filterChoicesReachTheListAsked() {
        val past = openPast()
        // Choosing Japan alone rules the event out.
        search(past, listOf()) { pick(past, R.id.countryDropDown, "Japan") }
        // Each choice that fits the 30 km standard race in Hong Kong, ended 10 days ago
        search(past, ridge) {
            pick(past, R.id.countryDropDown, "Hong Kong")
            pick(past, R.id.raceTypeDropDown, "Standard")
            pick(past, R.id.startDateDropDown, "Within a month")
            // A range of 20 to 40 km holds the 30 km race.
            past.findViewById<RangeSeekBar>(R.id.rangeSeekBar).setProgress(20f, 40f)
        }
        // From here each choice is switched to one that misses and then back again, so every
        // filter is shown to reach the query on its own.
        search(past, listOf()) { pick(past, R.id.raceTypeDropDown, "Virtual") }
        search(past, ridge) { pick(past, R.id.raceTypeDropDown, "Standard") }
        search(past, listOf()) { pick(past, R.id.startDateDropDown, "Within a week") }
        search(past, ridge) { pick(past, R.id.startDateDropDown, "Within a month") }
        // A range of 40 to 101 km leaves out the 30 km race.
        search(past, listOf()) { past.findViewById<RangeSeekBar>(R.id.rangeSeekBar).setProgress(40f, 101f) }
        click(past, R.id.btnReset)
        waitFor { names(past) == ridge }
    }

    /** Starts the backend afresh with that many more upcoming events, copies of the first. */
    private fun seedUpcomingEvents(count: Int) {
        // Reads the seed file by a path relative to the directory the tests run in.
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject
        val events = seed.getAsJsonArray("events")
        val courses = seed.getAsJsonArray("courses")
        val event = events[0].asJsonObject
        val course = courses[0].asJsonObject
        // Each copy gets its own event id, course id and event name, and its course drops the
        // sequences and points at the new event.
        for (i in 1..count) {
            events.add(event.deepCopy().apply { addProperty("_id", "evt_more$i"); addProperty("name", "More Trail $i") })
            courses.add(course.deepCopy().apply { addProperty("_id", "crs_more$i"); addProperty("eventId", "evt_more$i"); remove("sequences") })
        }
        // The temporary file is deleted when the JVM exits.
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        System.setProperty("trailme.backend.seed", file.path)
        // The property is cleared straight after the start, even if the start throws, so no later
        // start in this JVM picks up this file.
        try { BackendServer.start(8765) } finally { System.clearProperty("trailme.backend.seed") }
    }

    private fun scrollToEnd(list: RecyclerView) {
        // Scrolls to the last row and lays the list out 400 pixels tall, so the rows at the end
        // get bound as they would on a scroll.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        rows(list, 400)
    }

    @Test
    fun pagesLoadWhileScrollingUntilTheLastAndRefreshStartsOver() {
        // 7 upcoming events: a page of 5, then a last page of 2
        seedUpcomingEvents(6)
        openHome()
        val page = page<UpcomingEventListFragment>()
        val list = upcomingEvents()
        // The short 400-pixel layout keeps the later rows off screen until the list is scrolled to
        // them.
        waitFor { rows(list, 400).isNotEmpty() && list.adapter!!.itemCount == 5 }
        scrollToEnd(list)
        // Reaching the end loads the second page, for 5 + 2 rows.
        waitFor { list.adapter!!.itemCount == 7 }
        scrollToEnd(list)
        assertEquals("More Trail 6", texts(list, R.id.tvEventName, 400).last())
        // Scrolling past the last page loads nothing and shows this toast instead.
        assertEquals("No more", ShadowToast.getTextOfLatestToast())
        // The refresh listener is a private field, so it is read by reflection and called as a
        // pull gesture would call it.
        val swipe = page.view!!.findViewById<SwipeRefreshLayout>(R.id.loadingIndicator)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refresh drops the pages already loaded and fetches the first page of 5 again.
        waitFor { list.adapter!!.itemCount == 5 && !swipe.isRefreshing }
        // At 400 pixels only the first two rows are laid out, so only their names are read.
        assertEquals(listOf("Lantau Trail Festival", "More Trail 1"), texts(list, R.id.tvEventName, 400))
    }
}
