/*
 * Keeps one app-wide MediaBrowserCompat connection to MusicPlayerService, plus the
 * MediaControllerCompat that is created once that connection completes. connect builds the browser
 * and starts connecting. The browser's onConnected then creates the controller, registers the
 * shared controller callback and tells the caller. Playback-state changes and custom session
 * events reach that shared callback and are passed on to every subscribed ControllerCallback. The
 * read-only properties query the controller's metadata, playback state and extras on demand.
 */
package com.hihonor.hnmusicplayer.view.helper

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import com.hihonor.hnmusicplayer.model.data.Lyrics
import com.hihonor.hnmusicplayer.utils.EqualizerStatus
import com.hihonor.hnmusicplayer.utils.LyricsUtil
import com.hihonor.hnmusicplayer.viewmodel.playback.service.EqualizerHelper
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService

/**
 * Media controller helper class, used to connect to media services.
 */
object MediaSessionHelper {
    private const val TAG = "MediaSessionHelper"
    private var mExtConnectCallback: ServiceConnectCallback? = null
    /**
     * Hash of the context given to the last connect; disconnect only acts for a context with the
     * same hash, and -1 means no owner.
     */
    private var mContextHashCode = -1
    private var mMediaBrowser: MediaBrowserCompat? = null
    private var mMediaController: MediaControllerCompat? = null
    /**
     * Guarded by its own lock, separate from the object lock used by connect and disconnect;
     * duplicates are allowed, so a callback added twice is notified twice.
     */
    private val mControllerCallbacks: MutableList<ControllerCallback> = ArrayList()

