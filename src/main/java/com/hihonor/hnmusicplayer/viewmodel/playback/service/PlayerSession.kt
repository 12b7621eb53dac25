/*
 * Wraps a MediaSessionCompat for MusicPlayerService and publishes the service's playback state
 * through it: metadata, playback state with custom actions, the queue, extras, and custom session
 * events. init must run first, because every other method reaches the session through a null-safe
 * call and does nothing while the field is still null. Most publishing goes through
 * musicService.runSessionAction. sendPositionEvent also clears the service's one-shot isSeekFinish
 * and isTogglePlayModeFinish flags after reporting them. updateState ends by calling
 * setCustomData, so each state update also refreshes the equalizer and audio-session extras.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BitmapUtils
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.LyricsUtil
import com.hihonor.hnmusicplayer.utils.MusicUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.VersionUtils

class PlayerSession constructor(private val musicService: MusicPlayerService) {
    /**
     * Stays null until init runs; pause and release act on it but never clear it.
     */
    private var session: MediaSessionCompat? = null

    fun getMediaSession() : MediaSessionCompat? {
        return session
    }

    fun init() {
        val eventReceiver = ComponentName(musicService.applicationContext, MusicButtonReceiver::class.java)
        // The media-button broadcast is aimed explicitly at MusicButtonReceiver, so only that
        // receiver gets the button events.
        val eventIntent = Intent(Intent.ACTION_MEDIA_BUTTON).apply { component = eventReceiver }
        var eventFlag = 0
        // FLAG_IMMUTABLE is added only on Marshmallow and later; on older versions the flags stay
        // 0.
        if (VersionUtils.hasMarshmallow()) {
            eventFlag = eventFlag or PendingIntent.FLAG_IMMUTABLE
        }
        val eventPendingIntent = PendingIntent.getBroadcast(
            musicService.applicationContext,
            0,
            eventIntent,
            eventFlag)

        session = MediaSessionCompat(
            musicService,
            "com.hihonor.hnmusicplayer",
            eventReceiver,
            eventPendingIntent
        )
        // The callback is set before the session is activated, so transport commands have a
        // handler as soon as the session goes live.
        session?.setCallback(MusicSessionCallback(musicService))
        session?.isActive = true
        session?.setMediaButtonReceiver(eventPendingIntent)
        // The token comes from the session just created; if construction had left the field null,
        // null is passed here.
        musicService.setSessionToken(session?.sessionToken)
    }

    fun isActive() : Boolean {
        // Returns false when init has not run yet.
        return session?.isActive ?: false
    }

    fun loadLyrics(song: Song, builder: MediaMetadataCompat.Builder) {
        // A song with no file path gets neither a lyrics description nor a LyricsLoaded event.
        if (song.data.isEmpty()) {
            return
        }

        // The .lrc path swaps the audio extension for lrc in the same folder, e.g.
        // "/sdcard/Music/a.b.mp3" gives path "/sdcard/Music", pName "a.b" and lyricsPath
        // "/sdcard/Music/a.b.lrc".
        val path = song.data.substringBeforeLast("/")
        val name = song.data.substringAfterLast("/")
        val pName = name.substringBeforeLast(".")
        val lyricsPath = "$path/$pName.lrc"
        Log.d(TAG, "path $path, name $name pName $pName lyricsPath $lyricsPath")
        val lyricsInfo = LyricsUtil.parseLyrics(song.id, lyricsPath)
        // The description is set only when lyrics text exists, but the event below is sent in
        // either case, with a null text simply left out of its bundle.
        if (!lyricsInfo.rawData.isNullOrEmpty()) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, lyricsInfo.rawData)
        }
        setLyricsLoadedEvent(song.id, lyricsPath, lyricsInfo.rawData)
    }

    fun pause() {
        // Pausing only deactivates the session; resume reactivates the same instance without
        // calling init again.
        unInit()
    }

    fun release() {
        // The field is not cleared here, so later calls still reach the released session object.
        session?.release()
    }

    fun resume() {
        val mediaSession = getMediaSession()
        mediaSession?.isActive = true
    }

    /**
     * 发送播放进度事件
     */
    fun sendPositionEvent(position: Long, duration: Long) {
        val bundle = Bundle().apply {
            putLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Progress", position)
            putLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Duration", duration)
        }
        with(musicService) {
            // The seek-finished flag is reported once, as false under its key, and then reset, so
            // later progress events omit that key until the service sets the flag again.
            if (isSeekFinish) {
                bundle.putBoolean("com.hihonor.hnmusicplayer.play.seek.finish.value", false)
                isSeekFinish = false
            }
            bundle.putBoolean("com.hihonor.hnmusicplayer.play.status.value", isPlaying)
            bundle.putBoolean("com.hihonor.hnmusicplayer.favorite.value", currentSong.isFavorite)
            bundle.putString("com.hihonor.hnmusicplayer.play.mode.value", playMode.name)
            if (isTogglePlayModeFinish) {
                bundle.putBoolean("com.hihonor.hnmusicplayer.toggle.play.mode.finish.value", false)
                isTogglePlayModeFinish = false
            }
            // The track number is 1-based, so queue position 0 is sent as 1.
            bundle.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (musicService.position + 1).toLong()) //第几首
            bundle.putByteArray("com.hihonor.hnmusicplayer.current.song.value", currentSong.toByteArray())
            // A missing neighbour is sent as Song.emptySong bytes, so receivers always find both
            // the previous and next keys.
            if (prevSong != null) {
                bundle.putByteArray("com.hihonor.hnmusicplayer.prev.song.value", prevSong!!.toByteArray())
            } else {
                bundle.putByteArray("com.hihonor.hnmusicplayer.prev.song.value", Song.emptySong.toByteArray())
            }
            if (nextSong != null) {
                bundle.putByteArray("com.hihonor.hnmusicplayer.next.song.value", nextSong!!.toByteArray())
            } else {
                bundle.putByteArray("com.hihonor.hnmusicplayer.next.song.value", Song.emptySong.toByteArray())
            }
            runSessionAction {
                // The bundle is built whatever the session state, but the event is dropped unless
                // the session is active when the action runs.
                if (session?.isActive == true) {
                    session?.sendSessionEvent(
                        "com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent.ProgressUpdate",
                        bundle
                    )
                }
            }
        }
    }

    fun setCustomData() {
        val bundle = Bundle()
        setEqualizerStatus(bundle)
        with(musicService) {
            // An audio session id of 0 is reported as -1.
            bundle.putInt("com.hihonor.hnmusicplayer.play.audio.session.id", if (audioSessionId == 0) -1 else audioSessionId)
            runSessionAction {
                // setExtras replaces the whole extras bundle, so each call must carry every key,
                // which is why the equalizer fields are rebuilt each time.
                session?.setExtras(bundle)
            }
        }
    }

    /**
     * 从equalizerHelper中获取信息
     */
    fun setEqualizerStatus(bundle: Bundle) {
        // Without an equalizer helper no eq keys are written at all, unlike the unsupported case,
        // which writes support=false.
        val equalizerHelper = musicService.equalizerHelper ?: return
        val isSupport = equalizerHelper.support
        if (!isSupport) {
            bundle.putBoolean("com.hihonor.hnmusicplayer.play.eq.support", false)
            return
        }
        bundle.putBoolean("com.hihonor.hnmusicplayer.play.eq.support", true)
        // The status is true whenever a preset exists, but the current name is written only if the
        // preset's first element is non-null.
        if (equalizerHelper.curPreset() != null) {
            bundle.putBoolean("com.hihonor.hnmusicplayer.play.eq.status", true)
            equalizerHelper.curPreset()?.first?.let {
                bundle.putString("com.hihonor.hnmusicplayer.play.eq.current", it)
            }
        } else {
            bundle.putBoolean("com.hihonor.hnmusicplayer.play.eq.status", false)
        }

        // The list key is omitted when the joined names string is empty.
        val eqNameStr = EqualizerHelper.namesToString(equalizerHelper)
        if (eqNameStr.isNotEmpty()) {
            bundle.putString("com.hihonor.hnmusicplayer.play.eq.list", eqNameStr)
        }
    }

    fun setFavorite(builder: PlaybackStateCompat.Builder) {
        // The icon shows the current favorite state, and the toggle action id stays the same in
        // both states.
        val favoriteIcon =
            if (musicService.currentSong.isFavorite) R.drawable.ic_favorite else R.drawable.ic_favorite_border
        builder.addCustomAction(
            PlaybackStateCompat.CustomAction.Builder(
                "com.hihonor.hnmusicplayer.toggle.favorite",
                musicService.getString(R.string.favorite),
                favoriteIcon
            ).build()
        )
    }

    /**
     * Unlike sendPositionEvent, this event is sent without checking whether the session is active.
     */
    fun setLyricsLoadedEvent(id: Long, name:String?, data:String?) {
        val bundle = Bundle().apply {
            putLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Id", id)
            name?.let { putString("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Name", it) }
            data?.let { putString("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Data", it) }
        }
        musicService.runSessionAction {
            session?.sendSessionEvent(
                "com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent.LyricsLoaded",
                bundle
            )
        }
    }

    fun setPlayMode(builder: PlaybackStateCompat.Builder) {
        // The label and icon come from the service's current play mode, so each updateState shows
        // the latest mode.
        builder.addCustomAction(
            PlaybackStateCompat.CustomAction.Builder(
                "com.hihonor.hnmusicplayer.toggle.play.mode",
                musicService.getString(musicService.playModeStringRes),
                musicService.playModeIconRes
            ).build()
        )
    }

    fun setQueue(songs: ArrayList<Song>) {
        musicService.runSessionAction {
            session?.setQueue(songs.toMediaSessionQueue())
        }
    }

    fun setQueueTitle(title: CharSequence) {
        musicService.runSessionAction {
            session?.setQueueTitle(title)
        }
    }

    /**
     * The media id is the song id as text, the full song is serialized into the extras under
     * "song", and flag 0 marks the item as neither browsable nor playable.
     */
    fun toMediaItem(song: Song): MediaBrowserCompat.MediaItem {
        val bundle = Bundle()
        bundle.putByteArray("song", song.toByteArray())
        val description = MediaDescriptionCompat.Builder()
            .setMediaId(song.id.toString())
            .setTitle(song.title)
            .setSubtitle(song.artistName)
            .setIconUri(MusicUtils.getCoverUri(song))
            .setExtras(bundle)
            .build()
        return MediaBrowserCompat.MediaItem(description, 0)
    }

    fun toMediaItems(songs: ArrayList<Song>): List<MediaBrowserCompat.MediaItem> {
        return mutableListOf<MediaBrowserCompat.MediaItem>().apply {
            // An exception stops the loop, and the items converted before it are still returned.
            try {
                songs.forEach { song ->
                    add(toMediaItem(song))
                }
            } catch (e: Exception) {
                Log.e(TAG, "toMediaItems failed ${e.message}")
            }
        }
    }

    fun ArrayList<Song>.toMediaSessionQueue(): List<MediaSessionCompat.QueueItem> {
        return this.map { song ->
            val bundle = Bundle()
            bundle.putByteArray("song", song.toByteArray())
            val description = MediaDescriptionCompat.Builder()
                .setMediaId(song.id.toString())
                .setTitle(song.title)
                .setSubtitle(song.artistName)
                .setIconUri(MusicUtils.getCoverUri(song))
                .setExtras(bundle)
                .build()
            // The queue item id is song.id, so repeated songs in the list get repeated queue ids.
            MediaSessionCompat.QueueItem(description, song.id)

        }
    }
    fun unInit() {
        session?.isActive = false
    }

    fun updateMetaData(onCompletion: () -> Unit) {
        val song: Song =  musicService.currentSong
        // Id -1 clears the metadata, and onCompletion is not called in this branch.
        if (song.id == -1L) {
            musicService.runSessionAction {
                session?.setMetadata(null)
            }
            return
        }
        // Album art starts as null and is filled in only on the T path below.
        val metadataBuilder: MediaMetadataCompat.Builder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.artistName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, song.albumName)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, song.albumArtist)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicService.durationMillis.toLong())
            .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, (musicService.position + 1).toLong())
            .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, musicService.playingQueue.size.toLong())

        // loadLyrics may add the description to this builder before it is built, and it also sends
        // the LyricsLoaded event.
        loadLyrics(song, metadataBuilder)

        // On T and later, metadata is published only inside the image callback. A true flag or an
        // empty current song swaps in the default cover, and the loaded bitmap is recycled after
        // publishing in both cases.
        if (VersionUtils.hasT()) {
            MusicUtils.loadAlbumImage(musicService, musicService.currentSong) { b: Boolean, bitmap: Bitmap ->
                if (b || musicService.currentSong.id == Song.emptySong.id) {
                    metadataBuilder.putBitmap(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                        MusicUtils.loadBitmapFromDrawable(
                            musicService,
                            R.drawable.default_bottom_cover
                        )
                    )
                } else {
                    metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                }
                musicService.runSessionAction {
                    session?.setMetadata(metadataBuilder.build())
                    onCompletion.invoke()
                    BitmapUtils.recycleBitmap(bitmap)
                }
            }
        } else {
            // Below T, metadata is published without album art.
            musicService.runSessionAction {
                session?.setMetadata(metadataBuilder.build())
                onCompletion.invoke()
            }
        }
    }

    fun updateState() {
        Log.d(TAG, "updateState")
        // Only playing or paused is ever reported; there is no stopped or buffering state.
        val state = if (musicService.isPlaying)
            PlaybackStateCompat.STATE_PLAYING
        else
            PlaybackStateCompat.STATE_PAUSED
        val stateBuilder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_SEEK_TO or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE
            )
            .setState(state, musicService.progressMillis.toLong(), PreferenceUtil.playSpeed)

        // The favorite action is left out when dynamic config hides it; the play-mode action is
        // always added after it.
        if (!DynamicConfigUtils.isHideFavoriteButton()) {
            setFavorite(stateBuilder)
        }
        setPlayMode(stateBuilder)
        musicService.runSessionAction {
            // A failure in setPlaybackState is logged, and the extras below are still refreshed.
            try {
                session?.setPlaybackState(stateBuilder.build())
            } catch (e: Exception) {
                Log.e(TAG, "setPlaybackState false")
            }
        }
        setCustomData()
    }

    companion object {
        private val TAG = PlayerSession::class.java.simpleName
    }
}
