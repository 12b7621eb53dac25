/*
 * Supplies default media-browser and media-controller callbacks that let a player client react to
 * a playback service. When the browser connects, the connection callback registers the controller
 * callback on the media controller attached to the activity that getActivity() returns. From then
 * on, metadata and playback-state changes are only written to the debug log. The subscription
 * callback ignores loaded children, and a failed connection does nothing.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.client

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

abstract class PlayerController: PlayerBrowserInfo {

    private val TAG = "PlayerController"

    /**
     * PlayerController中的连接管理
     */
    private var mediaBrowser: MediaBrowserCompat? = null

    /**
     * PlayerController中的默认实现
     */
    val defaultSubscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded( parentId: String,  children: List<MediaBrowserCompat.MediaItem> ) {
        }
    }

    /**
     * PlayerController需要实现：ConnectionCallback()
     */
    val defaultConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The test passes when mediaBrowser is null or connected and blocks registration only
            // when a browser exists but reports that it is not connected.
            if (mediaBrowser?.isConnected != false) {
                registerCallback() //on-connect
            }
        }

        override fun onConnectionFailed() {
        }
    }

    val defaultControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            val bundle = metadata.bundle
            // Bundle.getString yields null for a missing key and getLong yields 0, so absent
            // fields are logged as null or 0 and not skipped.
            Log.d(TAG, "onPlaybackStateChanged|title:" + bundle.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
            Log.d(TAG, "onPlaybackStateChanged|artist:" + bundle.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
            Log.d(TAG, "onPlaybackStateChanged|album:" + bundle.getString(MediaMetadataCompat.METADATA_KEY_ALBUM))
            Log.d(TAG, "onPlaybackStateChanged|albumArtist:" + bundle.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST))
            Log.d(TAG, "onPlaybackStateChanged|duration:" + bundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
            Log.d(TAG, "onPlaybackStateChanged|trackNumber:" + bundle.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER))
            Log.d(TAG, "onPlaybackStateChanged|year:" + bundle.getLong(MediaMetadataCompat.METADATA_KEY_YEAR))
            Log.d(TAG, "onPlaybackStateChanged|tracks:" + bundle.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS))
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            //此处发生任何PlaybackState变化
            //在更新在onPlaybackStateChanged的时候一定要和PlaybackState的状态机进行对应
            Log.d(TAG, "onPlaybackStateChanged|state:" + state.state + ", position:" + state.position + ", speed:" + state.playbackSpeed)
            // Only these six states get their own line; any other state, such as buffering or
            // error, appears only in the general log line above.
            when (state.state) {
                PlaybackStateCompat.STATE_NONE -> Log.d(TAG, "onPlaybackStateChanged|STATE_NONE")
                PlaybackStateCompat.STATE_STOPPED -> Log.d(TAG, "onPlaybackStateChanged|STATE_STOPPED")
                PlaybackStateCompat.STATE_PAUSED -> Log.d(TAG, "onPlaybackStateChanged|STATE_PAUSED")
                PlaybackStateCompat.STATE_PLAYING -> Log.d(TAG, "onPlaybackStateChanged|STATE_PLAYING")
                PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> Log.d(TAG, "onPlaybackStateChanged|STATE_SKIPPING_TO_PREVIOUS")
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> Log.d(TAG, "onPlaybackStateChanged|STATE_SKIPPING_TO_NEXT")
            }
        }
    }

    private fun registerCallback() {
        // This does nothing when getController returns null, so no callback is attached if the
        // activity has no media controller at connect time.
        getController()?.registerCallback(defaultControllerCallback)
    }

    fun getController(): MediaControllerCompat? {
        // Returns the controller previously set on the activity from getActivity(), or null when
        // none has been set.
        return MediaControllerCompat.getMediaController(getActivity())
    }
}
