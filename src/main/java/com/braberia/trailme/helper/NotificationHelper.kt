package com.braberia.trailme.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.braberia.trailme.R
import com.braberia.trailme.TrailMeApplication
import java.util.concurrent.atomic.AtomicInteger

/**
 * Builds the app's notifications; tapping one opens its intent. Each channel name is also its id.
 */
object NotificationHelper {
    /** Each notification's intent gets its own request code, so no later one rewrites its extras. */
    private val requestCodes = AtomicInteger()

    fun builder() = Builder()

    class Builder {
        private var channelName = "TrailMe"
        private var title: String? = null
        private var message: String? = null
        private var intent: Intent? = null

        fun channelName(channelName: String) = apply { this.channelName = channelName }
        fun title(title: String?) = apply { this.title = title }
        fun message(message: String?) = apply { this.message = message }
        fun intent(intent: Intent) = apply { this.intent = intent }

        fun build(): Notification {
            val context = TrailMeApplication.applicationContext
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH))
            }
            val builder = NotificationCompat.Builder(context, channelName)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
            intent?.let {
                builder.setContentIntent(PendingIntent.getActivity(context, requestCodes.incrementAndGet(), it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            }
            return builder.build()
        }
    }
}
