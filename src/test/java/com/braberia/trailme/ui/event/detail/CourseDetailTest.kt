/*
 * Robolectric tests of the course detail screen reached from an upcoming event's detail. They
 * cover its map, its register confirmation, and which race-entry action it offers depending on the
 * course and on the racer's registration. Each test signs in through the inherited home helpers,
 * opens the first upcoming event, and uses openCourse to tap a course row. openCourse waits until
 * exactly the expected action buttons are visible before the test drives them. Lists, maps and
 * navigation settle asynchronously, so screens are awaited rather than assumed. The last test adds
 * a task to the shared RoutineTimer and removes it in finally, so later tests don't count its
 * ticks.
 */
package com.braberia.trailme.ui.event.detail

import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.RoutineTask
import com.braberia.trailme.helper.RoutineTimer
import com.braberia.trailme.ui.customView.BibInputView
import com.braberia.trailme.ui.customView.CustomImageDropdown
import com.braberia.trailme.ui.common.MapViewFragment
import com.braberia.trailme.ui.event.HomeTest
import com.braberia.trailme.ui.event.detail.register.RegisterInfoFragment
import com.braberia.trailme.ui.event.detail.register.RegisterWellDoneFragment
import com.braberia.trailme.ui.event.detail.register.RegisterWellDoneNonVRFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import type.UserInput

@RunWith(RobolectricTestRunner::class)
class CourseDetailTest : HomeTest() {
    /**
     * The detail's possible action buttons. openCourse compares the visible ones in this order, so
     * callers must pass the offered ids in the same relative order.
     */
    private val actions = listOf(R.id.btnRegister, R.id.btnEnterToPreStart, R.id.btnEnterToLive, R.id.btnGotToWellDone, R.id.btnRunnerResults, R.id.btnMapAndRanking)

    /** Taps the course row on the event's detail and waits until its detail offers these actions. */
    private fun openCourse(name: String, vararg offered: Int): CourseDetailFragment {
        // Reassigned on every poll of waitFor, because the list found first may belong to a view
        // that is later replaced.
        lateinit var courses: RecyclerView
        // Coming back, the event's view is made again and gets its list's adapter later.
        waitFor { courses = screen()!!.view!!.findViewById(R.id.courseList); courses.adapter != null && texts(courses, R.id.tvDistanceInfo).contains(name) }
        // single fails the test if no row, or more than one row, carries the name, so course names
        // must be unique within the event.
        rows(courses).single { text(it, R.id.tvDistanceInfo) == name }.performClick()
        val detail = waitForScreen<CourseDetailFragment>()
        // Waits for the name and the buttons together, since the detail can appear before its
        // course is loaded. For example, offered = btnRegister, btnMapAndRanking passes only when
        // those two are VISIBLE and none of the other four is.
        waitFor { text(detail.view!!, R.id.tvDistanceInfo) == name && actions.filter { detail.view!!.findViewById<View>(it).visibility == View.VISIBLE } == offered.toList() }
        return detail
    }

    @Test
    fun openACourseWithItsMapAndRegister() {
        openHome("peak@trailme.test", "Summit2024")
        openUpcomingEvent()
        // This course offers registration, so it is the one used for the register confirmation
        // below.
        val detail = openCourse("Lantau 50K", R.id.btnRegister, R.id.btnMapAndRanking)
        val map = detail.childFragmentManager.findFragmentById(R.id.mapViewFragment) as MapViewFragment
        // Awaited before reading the style, because the map loads its style and layers
        // asynchronously.
        waitFor { map.mapboxMap?.style?.layers?.any { it.id == "END_NODE_LAYER" } == true }
        val style = map.mapboxMap!!.style!!
        // The expected style URI ends with this course's id.
        assertEquals("mapbox://styles/trailme/crs_upcoming_50k", style.uri)
        // The path's nodes, its start and finish, and a racer layer per located checkpoint
        assertTrue(style.layers.map { it.id }.containsAll(listOf("NODE_LAYER", "START_NODE_LAYER", "END_NODE_LAYER", "RACER_LAYER|0", "RACER_LAYER|5")))
        // Target and zoom are compared with zero tolerance, so they must match exactly.
        assertEquals(LatLng(22.25, 113.92), map.mapboxMap!!.cameraPosition.target)
        assertEquals(12.5, map.mapboxMap!!.cameraPosition.zoom, 0.0)

        val confirm = detail.view!!.findViewById<View>(R.id.registerView)
        // Register first shows only the inline confirmation. btnConfirm then navigates, and the
        // confirmation is hidden once the register form is open.
        click(detail.view!!, R.id.btnRegister)
        assertEquals(View.VISIBLE, confirm.visibility)
        click(confirm, R.id.btnConfirm)
        waitForScreen<RegisterInfoFragment>()
        assertEquals(View.GONE, confirm.visibility)
    }

