package com.braberia.trailme

import com.braberia.trailme.data.Repository
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.LaunchSplashActivity
import com.braberia.trailme.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun splashWithoutSessionOpensLogin() {
        val splash = Robolectric.buildActivity(LaunchSplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.also { assertEquals(LoginActivity::class.java.name, it.component!!.className) } != null }
    }

    @Test
    fun splashWithStoredSessionRefreshesUserAndOpensHome() {
        signIn()
        Repository.loggedInUser = null
        val splash = Robolectric.buildActivity(LaunchSplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.also { assertEquals(HomeActivity::class.java.name, it.component!!.className) } != null }
        assertEquals("user_racer", Repository.loggedInUser?._id)
    }
}
