/*
 * Reads and sets the music stream volume through AudioManager, and passes system volume-change
 * broadcasts on to a single listener. registerVolumeOnChangeListener registers this object as a
 * receiver and stores the listener. onReceive forwards only music-stream changes to that listener.
 * unregisterVolumeOnChangeListener removes the receiver and clears the listener, so each
 * registration needs a matching unregistration.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.util.Log

object VolumeUtils : BroadcastReceiver() {
    val TAG: String = VolumeUtils::class.java.simpleName

    /**
     * 系统音量变化的广播需要注册
     */
    private const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    private const val EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE"
    /**
     * Only one listener is kept, and registering again replaces it.
     */
    private var mListener: VolumeOnChangeListener? = null
    private fun getManager(context: Context): AudioManager {
        return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    fun getMaxVolume(context: Context): Int {
        return getManager(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    fun getMinVolume(context: Context): Int {
        return getManager(context).getStreamMinVolume(AudioManager.STREAM_MUSIC)
    }

    fun getVolume(context: Context): Int {
        return getManager(context).getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == VOLUME_CHANGED_ACTION) {
            // A missing stream type reads as -1 and is ignored, while a missing value reads as 0
            // and is still delivered.
            val streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
            if (streamType == AudioManager.STREAM_MUSIC) {
                val currentVolume = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0)
                Log.d(TAG, "System volume changed: $currentVolume")
                // 回调音量变化
                mListener?.onChange(currentVolume)
            }
        }
    }

    fun registerVolumeOnChangeListener(context: Context, volumeListener: VolumeOnChangeListener) {
        val iFilter = IntentFilter()
        iFilter.addAction(VOLUME_CHANGED_ACTION)
        context.registerReceiver(this, iFilter)
        mListener = volumeListener
    }

    fun setVolume(context: Context, volumeValue: Int, showUi: Boolean = false) {
        // Sounds and vibration are always suppressed. With showUi the system volume panel is shown
        // as well, so setVolume(ctx, 5, true) passes both flags.
        var flags = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        if (showUi) {
            flags = AudioManager.FLAG_SHOW_UI or flags
        }
        getManager(context).setStreamVolume(
            AudioManager.STREAM_MUSIC, volumeValue, flags
        )
    }

    /**
     * The listener argument is not compared; whatever listener is stored gets cleared.
     */
    fun unregisterVolumeOnChangeListener(context: Context, volumeListener: VolumeOnChangeListener) {
        context.unregisterReceiver(this)
        mListener = null
    }

    interface VolumeOnChangeListener {
        fun onChange(volumeValue: Int)
    }
}
