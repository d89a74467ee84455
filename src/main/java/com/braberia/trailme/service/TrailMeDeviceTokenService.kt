/*
 * Receives Firebase Cloud Messaging events. A new device token is sent to the user record through
 * Repository. Each incoming message is shown as a notification that opens OnLiveActivity, carrying
 * the message's courseId.
 */
package com.braberia.trailme.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.braberia.trailme.TrailMeApplication
import com.braberia.trailme.data.Repository
import com.braberia.trailme.helper.NotificationHelper
import com.braberia.trailme.ui.live.onLive.OnLiveActivity
import java.util.Date
import type.UserInput

class TrailMeDeviceTokenService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Repository.updateUser(UserInput.builder().deviceToken(token).build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        NotificationHelper.builder()
        // The current time in milliseconds serves as both the channel name and the notification
        // id, so messages do not replace each other.
        val id = Date().time
        val intent = Intent(TrailMeApplication.applicationContext, OnLiveActivity::class.java).apply {
            // Null when the data payload has no courseId.
            putExtra("courseId", remoteMessage.data["courseId"])
        }
        // Title and body are null for data-only messages with no notification part.
        val notification = NotificationHelper.builder().channelName(id.toString()).title(remoteMessage.notification?.title)
            .message(remoteMessage.notification?.body).intent(intent).build()
        val notificationManager = TrailMeApplication.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.notify(id.toInt(), notification)
    }
}
