/*
 * Turns incoming push messages into system notifications and stores refreshed push tokens.
 * onMessageReceived runs a chain of steps: it stops if notifications are not allowed or the
 * message has no data, builds a notification from the data's title and description, makes sure the
 * channel exists, and optionally adds an image fetched from a URL. It then posts the notification.
 * onNewToken only writes to the shared PreferenceStore singleton.
 */
package com.welnorel.fund.helper

import androidx.core.content.PermissionChecker

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welnorel.fund.splash.ActivitySplash

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigPictureStyle

import java.net.URL

import com.welnorel.fund.R

import storage.PreferenceStore

class NService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // From Android 13 on, a message is dropped silently if the notification permission is
        // missing. Older versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            PermissionChecker.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val data = remoteMessage.data
        // Only data entries are read, so a message with an empty data map shows nothing here.
        if (data.isEmpty()) {
            return
        }

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The current millisecond, truncated to Int, is used as both the notification id and the
        // PendingIntent request code. Each message therefore gets its own notification, but two
        // messages in the same millisecond share an id and the later one replaces the earlier.
        val notificationId = System.currentTimeMillis().toInt()

        val intent = Intent(this, ActivitySplash::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = getString(R.string.channel_id)
        val defaultSoundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setAutoCancel(true)
            // Sets the default stream type and sonification/notification audio attributes too.
            setSound(defaultSoundUri)
            setPriority(Notification.PRIORITY_HIGH)
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.logo)
            data["title"]?.let { setContentTitle(it) }
            data["desc"]?.let { setContentText(it) }
        }

        // On Android 8 and later, the channel must exist before notify, or the notification is not
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, "Messaging", NotificationManager.IMPORTANCE_HIGH)
            manager.createNotificationChannel(channel)
        }

        // With "small" the image becomes the large icon, otherwise it is shown as a big picture
        data["image"]?.let { imageUrl ->
            try {
                // The download blocks the calling thread. If the data cannot be decoded,
                // decodeStream returns null and no image is shown.
                val bitmap = URL(imageUrl).openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                if (data.containsKey("small")) {
                    notificationBuilder.setLargeIcon(bitmap)
                } else {
                    // Chained: the style's own apply(builder) member would shadow the scope function.
                    val bigPictureStyle = BigPictureStyle()
                        .bigPicture(bitmap)
                        .setSummaryText(data["desc"])
                    notificationBuilder.setStyle(bigPictureStyle)
                }
            } catch (_: Exception) {
            }
        }

        manager.notify(notificationId, notificationBuilder.build())
    }

    override fun onNewToken(token: String) {
        // This overwrites any token stored earlier.
        PreferenceStore.getInstance()["notificationToken"] = token
        // A renewed token is registered again by the main screen.
        PreferenceStore.getInstance()["notificationTokenRegistered"] = "No"
    }
    
}
