/*
 * Robolectric tests that drive the login, sign-up and forgot-password screens against the backend
 * that AppTest starts. login fills both fields on LoginActivity and clicks the login button. Each
 * test then polls with waitFor until the screen or the backend reaches the expected state. The
 * checks cover the stored session, the wrong-password warning, and a refused profile update at
 * login that must leave the screen touchable with its progress hidden. They also check that a new
 * account can only log in once its email is verified.
 */
package com.braberia.trailme

import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.SharedPreferencesHelper
import backend.BackendServer
import com.braberia.trailme.data.appsync.exception.EmailNotVerifiedException
import com.braberia.trailme.ui.AboutActivity
import com.braberia.trailme.ui.ForgotPasswordActivity
import com.braberia.trailme.ui.customView.IconInputBoxView
import com.braberia.trailme.ui.customView.ResendEmailView
import com.braberia.trailme.ui.signUp.SignUpMainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.braberia.trailme.ui.LoginActivity
import com.braberia.trailme.ui.customView.TrailMeButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    /**
     * setup creates, starts and resumes the activity before the fields are set. The click goes to
     * the inner btnTrailMe view, not to the TrailMeButtonView that wraps it.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etUsername).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<TrailMeButtonView>(R.id.btnLogin).findViewById<View>(R.id.btnTrailMe).performClick()
        return activity
    }

    @Test
    fun loginWithSeededUserStoresSessionAndOpensAbout() {
        val activity = login("racer@trailme.test", "Trail1234")
        // The also block asserts the target only once an activity has started; while
        // nextStartedActivity is null, waitFor keeps polling.
        waitFor { shadowOf(activity).nextStartedActivity?.also { assertEquals(AboutActivity::class.java.name, it.component!!.className) } != null }
        // The seeded account must be stored as user_racer, with a token, by the time the About
        // screen opens.
        assertEquals("user_racer", SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.USER_ID.name))
        assertNotNull(SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name))
        assertEquals("TrailRunner", Repository.loggedInUser?.nickname)
    }

    @Test
    fun wrongPasswordShowsTheWarning() {
        val activity = login("racer@trailme.test", "wrong-password")
        val title = activity.findViewById<TextView>(R.id.tvErrorTitle)
        // The warning appears only after the backend answers, so the test polls for visibility
        // before reading the text.
        waitFor { title.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.warning_view_username_password_incorrect), title.text.toString())
    }

    @Test
    fun aRefusedProfileUpdateAtLoginShowsTheErrorOnAFreedScreen() {
        // Makes the backend refuse the next UpdateUser call, so the profile update that follows a
        // successful login fails.
        BackendServer.refuseNext("UpdateUser")
        val activity = login("racer@trailme.test", "Trail1234")
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // flags and FLAG_NOT_TOUCHABLE is 0 once that flag is cleared, so the test waits until the
        // window accepts touches again after the error dialog shows.
        waitFor { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressView).visibility)
    }

    @Test
    fun signUpMakesAUserWhoLogsInOnceVerified() {
        val activity = Robolectric.buildActivity(SignUpMainActivity::class.java).setup().get()
        val fields = mapOf(R.id.tvNickname to "hill_goat", R.id.tvFirstName to "Hill", R.id.tvLastName to "Goat",
            R.id.tvEmailAddress to "goat@trailme.test", R.id.tvEmailAddressConfirm to "goat@trailme.test",
            R.id.tvPassword to "Climb1234", R.id.tvConfirmPassword to "Climb1234")
        // Sets each IconInputBoxView's text from the map, keyed by view id; the email and password
        // each match their confirm field.
        fields.forEach { (id, text) -> activity.findViewById<IconInputBoxView>(id).text = text }
        activity.findViewById<TrailMeButtonView>(R.id.btnSignUp).findViewById<View>(R.id.btnTrailMe).performClick()
        val resend = activity.findViewById<ResendEmailView>(R.id.resendEmailView)
        // Waits until the screen shows the resend-email view before checking the new account.
        waitFor { resend.visibility == View.VISIBLE }

        // Before verification, a login must fail with EmailNotVerifiedException rather than
        // succeed.
        assertTrue(await(Repository.login("goat@trailme.test", "Climb1234")).error is EmailNotVerifiedException)
        // Marks the email verified by posting it straight to the backend's verify endpoint.
        val verify = Request.Builder().url("http://127.0.0.1:8765/prod/auth/verify-email")
            .post(FormBody.Builder().add("email", "goat@trailme.test").build()).build()
        // execute runs synchronously; close releases the response, whose body is not read.
        OkHttpClient().newCall(verify).execute().close()
        // signIn asserts the login has no error, so this line also proves the verification took
        // effect.
        assertEquals("hill_goat", signIn("goat@trailme.test", "Climb1234").nickname)
    }

    @Test
    fun forgotPasswordSendsTheMailRequest() {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        activity.findViewById<IconInputBoxView>(R.id.tvEmailAddress).text = "peak@trailme.test"
        activity.findViewById<TrailMeButtonView>(R.id.btnSend).findViewById<View>(R.id.btnTrailMe).performClick()
        // Polls the backend's record of forgot-password requests until one arrives, then checks
        // that it holds only the typed address.
        waitFor { BackendServer.forgotPasswordRequests().isNotEmpty() }
        assertEquals(listOf("peak@trailme.test"), BackendServer.forgotPasswordRequests())
    }
}
