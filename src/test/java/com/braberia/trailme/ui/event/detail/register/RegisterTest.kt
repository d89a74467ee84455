/*
 * Robolectric tests of the register form, both when registering for a course and when editing an
 * existing registration from My Race. openRegisterForm loads the course into the activity-scoped
 * CourseDetailViewModel before navigating, since the form takes its course from there.
 * openRegistrationDetails reaches the same form through the My Race list. Tests fill the form,
 * save, and check the result on screen (well-done page, dialogs, toasts) and in the Repository.
 * Backend refusals are set up with BackendServer.refuseNext. dialog, groups and myRegister are
 * small readers shared by the tests.
 */
package com.braberia.trailme.ui.event.detail.register

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProviders
import backend.BackendServer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.ui.customView.CustomImageDropdown
import com.braberia.trailme.ui.event.HomeTest
import com.braberia.trailme.ui.event.detail.EventDetailFragment
import com.braberia.trailme.ui.myRace.detail.UpcomingMyRaceFragment
import com.braberia.trailme.ui.myRace.list.UpcomingMyRaceListFragment
import com.braberia.trailme.viewModel.CourseDetailViewModel
import com.jaredrummler.materialspinner.MaterialSpinner
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RegisterTest : HomeTest() {

    /**
     * Opens the register form of a course of the first upcoming event. Its course detail (with
     * the map) isn't built here: the form is opened as that screen does, with the course it loads.
     */
    private fun openRegisterForm(courseId: String): View {
        openUpcomingEvent()
        val event = screen() as EventDetailFragment
        // Scoped to the activity, so the form navigated to below gets this same view model and its
        // course.
        val course = ViewModelProviders.of(home).get(CourseDetailViewModel::class.java)
        // The error callback rethrows whatever error it is given.
        course.fetchCourse(event.viewLifecycleOwner, courseId) { throw it }
        // Waits until the LiveData holds this course, since it may still hold one loaded earlier.
        waitFor { course.courseModelLiveData.value?._id == courseId }
        event.findNavController().navigate(R.id.registerInfo)
        return waitForScreen<RegisterInfoFragment>().view!!
    }

    private fun groups(form: View) =
        form.findViewById<CustomImageDropdown>(R.id.genderDropdown).findViewById<MaterialSpinner>(R.id.spinner).getItems<String>().filter { it.isNotEmpty() }

    /**
     * Null until an AlertDialog has been shown; the shadow exposes its title and message.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it) }

    /**
     * The racer's own register for the course as the backend returns it; null when the racer isn't
     * registered.
     */
    private fun myRegister(courseId: String) = await(Repository.getCourseForDetailPage(courseId)).success!!.lastSelfRegisterRecord

    @Test
    fun registerForACourse() {
        // The database outlives a test: start without a kept course
        thread { Repository.database.clearAllTables() }.join()
        openHome("peak@trailme.test", "Summit2024")
        val form = openRegisterForm("crs_upcoming_50k")
        // Filled in from the profile; the groups are the ones of her gender
        assertEquals(listOf("Women 18-39", "Women 40+"), groups(form))
        pick(form, R.id.genderDropdown, "Women 18-39")
        form.findViewById<View>(R.id.etEmergencyNo).findViewById<EditText>(R.id.etInput).setText("61234567")
        click(form, R.id.btnSave)
        val done = waitForScreen<RegisterWellDoneNonVRFragment>()
        val register = myRegister("crs_upcoming_50k")!!
        // The label "Women 18-39" is stored as the code F-18-39.
        assertEquals("F-18-39", register.genderAgeGroup)
        // Saving the form also updates the signed-in profile's emergency contact.
        assertEquals("61234567", Repository.loggedInUser!!.emergencyContact)
        assertEquals(register.bibNumber, done.arguments!!.getString("bibNumber"))
        // Not yet in pre-start: the racer may race later
        assertEquals(View.VISIBLE, done.view!!.findViewById<View>(R.id.btnRaceLater_non_VR).visibility)
        // The course was kept for use offline
        assertEquals("Lantau 50K", await(Repository.database.courseDao().getCourse("crs_upcoming_50k")).course.name)
    }

    @Test
    fun aRegistrationWhoseDownloadFailsIsKeptAndGoesOnToWellDone() {
        openHome("peak@trailme.test", "Summit2024")
        val form = openRegisterForm("crs_upcoming_50k")
        pick(form, R.id.genderDropdown, "Women 40+")
        // Only the next GetCourseForOffline call fails, so the registration itself succeeds.
        BackendServer.refuseNext("GetCourseForOffline")
        click(form, R.id.btnSave)
        waitFor { dialog()?.message == home.getString(R.string.register_success_but_download_offline_info_fail) }
        // The form goes on to well done only after this dialog is acknowledged.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val done = waitForScreen<RegisterWellDoneNonVRFragment>()
        // The registration is kept even though the download failed.
        assertEquals(myRegister("crs_upcoming_50k")!!.bibNumber, done.arguments!!.getString("bibNumber"))
    }

    @Test
    fun theGroupsFollowTheGenderAndEveryFieldIsAskedFor() {
        openHome("peak@trailme.test", "Summit2024")
        val form = openRegisterForm("crs_upcoming_50k")
        // Switching to male replaces the group list, and no group is picked yet. Saving therefore
        // shows a toast and registers nothing.
        form.findViewById<View>(R.id.genderMale).performClick()
        assertEquals(listOf("Men 18-39", "Men 40+"), groups(form))
        click(form, R.id.btnSave)
        assertEquals(home.getString(R.string.register_info_alert), ShadowToast.getTextOfLatestToast())
        assertNull(myRegister("crs_upcoming_50k"))
    }

    @Test
    fun aRefusedRegistrationIsShownAndTheFormStays() {
        // The racer is already registered
        openHome()
        val form = openRegisterForm("crs_upcoming_50k")
        click(form, R.id.btnSave)
        // Waits for the error dialog titled "oops"; its message carries the backend's refusal
        // text.
        waitFor { dialog()?.title == home.getString(R.string.oops) }
        assertTrue(dialog()!!.message.contains("User has already registered"))
        // After the failure the progress view is hidden again, so the form can be used.
        assertEquals(View.GONE, form.findViewById<View>(R.id.progressView).visibility)
        assertTrue(screen() is RegisterInfoFragment)
    }

    @Test
    fun aClosedRegistrationSaysSo() {
        openHome("peak@trailme.test", "Summit2024")
        // She ran it: her group is picked already
        val form = openRegisterForm("crs_past_30k")
        // The save is refused because registration for this course has ended.
        click(form, R.id.btnSave)
        waitFor { dialog()?.message == home.getString(R.string.registration_end) }
    }

    /** Opens the registration details of one of the racer's upcoming races from My Race. */
    private fun openRegistrationDetails(name: String): View {
        openHome()
        home.findViewById<View>(R.id.myRaceTab).performClick()
        // The upcoming-races list shown in the My Race tab.
        val list = page<UpcomingMyRaceListFragment>().view!!.findViewById<RecyclerView>(R.id.myRaceList)
        waitFor { texts(list, R.id.tvCourseList).contains(name) }
        rows(list).single { text(it, R.id.tvCourseList) == name }.performClick()
        val race = waitForScreen<UpcomingMyRaceFragment>()
        // Waits until the race screen has this course, so the details opened belong to it.
        waitFor { race.courseModel?.name == name }
        click(race.view!!, R.id.btnRegistrationDetails)
        return waitForScreen<RegisterInfoFragment>().view!!
    }

    @Test
    fun editARegistration() {
        val form = openRegistrationDetails("Lantau 50K")
        assertEquals(listOf("Men 18-39", "Men 40+"), groups(form))
        // Index 0: the existing register's group, Men 18-39, is preselected.
        assertEquals(0, form.findViewById<CustomImageDropdown>(R.id.genderDropdown).selectedIndex)
        pick(form, R.id.genderDropdown, "Men 40+")
        click(form, R.id.btnSave)
        // Saving an edit returns to the race screen rather than going to well done.
        waitForScreen<UpcomingMyRaceFragment>()
        // "Men 40+" is stored as M-40-99.
        assertEquals("M-40-99", myRegister("crs_upcoming_50k")!!.genderAgeGroup)
    }

    @Test
    fun aRegistrationCantBeEditedOncePreStartHasBegun() {
        val form = openRegistrationDetails("Lantau 10K")
        // Once pre-start has begun the form is read-only: there is no save button and the gender
        // choice is disabled.
        assertEquals(View.GONE, form.findViewById<View>(R.id.btnSave).visibility)
        assertFalse(form.findViewById<View>(R.id.genderMale).isEnabled)
    }
}
