package com.braberia.trailme

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.SharedPreferencesHelper
import com.braberia.trailme.ui.AboutActivity
import com.braberia.trailme.ui.LoginActivity
import com.braberia.trailme.ui.customView.TrailMeButtonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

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
        waitFor { shadowOf(activity).nextStartedActivity?.also { assertEquals(AboutActivity::class.java.name, it.component!!.className) } != null }
        assertEquals("user_racer", SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.USER_ID.name))
        assertNotNull(SharedPreferencesHelper.getString(SharedPreferencesHelper.Fields.APPSYNC_TOKEN.name))
        assertEquals("TrailRunner", Repository.loggedInUser?.nickname)
    }

    @Test
    fun wrongPasswordShowsTheWarning() {
        val activity = login("racer@trailme.test", "wrong-password")
        val title = activity.findViewById<TextView>(R.id.tvErrorTitle)
        waitFor { title.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.warning_view_username_password_incorrect), title.text.toString())
    }
}
