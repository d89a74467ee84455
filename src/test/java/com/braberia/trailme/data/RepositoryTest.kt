/*
 * Exercises the Repository singleton against the local BackendServer under Robolectric, with each
 * test reading the value that a returned LiveData carries through AppTest's await. Login and
 * signIn write the tokens and user id into SharedPreferencesHelper, and later calls in the same
 * test read that session, so signIn comes first in every test that needs one. The version check is
 * steered by a JVM system property, which clearVersion removes after each test so that no mode
 * reaches the next one.
 */
package com.braberia.trailme.data

import backend.BackendServer
import com.braberia.trailme.AppTest
import com.braberia.trailme.data.appsync.exception.EmailNotVerifiedException
import com.braberia.trailme.data.appsync.exception.LoginIncorrectUsernamePasswordException
import com.braberia.trailme.data.appsync.exception.ServiceUnderMaintenanceException
import com.braberia.trailme.data.appsync.model.RankingRegisterModel
import com.braberia.trailme.helper.LiveDataResult
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.helper.SharedPreferencesHelper.Fields
import com.braberia.trailme.helper.VersionResult
import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import type.UserInput

@RunWith(RobolectricTestRunner::class)
class RepositoryTest : AppTest() {
    /**
     * Runs after every test, pass or fail, so a mode set while checking versions cannot leak into
     * a later test in the same JVM.
     */
    @After
    fun clearVersion() {
        System.clearProperty("trailme.backend.version")
    }

    @Test
    fun loginStoresTheSessionAndNamesEachRefusal() {
        // A good login returns both tokens, and each must also land in preferences under its
        // field's name, since later requests read the session from there.
        val tokens = await(Repository.login("racer@trailme.test", "Trail1234")).success!!
        assertEquals(tokens.appsyncToken, SharedPreferencesHelper.getString(Fields.APPSYNC_TOKEN.name))
        assertEquals(tokens.refreshToken, SharedPreferencesHelper.getString(Fields.REFRESH_TOKEN.name))
        assertEquals("user_racer", SharedPreferencesHelper.getString(Fields.USER_ID.name))
        // A wrong password is refused with its own exception type rather than a generic error.
        assertTrue(await(Repository.login("racer@trailme.test", "Wrong1234")).error is LoginIncorrectUsernamePasswordException)
        // An account whose email isn't verified is refused too, and the exception carries that
        // email back to the caller.
        val unverified = await(Repository.login("newbie@trailme.test", "Newbie1234")).error
        assertEquals("newbie@trailme.test", (unverified as EmailNotVerifiedException).email)
    }

    @Test
    fun versionCheckTellsEachOutcome() {
        // Sets the mode before the call and waits for the answer, so each call sees only the mode
        // it names.
        fun check(mode: String): LiveDataResult<VersionResult> {
            System.setProperty("trailme.backend.version", mode)
            return await(Repository.checkVersion())
        }
        // The three non-error modes map onto the two flags: none gives neither, optional gives
        // only hasUpdate, and forced gives both, so forceUpdate comes without hasUpdate in none of
        // them.
        check("none").success.let { assertFalse(it!!.hasUpdate); assertFalse(it.forceUpdate) }
        check("optional").success.let { assertTrue(it!!.hasUpdate); assertFalse(it.forceUpdate) }
        check("forced").success.let { assertTrue(it!!.hasUpdate); assertTrue(it.forceUpdate) }
        // Maintenance comes back as an error, not as a VersionResult.
        assertTrue(check("maintenance").error is ServiceUnderMaintenanceException)
    }

    @Test
    fun upcomingCoursesComePageByPage() {
        signIn()
        // Page index 0 and 1 with a size of 2: the first page holds two ids and the second holds
        // the one left, in the order the backend lists them.
        val first = await(Repository.getUpComingCourses(0, 2)).success!!.map { it._id }
        val second = await(Repository.getUpComingCourses(1, 2)).success!!.map { it._id }
        assertEquals(listOf("crs_live_25k", "crs_prestart_10k"), first)
        assertEquals(listOf("crs_upcoming_50k"), second)
    }

    @Test
    fun updatedUserReadsBack() {
        signIn()
        val input = UserInput.builder().nickname("RidgeRunner").experienceLevel("Advanced").build()
        // The mutation's own answer already carries the new nickname.
        assertEquals("RidgeRunner", await(Repository.updateUser(input)).success!!.nickname)
        val user = await(Repository.getUser("user_racer")).success!!
        assertEquals("RidgeRunner", user.nickname)
        assertEquals("Advanced", user.experienceLevel)
        // Fields left out of the input stay as they were, so the first name is untouched.
        assertEquals("Alex", user.firstName)
        // Updating the user also copies the new nickname into preferences.
        assertEquals("RidgeRunner", SharedPreferencesHelper.getString(Fields.USER_NICKNAME.name))
    }

    @Test
    fun registerUpdateReachesTheSubscriber() {
        signIn()
        // The queue is thread-safe because the subscription callback can be called off the test's
        // thread.
        val received = ConcurrentLinkedQueue<LiveDataResult<RankingRegisterModel>>()
        val call = Repository.subscribeRegisterUpdateCallback("crs_live_25k") { received.add(it) }
        try {
            // The stream opens in the background: update until the first change comes through
            waitFor {
                // Each round sends the same change with only the country set; the update must
                // succeed every time, even before any event has arrived.
                val updated = await(Repository.updateRegisterCourse("crs_live_25k", "reg_live_racer", null, null, null, null, null, "GB", null))
                assertEquals(true, updated.success)
                received.isNotEmpty()
            }
        } finally {
            // Cancels the subscription whether or not the wait succeeded, so the stream doesn't
            // outlive the test.
            call.cancel()
        }
        // Only the first event received is checked: it names the register that was updated and the
        // beacon of its latest check-in.
        val register = received.peek()!!.success!!
        assertEquals("reg_live_racer", register.identifier)
        assertEquals("bcn_crs_live_25k_cp1", register.lastCheckIn?.beaconId)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheQueryRetried() {
        signIn()
        val token = SharedPreferencesHelper.getString(Fields.APPSYNC_TOKEN.name)
        // Makes the backend reject the token just stored, so the next query goes through the
        // refresh path.
        BackendServer.expireAccessTokens()
        assertEquals("TrailRunner", await(Repository.getUser("user_racer")).success!!.nickname)
        // The retried query succeeded and the session now holds a different token, written back by
        // the refresh.
        assertNotEquals(token, SharedPreferencesHelper.getString(Fields.APPSYNC_TOKEN.name))
    }
}
