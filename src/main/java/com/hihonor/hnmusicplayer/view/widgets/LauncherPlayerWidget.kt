/*
 * Renders the launcher music-player home-screen widget through RemoteViews, either as an empty
 * placeholder or as a view of the current song. There are two ways in. onUpdate runs on an IO
 * coroutine, reads the playing queue from PlayingRepository and picks the song whose media id
 * matches the saved preference. performUpdate takes the current song and play state directly from
 * MusicPlayerService. Both paths load album art asynchronously; in the callback, updateSongState
 * fills a fresh view, linkButtons attaches click intents and pushUpdate delivers the result. When
 * no song is available, defaultAppWidget draws placeholders and links only the cover click.
 */
package com.hihonor.hnmusicplayer.view.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.widget.RemoteViews
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.BitmapUtils
import com.hihonor.hnmusicplayer.utils.MusicUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.SongUtils
import com.hihonor.hnmusicplayer.utils.VersionUtils
import com.hihonor.hnmusicplayer.view.activities.SplashActivity
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService
import com.hihonor.hnmusicplayer.viewmodel.repository.PlayingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LauncherPlayerWidget : BaseAppWidget() {

    /**
     * Created on first use, so the repository exists only once onUpdate's coroutine asks it for
     * the queue.
     */
    private val playingRepository by lazy { PlayingRepository(App.context) }
    /**
     * Main is only the default dispatcher here; onUpdate overrides it with IO for its launch.
     */
    private val serviceScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Draws the idle state: default cover, unfilled favourite icon, play icon, default title and
     * the empty song's artist. Only the cover is made clickable, and appWidgetIds is passed to
     * pushUpdate unchanged, even when null.
     */
    fun defaultAppWidget(context: Context, appWidgetIds: IntArray?) {
        val appWidgetView =
            RemoteViews(context.packageName, R.layout.widget_launcher_player)

        appWidgetView.setImageViewResource(R.id.logo, R.mipmap.music_player_launcher)
        appWidgetView.setImageViewResource(R.id.image, R.drawable.default_cover)

        val favoriteIcon = R.drawable.ic_favorite_border
        appWidgetView.setImageViewResource(R.id.actionFavorite, favoriteIcon)

        val playPauseRes = R.drawable.ic_play
        appWidgetView.setImageViewResource(R.id.actionPlayPause, playPauseRes)

        appWidgetView.setImageViewResource(R.id.actionNext, R.drawable.ic_play_next)
        appWidgetView.setTextViewText(R.id.title, context.getString(R.string.song_default_title))
        appWidgetView.setTextViewText(R.id.subtitle, Song.emptySong.artistName)

        linkButtons(context, appWidgetView, false)
        pushUpdate(context, appWidgetIds, appWidgetView)
    }

    /**
     * Link up various button actions using [PendingIntent]s.
     *
     * @param withAction True if we should link up the various action buttons (play, next, etc.). If false, we only link the
     * album art.
     */
    fun linkButtons(context: Context, views: RemoteViews, withAction: Boolean) {
        // Home
        val action = Intent(context, SplashActivity::class.java)
        // NEW_TASK is needed because the activity is started from a widget rather than from an
        // activity; CLEAR_TOP drops any activities above an existing SplashActivity.
        action.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        action.action = "com.hihonor.hnmusicplayer.start.from.widget"

        // Request code 0 is used. FLAG_IMMUTABLE is applied only when VersionUtils reports
        // Marshmallow or later, the level at which that flag exists.
        var pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context, 0, action,
                if (VersionUtils.hasMarshmallow()) PendingIntent.FLAG_IMMUTABLE
                else 0
            )

        views.setOnClickPendingIntent(R.id.image, pendingIntent)
        // In the placeholder state this returns early, so favourite, play/pause and next get no
        // click intent from this call.
        if (!withAction) {
            return
        }

        // All three action buttons send their action string to this service component through
        // buildPendingIntent.
        val serviceName = ComponentName(context, MusicPlayerService::class.java)

        // Favorite

        pendingIntent =
            buildPendingIntent(context, "com.hihonor.hnmusicplayer.toggle.favorite", serviceName)
        views.setOnClickPendingIntent(R.id.actionFavorite, pendingIntent)

        // Play and pause
        pendingIntent =
            buildPendingIntent(context, "com.hihonor.hnmusicplayer.togglepause", serviceName)
        views.setOnClickPendingIntent(R.id.actionPlayPause, pendingIntent)

        // Skip forward
        pendingIntent =
            buildPendingIntent(context, "com.hihonor.hnmusicplayer.next", serviceName)
        views.setOnClickPendingIntent(R.id.actionNext, pendingIntent)
    }

    /**
     * Update all active widget instances by pushing changes
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        Log.d(TAG, "onUpdate IN")
        // The work runs after onUpdate returns, so "onUpdate OUT" is logged before the widget is
        // actually redrawn.
        serviceScope.launch(Dispatchers.IO) {
            var song = Song.emptySong
            val songs = playingRepository.getPlayingSongs()
            // The queue is searched only when it has songs and a media id has been saved; a
            // negative id means nothing is saved, and the empty song is kept.
            if (songs.isNotEmpty() && PreferenceUtil.currentSongMediaId > -1L) {
                val position = SongUtils.getIndexByMediaId(
                    songs,
                    PreferenceUtil.currentSongMediaId,
                )
                // A negative position means the saved id is not in the queue, so the first queued
                // song is shown instead. For example, a three-song queue without the saved id
                // displays songs[0].
                song = songs[if (position > -1) position else 0]
            }

            // Comparing ids against the empty song covers both an empty queue and a missing saved
            // id.
            if (song.id == Song.emptySong.id) {
                updateDefaultAppWidget(context, appWidgetManager, appWidgetIds)
            } else {
                // The view is built inside the image callback. A null isPlaying value from the
                // player view model is shown as paused.
                MusicUtils.loadAlbumImage(
                    App.context, song,
                ) { _, bitmap ->
                    val appWidgetView =
                        RemoteViews(App.context.packageName,
                            R.layout.widget_launcher_player)
                    updateSongState(appWidgetView,
                        song,
                        App.playerViewModel.isPlaying.value ?: false,
                        song.isFavorite,
                        bitmap)
                    linkButtons(App.context, appWidgetView, true)
                    pushUpdate(App.context, appWidgetIds, appWidgetView)
                    BitmapUtils.recycleBitmap(bitmap)
                }
            }
        }
        Log.d(TAG, "onUpdate OUT")
    }

    override fun performUpdate(service: MusicPlayerService, appWidgetIds: IntArray?, action: String?) {
        Log.d(TAG, "performUpdate IN")
        // The application context builds and pushes the views, while linkButtons receives the
        // service itself as its context.
        val context = (service as Context).applicationContext
        // Any one of these three conditions falls back to the placeholder: the service-destroyed
        // action, an empty queue, or a current song equal to the empty song.
        if (action == "com.hihonor.hnmusicplayer.service_destroyed"
            || service.playingQueue.isEmpty()
            || service.currentSong.id == Song.emptySong.id
        ) {
            Log.d(TAG, "performUpdate default")
            defaultAppWidget(context, appWidgetIds)
            return
        }

        MusicUtils.loadAlbumImage(App.context,
            service.currentSong) { _, bitmap ->
            val appWidgetView = RemoteViews(context.packageName, R.layout.widget_launcher_player)

            updateSongState(appWidgetView,
                service.currentSong,
                service.isPlaying,
                service.currentSong.isFavorite,
                bitmap)
            linkButtons(service, appWidgetView, true)
            pushUpdate(context, appWidgetIds, appWidgetView)
            BitmapUtils.recycleBitmap(bitmap)
        }
        Log.d(TAG, "performUpdate OUT")
    }

    /**
     * Draws the placeholder, then broadcasts the widget name and ids so other receivers learn that
     * these ids were reset.
     */
    fun updateDefaultAppWidget(
        context: Context, manager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        Log.d(TAG, "updateDefaultAppWidget IN")
        defaultAppWidget(context, appWidgetIds)
        // Notify registered receivers that the widget was reset to its default state
        val intent = Intent("com.hihonor.hnmusicplayer.appwidgetupdate").apply {
            putExtra("com.hihonor.hnmusicplayer.app_widget_name", "app_widget_default")
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetIds)
            addFlags(0x40000000)
        }
        context.sendBroadcast(intent)
        Log.d(TAG, "updateDefaultAppWidget OUT")
    }

    /**
     * Update the state of a specific widget instance
     */
    fun updateSongState(
        appWidgetView: RemoteViews,
        song: Song,
        isPlaying: Boolean,
        isFavorite: Boolean,
        bitmap: Bitmap?,
    ) {
        // Chooses resources from the two flags. Playing shows the pause icon with the "pause"
        // description, otherwise the play icon with "play". Favourite shows the filled heart with
        // "collected", otherwise the border heart with "collect".
        Log.d(TAG, "updateSongState IN title:${song.title}")
        // Set correct drawable for pause state
        var playPauseRes = R.drawable.ic_play
        var contentDescription = R.string.play

        if (isPlaying) {
            playPauseRes = R.drawable.ic_pause
            contentDescription = R.string.pause
        }

        // Favorite or not
        var favoriteIcon = R.drawable.ic_favorite_border
        if (isFavorite) {
            favoriteIcon = R.drawable.ic_favorite
        }
        var collected = R.string.collect
        if (isFavorite) {
            collected = R.string.collected
        }
        // With art, the bitmap is scaled to a square of the widget image size with the same corner
        // radius on all four corners. Without art, the default cover is used.
        if (null != bitmap) {
            Log.d(TAG, "updateSongState bitmap")
            val imageSize =
                App.context.resources.getDimensionPixelSize(R.dimen.widget_launcher_player_image_size)
            val round = App.context.resources.getDimension(R.dimen.widget_launcher_player_image_round_dimen)
            val rect = BitmapUtils.createRoundedBitmap(BitmapDrawable(bitmap),
                imageSize, imageSize,
                round, round,
                round, round)
            appWidgetView.setImageViewBitmap(
                R.id.image,
                rect)
            // The incoming bitmap is recycled once its rounded copy has been placed in the views.
            BitmapUtils.recycleBitmap(bitmap)
        } else {
            Log.d(TAG, "updateSongState drawable")
            appWidgetView.setImageViewResource(
                R.id.image,
                R.drawable.default_cover)
        }
        appWidgetView.setImageViewResource(R.id.logo, R.mipmap.music_player_launcher)
        appWidgetView.setImageViewResource(R.id.actionFavorite, favoriteIcon)
        appWidgetView
            .setImageViewResource(R.id.actionPlayPause, playPauseRes)
        appWidgetView.setImageViewResource(R.id.actionNext, R.drawable.ic_play_next)
        appWidgetView.setContentDescription(R.id.actionFavorite,
            App.context.getString(collected))
        appWidgetView
            .setContentDescription(R.id.actionPlayPause,
                App.context.getString(contentDescription))
        appWidgetView.setTextViewText(R.id.title, song.title)
        appWidgetView.setContentDescription(R.id.title, song.title)

        // An unknown artist is shown as a localised placeholder, and the cover is then described
        // by the title alone. Otherwise the description is the title and artist joined with no
        // separator, for example "SongBand".
        if (ArtistUtils.isUnknownArtist(song.artistName)) {
            appWidgetView.setTextViewText(R.id.subtitle,
                App.context.getString(R.string.unknown_artist_name))
            appWidgetView.setContentDescription(R.id.image, song.title)
        } else {
            appWidgetView.setTextViewText(R.id.subtitle, song.artistName)
            appWidgetView
                .setContentDescription(R.id.image,
                    song.title + song.artistName)
        }
        Log.d(TAG, "updateSongState OUT")
    }

    companion object {
        /**
         * Lazily created shared instance. Instances the system creates to deliver widget
         * broadcasts are separate objects from this one.
         */
        private var mInstance: LauncherPlayerWidget? = null

        /**
         * Synchronized, so concurrent first callers still create only one instance.
         */
        @Synchronized
        fun getInstance(): LauncherPlayerWidget {
            if (mInstance == null) {
                mInstance = LauncherPlayerWidget()
            }
            return mInstance!!
        }
    }
}
