/*
 * Tests where LaunchSplashActivity sends the user: to LoginActivity without a session, and to
 * HomeActivity with a stored session, even when loading the profile icon breaks off midway. Each
 * test builds the splash with setup and polls nextStartedActivity until an intent appears, then
 * asserts its target class.
 */
package com.braberia.trailme

import com.braberia.trailme.data.Repository
import com.braberia.trailme.ui.HomeActivity
import com.braberia.trailme.ui.LaunchSplashActivity
import com.braberia.trailme.ui.LoginActivity
import type.UserInput
import java.net.ServerSocket
import kotlin.concurrent.thread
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
        // Clears the in-memory user while the stored tokens stay, so the splash has to fetch the
        // user again.
        Repository.loggedInUser = null
        val splash = Robolectric.buildActivity(LaunchSplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.also { assertEquals(HomeActivity::class.java.name, it.component!!.className) } != null }
        assertEquals("user_racer", Repository.loggedInUser?._id)
    }

    @Test
    fun splashOpensHomeWhenTheIconDownloadBreaksOff() {
        // The icon's server sends part of the picture, then hangs up.
        val icon = ServerSocket(0)
        // Port 0 lets the system pick a free port. The thread answers one request with a
        // Content-Length of 1000 but only three body bytes, then closes the socket.
        thread(isDaemon = true) {
            icon.accept().use { it.getInputStream().read(ByteArray(4096)); it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nPNG".toByteArray()) }
        }
        signIn()
        // Points the user's profile picture at that server so the splash tries to download it.
        await(Repository.updateUser(UserInput.builder().profilePicture("http://127.0.0.1:${icon.localPort}/icon.png").build()))
        val splash = Robolectric.buildActivity(LaunchSplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.also { assertEquals(HomeActivity::class.java.name, it.component!!.className) } != null }
        icon.close()
    }
}
