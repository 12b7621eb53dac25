/*
 * Builds the media-style playing notification for the music service. The constructor wires three
 * pieces: a content intent that opens the splash screen toward the playing page, a delete intent
 * that asks the service to quit, and three or four service-bound actions. Each action's slot is
 * recorded by name in actionIndexList. That list sets the compact-view indices and lets
 * updateFavorite and updatePlaying replace a single action in place. updateMetadata reads the
 * service's current song and state and calls both updaters, so one call refreshes the whole
 * builder.
 */
package com.hihonor.hnmusicplayer.view.remoteview

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.VersionUtils
import com.hihonor.hnmusicplayer.view.activities.SplashActivity
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService

/**
 * Suppresses lint's restricted-API check, which the direct writes to the builder's mActions list
 * below would otherwise raise.
 */
@SuppressLint("RestrictedApi")
class PlayerNotificationMediaStyle constructor(
    val context: MusicPlayerService,
    mediaSessionToken: MediaSessionCompat.Token,
    hideFavoriteAction: Boolean
) : PlayerNotificationBase(context) {
    /**
     * Holds action names in the order they were added, so a name's index equals its slot in
     * mActions. For example, with favorite shown Previous is 1, PlayStatus 2 and Next 3; with
     * favorite hidden they are 0, 1 and 2.
     */
    val actionIndexList = ArrayList<String>()

    companion object {
        fun create(
            context: MusicPlayerService,
            notificationManager: NotificationManager,
            mediaSession: MediaSessionCompat,
            hideFavoriteAction: Boolean
        )
                : PlayerNotificationBase {
            // The channel is created before the builder exists, so the channel id passed in the
            // base constructor is registered by the time the notification is posted.
            if (VersionUtils.hasOreo()) {
                createChannel(context, notificationManager)
            }
            val token = mediaSession.sessionToken
            return PlayerNotificationMediaStyle(context, token, hideFavoriteAction)
        }
    }

    init {
        // click action [open the playing page]
        val playerIntent = Intent(context, SplashActivity::class.java)
        playerIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        playerIntent.putExtra("com.hihonor.hnmusicplayer.start.to.playing.page", true)
        // FLAG_IMMUTABLE is added only when VersionUtils.hasMarshmallow() is true.
        // FLAG_UPDATE_CURRENT refreshes the extras of an already existing matching PendingIntent.
        val clickIntent = PendingIntent.getActivity(
            context, 0, playerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        // delete action [close icon]
        val closeIntent = Intent("com.hihonor.hnmusicplayer.quitservice")
        closeIntent.component =
            ComponentName(context, MusicPlayerService::class.java)
        val deleteIntent = PendingIntent.getService(
            context,
            0,
            closeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE else 0)
        )
        // get playback actions
        val previousAction = NotificationCompat.Action(
            R.drawable.ic_play_prev_black,
            "",
            retrievePlaybackAction("com.hihonor.hnmusicplayer.prev")
        )
        // The play action starts with the pause icon, as if playing. updatePlaying replaces it
        // once the real state is known.
        val playAction = buildPlayAction(true)
        val nextAction = NotificationCompat.Action(
            R.drawable.ic_play_next_black,
            "Next",
            retrievePlaybackAction("com.hihonor.hnmusicplayer.next")
        )
        setSmallIcon(R.mipmap.music_player_launcher)
        setContentIntent(clickIntent)
        setDeleteIntent(deleteIntent)
        setShowWhen(false)
        // set playback action, order needed: favorite, previous, playpause, next
        if (!hideFavoriteAction) {
            addAction(buildFavoriteAction(false))
            actionIndexList.add("FavoriteAction")
        }
        // Each addAction must stay paired with its name and in the same order. The compact view
        // and the update methods find slots only through these names.
        addAction(previousAction)
        actionIndexList.add("PreviousAction")
        addAction(playAction)
        actionIndexList.add("PlayStatusAction")
        addAction(nextAction)
        actionIndexList.add("NextAction")

        // set media style
        setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSessionToken)
                .setShowActionsInCompactView(
                    actionIndexList.indexOf("PreviousAction"),
                    actionIndexList.indexOf("PlayStatusAction"),
                    actionIndexList.indexOf("NextAction")
                )
        )

        // make the notification always visible even in lock screen
        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
    }

    /**
     * Every favorite action sends the same toggle intent. Only the icon reflects isFavorite, so
     * the service decides the resulting state.
     */
    fun buildFavoriteAction(isFavorite: Boolean): NotificationCompat.Action {
        val icon = if (isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
        return NotificationCompat.Action(
            icon, "",
            retrievePlaybackAction("com.hihonor.hnmusicplayer.toggle.favorite")
        )
    }

    /**
     * The icon shows pause while playing and play while paused. The intent always toggles.
     */
    fun buildPlayAction(isPlaying: Boolean): NotificationCompat.Action {
        val icon = if (isPlaying) R.drawable.ic_pause_notification_black
        else R.drawable.ic_play_notification_black
        return NotificationCompat.Action(
            icon, "",
            retrievePlaybackAction("com.hihonor.hnmusicplayer.togglepause")
        )
    }

    /**
     * build the pending intent sent to the player service
     * according to the param action string
     * @param action the string for denoting which action to send
     * @return the pending intent built
     */
    fun retrievePlaybackAction(action: String): PendingIntent {
        // All service actions share request code 0. They remain distinct PendingIntents because
        // their intent actions differ, so FLAG_UPDATE_CURRENT never merges them.
        val serviceName =
            ComponentName(context, MusicPlayerService::class.java)
        val intent = Intent(action)
        intent.component = serviceName
        return PendingIntent.getService(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE else 0)
        )
    }

    override fun updateFavorite(isFavorite: Boolean) {
        val index = actionIndexList.indexOf("FavoriteAction")
        if (index != -1) {
            // Replacing the slot changes only the builder; the visible notification changes once
            // it is built and posted again. When favorite is hidden, the index is -1 and nothing
            // happens.
            mActions[index] = buildFavoriteAction(isFavorite)
        }
    }

    /**
     * update the cover image
     * @param clearCover true to show the default cover instead
     * @param coverBitmap the new cover image
     */
    override fun updateMetadata(clearCover: Boolean, coverBitmap: Bitmap) {
        val song = context.currentSong
        // For the empty song the method returns early, leaving the previous title, text, cover and
        // icons in the builder.
        if (song == Song.emptySong) {
            return
        }
        setContentTitle(song.title)
        val artistName = if (ArtistUtils.isUnknownArtist(song.artistName)) {
            context.getString(R.string.unknown_artist_name)
        } else {
            song.artistName
        }
        setContentText(artistName)
        setSubText(song.albumName)
        // A true clearCover overrides coverBitmap, which is then ignored. The id check also covers
        // a song that carries the empty song's id but passed the equality check above. The default
        // cover is decoded again on each such call.
        val iconBitmap = if (clearCover || context.currentSong.id == Song.emptySong.id) {
            BitmapFactory.decodeResource(context.resources, R.drawable.default_bottom_cover)
        } else {
            coverBitmap
        }
        setLargeIcon(iconBitmap)
        // The play and favorite icons are taken from the service's own state rather than from
        // parameters, so one metadata call keeps both in step with the new song.
        updatePlaying(context.isPlaying)
        updateFavorite(context.currentSong.isFavorite)
    }

    /**
     * update the icon status of toggle play/pause action
     * @param isPlaying true for music is playing, false for paused
     */
    override fun updatePlaying(isPlaying: Boolean) {
        // PlayStatusAction is always added in the constructor, so this index is found for every
        // instance.
        val index = actionIndexList.indexOf("PlayStatusAction")
        if (index != -1) {
            mActions[index] = buildPlayAction(isPlaying)
        }
    }
}
