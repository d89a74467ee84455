/*
 * Drives TrailMeDeviceTokenService directly under Robolectric and checks what it does with a new
 * token and with incoming messages. The token test signs in first, because backendUser reads the
 * backend with the stored session token. The message test reads the posted notifications from the
 * shadow NotificationManager and follows each one's content intent.
 */
package com.braberia.trailme.ui.setting

import android.app.Notification
import android.app.NotificationManager
import com.braberia.trailme.service.TrailMeDeviceTokenService
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest : SettingAppTest() {

    @Test
    fun newDeviceTokenIsSentToTheBackend() {
        signIn()
        Robolectric.setupService(TrailMeDeviceTokenService::class.java).onNewToken("fcm-token-42")
        // Polled rather than read once, since the token reaches the backend asynchronously; the
        // loop ends when getUser reports it.
        waitFor { backendUser().optString("deviceToken") == "fcm-token-42" }
    }

    @Test
    fun eachReceivedMessageIsShownAsANotificationOpeningItsOwnCourse() {
        // Builds each message as FCM delivers it: title and body in the gcm.n.* keys, courseId as
        // a plain data field.
        fun receive(title: String, courseId: String) = Robolectric.setupService(TrailMeDeviceTokenService::class.java).onMessageReceived(
            RemoteMessage.Builder("trailme@fcm.googleapis.com").addData("gcm.n.e", "1").addData("gcm.n.title", title)
                .addData("gcm.n.body", "The race starts soon").addData("courseId", courseId).build())
        receive("Lantau 50K", "crs_upcoming_50k")
        // Each message has the millisecond it came in as its id
        Thread.sleep(5)
        receive("Lantau 10K", "crs_prestart_10k")

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Keyed by title, so both notifications must still be shown: had they shared an id, one
        // would replace the other and a lookup below would throw.
        val shown = shadowOf(manager).allNotifications.associateBy { it.extras.getString(Notification.EXTRA_TITLE) }
        assertEquals("The race starts soon", shown["Lantau 50K"]!!.extras.getString(Notification.EXTRA_TEXT))
        for ((title, courseId) in listOf("Lantau 50K" to "crs_upcoming_50k", "Lantau 10K" to "crs_prestart_10k")) {
            val open = shadowOf(shown[title]!!.contentIntent).savedIntent
            assertEquals(OnLiveActivity::class.java.name, open.component!!.className)
            assertEquals(courseId, open.getStringExtra("courseId"))
        }
    }
}
