package com.braberia.trailme

import android.net.ConnectivityManager
import android.os.Looper
import backend.BackendServer
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the tests that run the app against the backend stand-in: each test starts with a fresh
 * store seeded from stubs/backend/seed.json on the port the app's settings name.
 */
abstract class AppTest {
    @Before
    fun startBackend() {
        BackendServer.start(8765)
        // The host's network is up: tell the app's network monitor, as the system would.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
    }

    /**
     * Runs the main looper until the condition holds, letting network answers and background work
     * arrive; fails after the timeout.
     */
    fun waitFor(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
