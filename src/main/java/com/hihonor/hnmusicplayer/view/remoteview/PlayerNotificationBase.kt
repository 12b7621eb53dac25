/*
 * Provides the shared base for the playing notification: a NotificationCompat builder tied to the
 * "playing_notification" channel, and a helper that registers that channel on Android O and later.
 * Subclasses decide how metadata, favorite state and play state are written into the builder. The
 * channel must exist before a notification built here is posted on O and later.
 */
package com.hihonor.hnmusicplayer.view.remoteview

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.hihonor.hnmusicplayer.R

abstract class PlayerNotificationBase constructor(context: Context) :
    NotificationCompat.Builder(context, "playing_notification") {
    companion object {
        val TAG: String = PlayerNotificationBase::class.java.simpleName

        /**
         * create notification channel
         *
         * @param context the context
         * @param notificationMgr the notification manager
         */
        @RequiresApi(Build.VERSION_CODES.O)
        fun createChannel(context: Context, notificationMgr: NotificationManager) {
            // The channel is only created when it is missing. Otherwise a low-importance channel
            // with no lights, vibration or badge is registered under the same id the constructor
            // passes to the builder.
            if (notificationMgr.getNotificationChannel(
                    "playing_notification"
                ) == null
            ) {
                // New channel for the playing notification
                val channel = NotificationChannel(
                    "playing_notification",
                    context.getString(R.string.playing_notification_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                channel.description =
                    context.getString(R.string.playing_notification_description)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setShowBadge(false)
                notificationMgr.createNotificationChannel(channel)
            }
        }
    }

    /**
     * Implementations refresh title, text and cover. When clearCover is true, they show a default
     * cover instead of coverBitmap.
     */
    abstract fun updateMetadata(clearCover: Boolean, coverBitmap: Bitmap)

    abstract fun updateFavorite(isFavorite: Boolean)

    abstract fun updatePlaying(isPlaying: Boolean)
}
