/*
 * Checks the virtual race countdown screen end to end. It signs in as a named racer and loads the
 * virtual course with its sequences, the way the well-done page passes it on. It puts that course
 * in PreDetectionCountDownActivity's intent and then runs the detection service the screen
 * started. Once the start-anyway button appears it clicks it and checks that OnLiveActivity opens
 * with the course id and isStart false.
 */
package com.braberia.trailme.ui.live

import android.content.Intent
import android.view.View
import com.braberia.trailme.AppTest
import com.braberia.trailme.R
import com.braberia.trailme.data.Repository
import com.braberia.trailme.service.BeaconDetectionService
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.braberia.trailme.ui.live.onLive.PreDetectionCountDownActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VirtualRaceCountDownTest : AppTest() {
    @Test
    fun countdownStartsDetectionThenStartsRaceAndOpensOnLive() {
        signIn("peak@trailme.test", "Summit2024")
        // The course as the well-done screen hands it on: with its sequences.
        val course = await(Repository.getCourseForWellDonePage("crs_virtual_5k")).success!!
        // initSequenceHash loads the listed sequences into the course, so the intent extra carries
        // them; both awaited results are unwrapped with !!, so a failed load fails here.
        course.initSequenceHash(await(Repository.listSequence("crs_virtual_5k")).success!!)
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(PreDetectionCountDownActivity::class.java,
            Intent(app, PreDetectionCountDownActivity::class.java).putExtra("course", course)).setup().get()
        // The system starts the detection service the screen asked for.
        Robolectric.buildService(BeaconDetectionService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The wait goes on until the running service has set its static beaconHandler.
        waitFor { BeaconDetectionService.beaconHandler != null }
        // Five seconds without a start beacon: racing without a position gives way to starting anyway.
        waitFor(12000) { activity.findViewById<View>(R.id.btnStartAnyway).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btnStartAnyway).findViewById<View>(R.id.btnTrailMe).performClick()
        lateinit var started: Intent
        // nextStartedActivity stays null until the screen starts the next activity on its own
        // timing, so the wait polls it and keeps the first non-null intent.
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(OnLiveActivity::class.java.name, started.component!!.className)
        assertEquals("crs_virtual_5k", started.getStringExtra("courseId"))
        // The default given is true, so this passes only if the extra is present and set to false.
        assertFalse(started.getBooleanExtra("isStart", true))
    }
}
