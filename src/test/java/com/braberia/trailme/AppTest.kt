package com.braberia.trailme

import android.net.ConnectivityManager
import android.os.Looper
import backend.BackendServer
import androidx.lifecycle.LiveData
import com.braberia.trailme.data.Repository
import com.braberia.trailme.data.appsync.model.UserModel
import com.braberia.trailme.helper.ReUploadCheckInHelper
import com.braberia.trailme.service.BeaconDetectionService
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import type.UserInput

/**
 * Base of the tests that run the app against the backend stand-in: each test starts with a fresh
 * store seeded from stubs/backend/seed.json on the port the app's settings name.
 */
abstract class AppTest {
    private var portLock: FileLock? = null

    @Before
    fun startBackend() {
        // Let the app's start finish posting its state before the test changes it.
        shadowOf(Looper.getMainLooper()).idle()
        // The app's settings name one port: checkouts testing at once on this machine take turns.
        portLock = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "trailme-backend-8765.lock"),
            StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock()
        BackendServer.start(8765)
        // Android starts the app's content providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.braberia.trailme.com.squareup.picasso")
        // The host's network is up: tell the app's network monitor, as the system would.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopBackend() {
        // Detection a screen started ends with the test, as the screens' onDestroy ends it.
        if (BeaconDetectionService.isStarted) BeaconDetectionService.stopService()
        // Check-ins queued for re-upload here don't reach the next test's backend.
        reUploadLock.withLock {
            ReflectionHelpers.getField<ArrayList<*>>(ReUploadCheckInHelper, "pendingUploadQueue").clear()
        }
        BackendServer.stop()
        portLock?.channel()?.close()
    }

    /** ReUploadCheckInHelper's lock: its loops wait while a test holds it. */
    val reUploadLock: ReentrantLock get() = ReflectionHelpers.getField(ReUploadCheckInHelper, "locker")

    /**
     * The value a LiveData delivers, waiting for it as the screens do.
     */
    fun <T> await(liveData: LiveData<T>): T {
        var value: T? = null
        liveData.observeForever { value = it }
        waitFor { value != null }
        return value!!
    }

    /**
     * Signs in as the app does after the login screen: tokens stored, the logged-in user held.
     */
    fun signIn(email: String = "racer@trailme.test", password: String = "Trail1234"): UserModel {
        assertNull(await(Repository.login(email, password)).error)
        val user = await(Repository.updateAndGetUser(UserInput.builder().build())).success!!
        Repository.loggedInUser = user
        return user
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