    @Test
    fun aRegisteredRacerEntersTheRaceLiveOrInPreStart() {
        // The default account is registered for the 25K and 10K, so it gets race-entry actions
        // instead of Register.
        openHome()
        openUpcomingEvent()
        val live = openCourse("Lantau 25K", R.id.btnEnterToLive, R.id.btnMapAndRanking)
        // Not yet running it on this phone: the well-done page comes first
        click(live.view!!, R.id.btnEnterToLive)
        // The racer's bib reaches the non-VR well-done page as its bibNumber argument.
        assertEquals("25001", waitForScreen<RegisterWellDoneNonVRFragment>().arguments!!.getString("bibNumber"))
        // Pops back to the event detail and keeps it (inclusive = false), so openCourse can find
        // the course list again.
        screen()!!.findNavController().popBackStack(R.id.eventDetail, false)
        waitForScreen<EventDetailFragment>()
        openCourse("Lantau 10K", R.id.btnEnterToPreStart, R.id.btnMapAndRanking)
    }

    @Test
    fun aRacerWithoutAnEmergencyContactCompletesTheBibFormBeforeEnteringPreStart() {
        openHome()
        // The racer has cleared the emergency contact from the profile
        Repository.loggedInUser = await(Repository.updateUser(UserInput.builder().emergencyContact("").build())).success!!
        openUpcomingEvent()
        val detail = openCourse("Lantau 10K", R.id.btnEnterToPreStart, R.id.btnMapAndRanking)
        val form = detail.view!!.findViewById<BibInputView>(R.id.bibInputView)
        click(detail.view!!, R.id.btnEnterToPreStart)
        // Instead of navigating, the button shows the bib form, prefilled with the racer's bib.
        assertEquals(View.VISIBLE, form.visibility)
        assertEquals("10001", form.getBib())
        // The register's own group, M-18-39, is shown
        val groups = form.findViewById<CustomImageDropdown>(R.id.expDropdown)
        // Compares against the label's index rather than a fixed number, so the check doesn't
        // depend on the spinner's item order.
        assertEquals(groups.findViewById<MaterialSpinner>(R.id.spinner).getItems<String>().indexOf("Men 18-39"), groups.selectedIndex)
        click(form, R.id.btnConfirm)
        // Confirming while the emergency number is empty shows this toast and leaves the racer on
        // the detail.
        assertEquals(home.getString(R.string.bib_empty_pop_up_alert), ShadowToast.getTextOfLatestToast())
        assertTrue(screen() is CourseDetailFragment)

        // etEmergencyNo is a compound view; the text goes into its inner etInput.
        form.findViewById<View>(R.id.etEmergencyNo).findViewById<EditText>(R.id.etInput).setText("61234567")
        click(form, R.id.btnConfirm)
        assertEquals("10001", waitForScreen<RegisterWellDoneNonVRFragment>().arguments!!.getString("bibNumber"))
        // The register's group and the profile's contact are both read back from the backend,
        // proving the form saved both.
        val saved = await(Repository.getCourseForDetailPage("crs_prestart_10k")).success!!
        assertEquals("M-18-39", saved.lastSelfRegisterRecord!!.genderAgeGroup)
        assertEquals("61234567", await(Repository.updateAndGetUser(UserInput.builder().build())).success!!.emergencyContact)
    }

    @Test
    fun theVirtualRacesWellDonePageLeavesTheTimerRunning() {
        // Atomic, because the timer's ticks may run on a thread other than the test's.
        val runs = AtomicInteger()
        val counter = object : RoutineTask { override fun execute() { runs.incrementAndGet() } }
        // A counting task on the shared timer shows whether the timer keeps ticking.
        RoutineTimer.insertTask(counter)
        try {
            openHome("peak@trailme.test", "Summit2024")
            openUpcomingEvent()
            val detail = openCourse("Lantau Virtual 5K", R.id.btnGotToWellDone, R.id.btnMapAndRanking)
            click(detail.view!!, R.id.btnGotToWellDone)
            // Started two days ago: the page's first tick after loading removes its own task
            val page = waitForScreen<RegisterWellDoneFragment>()
            waitFor { page.courseModel != null }
            // Lets the page's first tick pass before counting. Two more runs within 4 s then show
            // the timer still runs after the page removed its own task.
            Thread.sleep(1500)
            val before = runs.get()
            waitFor(4000) { runs.get() >= before + 2 }
        } finally {
            // Removed in finally, so a failing test doesn't leave the counter on the timer for
            // later tests.
            RoutineTimer.removeTask(counter)
        }
    }
}
