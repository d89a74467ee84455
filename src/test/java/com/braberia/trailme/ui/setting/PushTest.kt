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
        waitFor { backendUser().optString("deviceToken") == "fcm-token-42" }
    }

    @Test
    fun receivedMessageIsShownAsANotificationOpeningTheCourse() {
        val message = RemoteMessage.Builder("trailme@fcm.googleapis.com")
            .addData("gcm.n.e", "1").addData("gcm.n.title", "Lantau 10K").addData("gcm.n.body", "The race starts in one hour")
            .addData("courseId", "crs_prestart_10k").build()
        Robolectric.setupService(TrailMeDeviceTokenService::class.java).onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Lantau 10K", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The race starts in one hour", shown.extras.getString(Notification.EXTRA_TEXT))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(OnLiveActivity::class.java.name, open.component!!.className)
        assertEquals("crs_prestart_10k", open.getStringExtra("courseId"))
    }
}