    private val mMediaControllerCallback = object : MediaControllerCompat.Callback() {
        // Runs the action on each subscriber while holding the list lock, so subscribe and
        // unsubscribe calls from other threads wait for the pass to finish.
        fun notifyAll(function: (ControllerCallback) -> Unit) {
            synchronized(mControllerCallbacks) { mControllerCallbacks.forEach(function) }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if (state == null) return
            // Only two states are forwarded: playing maps to onSeek and paused to onPause; every
            // other state is ignored.
            when (state.state) {
                PlaybackStateCompat.STATE_PLAYING -> notifyAll { obj: ControllerCallback -> obj.onSeek() }
                PlaybackStateCompat.STATE_PAUSED -> notifyAll { obj: ControllerCallback -> obj.onPause() }
                else -> {}
            }
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            if (event == null || extras == null) return
            when (event) {
                "com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent.ProgressUpdate" -> {
                    val progress = extras.getLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Progress", -1L)
                    val max = extras.getLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Duration", 0L)
                    // The defaults mark a missing key, so an event without a progress value or
                    // with a zero duration is dropped and subscribers never receive a total of 0.
                    if (progress == -1L || max == 0L) return
                    notifyAll { obj: ControllerCallback -> obj.onProgressUpdate(progress, max) }
                }

                "com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent.LyricsLoaded" -> {
                    // When its key is absent, the title is null and mediaId is 0, while the lyrics
                    // fall back to an empty string.
                    val title = extras.getString("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Name", null)
                    val mediaId = extras.getLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Id", 0L)
                    val lyrics = extras.getString("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Data", "")
                    Log.d(TAG, "onSessionEvent.callback event is LYRICS_LOADED")
                    notifyAll { obj: ControllerCallback ->
                        obj.onLyricsLoaded(title, mediaId, lyrics)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Becomes true as soon as connect creates a browser, before onConnected runs, and turns false
     * only after a matching disconnect.
     */
    val isConnect: Boolean
        get() = mMediaBrowser != null

    /**
     * Any existing browser is torn down first, with the callback unregistered before
     * disconnecting, so events never arrive from two sessions. The controller only exists after
     * onConnected fires asynchronously, and until then the controller-backed properties return
     * their empty defaults.
     */
    fun connect(context: Context, callback: ServiceConnectCallback?) {
        Log.d(TAG, "connect IN")
        if (isConnect) {
            mMediaController?.unregisterCallback(mMediaControllerCallback)
            mMediaBrowser?.disconnect()
            mMediaBrowser = null
        }
        synchronized(this) {
            mExtConnectCallback = callback
            mContextHashCode = context.hashCode()
            mMediaBrowser = MediaBrowserCompat(context, ComponentName(context, MusicPlayerService::class.java), object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() {
                    Log.d(TAG, "connect onConnected")
                    mMediaBrowser?.run {
                        // The session token is only usable while connected, so the controller is
                        // built only in that case, and otherwise the caller's callback is never
                        // invoked.
                        if (isConnected) {
                            Log.d(TAG, "connect mMediaController")
                            mMediaController = MediaControllerCompat(context, this.sessionToken).also {
                                it.registerCallback(mMediaControllerCallback)
                            }
                            Log.d(TAG, "connect registerCallback")
                            // The caller is notified only after the controller is registered, so
                            // it can read title, current and the other properties right away.
                            mExtConnectCallback?.let {
                                it.onConnected()
                            }
                        } else {
                            Log.e(TAG, "MediaBrowser in onConnected but not isConnected")
                        }
                    }
                }

                override fun onConnectionFailed() {
                    mExtConnectCallback?.let {
                        it.onConnectionFailed()
                    }
                }
            },
                null)
            mMediaBrowser!!.connect()
            Log.d(TAG, "connect OUT")
        }
    }

    /**
     * Acts only for the context that made the last connect, so other owners cannot close the
     * connection; with the default null argument nothing happens. On a match it also resets the
     * owner, so isConnect turns false.
     */
    fun disconnect(context: Context? = null) {
        Log.d(TAG, "disconnect")
        synchronized(this) {
            if (context != null && context.hashCode() == mContextHashCode &&
                mMediaBrowser != null
            ) {
                if (mMediaController != null) mMediaController!!.unregisterCallback(mMediaControllerCallback)
                if (mMediaBrowser!!.isConnected) mMediaBrowser!!.disconnect()
                Log.d(TAG, "mMediaBrowser = null")
                mContextHashCode = -1
                mMediaBrowser = null
            }
        }
    }

    val title: String?
        get() {
            val metadata = if (mMediaController != null) mMediaController!!.metadata else null
            return metadata?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }
    val artist: String?
        get() {
            val metadata = if (mMediaController != null) mMediaController!!.metadata else null
            return metadata?.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        }
    /**
     * When paused, the stored position is returned as is; otherwise it is extrapolated from the
     * last update using the playback speed. Example: position 10000 ms at speed 1.0, updated 2500
     * ms ago, gives 12500, while speed 0 gives 10000. Negative results clamp to 0, and no
     * controller or no state gives 0.
     */
    val current: Long
        get() {
            if (mMediaController == null) return 0L
            val state = mMediaController!!.playbackState
            if (state != null) {
                if (state.state == PlaybackStateCompat.STATE_PAUSED) return state.position
                else {
                    return (state.position + (state.playbackSpeed * (SystemClock.elapsedRealtime() - state.lastPositionUpdateTime)).toLong()).coerceAtLeast(0L)
                }
            }
            return 0L
        }
    /**
     * The lyrics text travels in the display-description metadata field. The result is null when
     * that field is missing or the parsed lyrics are empty.
     */
    val lyrics: Lyrics?
        get() {
            val metadata = if (mMediaController != null) mMediaController!!.metadata else null
            if (metadata != null) {
                val lyrics = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)
                if (lyrics != null) {
                    val lyricsData = LyricsUtil.parseLyrics(lyrics, 0L, null)!!
                    return if (!lyricsData.isEmpty()) lyricsData else null
                }
            }
            return null
        }
    /**
     * Missing keys default to unsupported, off and "Disable"; with no controller or no extras the
     * result is EqualizerStatus.empty.
     */
    val equalizerStatus: EqualizerStatus
        get() {
            mMediaController?.extras?.let { bundle ->
                Log.d(TAG, "equalizerStatus bundle")
                return EqualizerStatus(
                    support = bundle.getBoolean("com.hihonor.hnmusicplayer.play.eq.support", false),
                    on = bundle.getBoolean("com.hihonor.hnmusicplayer.play.eq.status", false),
                    current = bundle.getString("com.hihonor.hnmusicplayer.play.eq.current", "Disable"),
                    names = EqualizerHelper.stringToNames(bundle.getString("com.hihonor.hnmusicplayer.play.eq.list", ""))
                )
            }
            return EqualizerStatus.empty
        }

    /**
     * The action is silently dropped while no controller exists.
     */
    fun setEqualizer(eqValue: String) {
        val extras = Bundle()
        extras.putString("com.hihonor.hnmusicplayer.play.eq.set", eqValue)
        mMediaController?.let {
            it.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.action.eq.set", extras)
        }
    }

    /**
     * Read from the session extras; -1 when there is no controller, no extras or no such key.
     */
    val sessionId: Int
        get() {
            mMediaController?.extras?.let {
                Log.d(TAG, "equalizerStatus bundle")
                return it.getInt("com.hihonor.hnmusicplayer.play.audio.session.id", -1)
            }
            return -1
        }

    fun subscribeControllerEvent(callback: ControllerCallback) {
        synchronized(mControllerCallbacks) {
            mControllerCallbacks.add(callback)
        }
    }

    /**
     * remove drops only the first occurrence, so a callback subscribed twice stays subscribed
     * once.
     */
    fun unSubscribeControllerEvent(callback: ControllerCallback) {
        synchronized(mControllerCallbacks) {
            if (mControllerCallbacks.contains(callback)) {
                mControllerCallbacks.remove(callback)
            }
        }
    }

    fun isSubscribeControllerEvent(callback: ControllerCallback): Boolean {
        synchronized(mControllerCallbacks) { return mControllerCallbacks.contains(callback) }
    }

    /**
     * onConnectionFailed has an empty default, so implementers only need onConnected.
     */
    interface ServiceConnectCallback {
        abstract fun onConnected()
        open fun onConnectionFailed() {}
    }

    /**
     * Every method is called while the subscriber list lock is held.
     */
    interface ControllerCallback {
        abstract fun onPause()
        abstract fun onSeek()
        abstract fun onProgressUpdate(current: Long, total: Long)
        abstract fun onLyricsLoaded(title: String?, mediaId: Long, lyrics: String)
    }
}
