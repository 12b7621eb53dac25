/*
 * Builds and refreshes the music player's ongoing notification from a custom RemoteViews layout.
 * create registers the channel on Oreo and later, then constructs the view. updateMetadata sets
 * the builder fields and the content view, then calls update, which fills in the cover and wires
 * each button to a PendingIntent that sends an action string to MusicPlayerService. updatePlaying
 * and updateFavorite can also be called alone to swap one icon, but they need contentView to be
 * set first.
 */
package com.hihonor.hnmusicplayer.view.remoteview

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.BitmapUtils
import com.hihonor.hnmusicplayer.utils.VersionUtils
import com.hihonor.hnmusicplayer.view.activities.SplashActivity
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService

/**
 * Player notification with a custom layout showing the current song, its cover and
 * the previous, play/pause, next and favorite actions.
 */
@SuppressLint("RestrictedApi")
class PlayerNotificationView(
        private val service: MusicPlayerService,
        private val isHideFavoriteAction: Boolean
) : PlayerNotificationBase(service) {

    private val TAG  = PlayerNotificationView::class.java.simpleName

    companion object {
        /**
         * On Oreo and later the channel is registered before any notification is built, because a
         * notification must name an existing channel. Older versions skip this step.
         */
        fun create(service: MusicPlayerService, notificationManager: NotificationManager, isHideFavoriteAction: Boolean): PlayerNotificationBase {
            if (VersionUtils.hasOreo()) {
                createChannel(service, notificationManager)
            }
            return PlayerNotificationView(service, isHideFavoriteAction)
        }
    }

    /**
     * Wraps an explicit intent with the given action, aimed at componentName, in a service
     * PendingIntent. Every button uses request code 0, so only the action string tells the
     * PendingIntents apart, and an existing matching one is returned unchanged.
     */
    fun buildServicePendingIntent(context: Context?, action: String?, componentName: ComponentName?): PendingIntent {
        val intent = Intent(action)
        intent.component = componentName

        val flags =
                if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE else 0

        return PendingIntent.getService(context, 0, intent, flags)
    }

    // Build the custom content view with the song title and artist
    fun getCombinedRemoteViews(isLight: Boolean): RemoteViews {
        // Returns a new RemoteViews that holds only the title and the subtitle. The icons and
        // click actions are added later by update.
        val remoteViews =
                RemoteViews(service.packageName, R.layout.layout_notification)
        val song: Song = service.currentSong
        remoteViews.setTextViewText(R.id.title, song.title)
        // When ArtistUtils reports the artist as unknown, the localized unknown_artist_name string
        // is shown instead.
        val songArtist = if (ArtistUtils.isUnknownArtist(song.artistName)) {
            mContext.getString(R.string.unknown_artist_name)
        } else {
            song.artistName
        }
        remoteViews.setTextViewText(R.id.subtitle, songArtist)
        return remoteViews
    }

    // Set the previous and next buttons and their actions
    fun setNotificationContent(isLightNotification: Boolean) {
        val iconResPrev = R.drawable.ic_play_prev_black
        val iconResNext = R.drawable.ic_play_next_black
        // contentView!! throws if no content view is set, so this must run after updateMetadata
        // has called setCustomContentView.
        contentView!!.setImageViewResource(R.id.action_prev, iconResPrev)
        contentView!!.setImageViewResource(R.id.action_next, iconResNext)

        val serviceName = ComponentName(service, MusicPlayerService::class.java)
        // Previous track
        var pendingIntent = buildServicePendingIntent(service, "com.hihonor.hnmusicplayer.prev", serviceName)
        contentView!!.setOnClickPendingIntent(R.id.action_prev, pendingIntent)
        // Next track
        pendingIntent = buildServicePendingIntent(service, "com.hihonor.hnmusicplayer.next", serviceName)
        contentView!!.setOnClickPendingIntent(R.id.action_next, pendingIntent)
    }

    /**
     * Updates the cover image and the action buttons of the notification
     *
     * @param forceDark show the default cover instead of the given image
     * @param largeIcon is the current cover image
     */
    fun update(forceDark: Boolean, largeIcon: Bitmap?) {
        // Update Image
        if (forceDark || service.currentSong.id == Song.emptySong.id || largeIcon == null) {
            // The default cover is shown when forceDark is set, when the current song has the
            // empty song's id, or when no bitmap is given.
            contentView!!.setImageViewResource(R.id.largeIcon, R.drawable.default_bottom_cover)
        } else {
            val imageSize = service.resources.getDimensionPixelSize(R.dimen.notification_image_size)
            val round = service.resources.getDimension(R.dimen.notification_round_dimen)
            // Scales the cover to a square of notification_image_size pixels, with every corner
            // rounded by notification_round_dimen.
            val image = BitmapUtils.createRoundedBitmap(
                BitmapDrawable(largeIcon), imageSize, imageSize, round, round, round, round
            )
            contentView!!.setImageViewBitmap(R.id.largeIcon, image)
        }

        // Update Notification Content
        setNotificationContent(false)
        // The play/pause and favorite states are read from the service at this moment, not passed
        // in by the caller.
        updatePlaying(service.isPlaying)
        // When isHideFavoriteAction is set, the favorite view gets no icon and no click intent
        // from this class.
        if (!isHideFavoriteAction) {
            updateFavorite(service.currentSong.isFavorite)
        }

    }

    /**
     * Update the favorite button and its action
     *
     * @param isFavorite whether the current song is a favorite
     */
    override fun updateFavorite(isFavorite: Boolean) {
        // Shows a filled heart for a favorite and an outline otherwise. The click intent always
        // sends the toggle favorite action.
        val resId = if (isFavorite) R.drawable.ic_favorite_black else R.drawable.ic_favorite_border_black
        contentView!!.setImageViewResource(R.id.action_favorite, resId)
        val serviceName = ComponentName(service, MusicPlayerService::class.java)
        val pendingIntent =
                buildServicePendingIntent(service, "com.hihonor.hnmusicplayer.toggle.favorite", serviceName)
        contentView!!.setOnClickPendingIntent(R.id.action_favorite, pendingIntent)
    }

    /**
     * Build the Notification's layout using NotificationCompat then calls update to set
     * the cover and the action buttons
     *
     * @param bitmap is the current Image
     */
    override fun updateMetadata(isDarkTheme: Boolean, bitmap: Bitmap) {
        val remoteViews = getCombinedRemoteViews(true)
        val notificationIntent = Intent(service, SplashActivity::class.java)
        // NEW_TASK is needed to start an activity from the service context. CLEAR_TOP closes any
        // activities above an existing SplashActivity.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationIntent.putExtra("com.hihonor.hnmusicplayer.start.to.playing.page", true)
        // FLAG_UPDATE_CURRENT keeps the extra current in a PendingIntent that already exists for
        // this intent.
        val pendingIntent = PendingIntent.getActivity(
                service, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE else 0
        )
        setSmallIcon(R.mipmap.music_player_launcher)
        setContentIntent(pendingIntent)
        setShowWhen(false)
        setCategory(NotificationCompat.CATEGORY_SERVICE)
        priority = NotificationCompat.PRIORITY_MAX
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        setCustomContentView(remoteViews)

        setOngoing(true)
        // isDarkTheme is passed to update as forceDark, so a dark theme always shows the default
        // cover instead of the bitmap.
        update(isDarkTheme, bitmap)
    }

    // Update if Play or Pause
    override fun updatePlaying(isPlaying: Boolean) {
        // Shows pause while playing and play while paused. The click always sends togglepause, so
        // the service decides the new state.
        val resId = if (isPlaying) R.drawable.ic_pause_black else R.drawable.ic_play_black
        contentView!!.setImageViewResource(R.id.action_play_pause, resId)
        val serviceName = ComponentName(service, MusicPlayerService::class.java)
        // Setup Play/Pause Action
        val pendingIntent = buildServicePendingIntent(service, "com.hihonor.hnmusicplayer.togglepause", serviceName)
        contentView!!.setOnClickPendingIntent(R.id.action_play_pause, pendingIntent)
    }
}
