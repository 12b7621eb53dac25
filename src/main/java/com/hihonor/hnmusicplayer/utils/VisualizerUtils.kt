/*
 * Attaches an audio Visualizer to a playback session and passes its captured bytes to the
 * registered callbacks. setSessionId first replaces any earlier instance through reset, then
 * enables FFT capture with this object as the listener. Each capture goes through onCallback to a
 * snapshot of the callback set.
 */
package com.hihonor.hnmusicplayer.utils

import android.media.audiofx.Visualizer
import android.util.Log

object VisualizerUtils : Visualizer.OnDataCaptureListener {
    private val TAG: String = "VisualizerUtils"
    private val mCallbacks = mutableSetOf<VisualizerCallback>()
    private var mVisualizer: Visualizer? = null
    private fun onCallback(data: ByteArray?) {
        if (data != null) {
            // The set is copied under its lock, so callbacks can register or unregister during
            // dispatch without a concurrent modification error. Null captures are dropped.
            for (callback in synchronized(mCallbacks) { mCallbacks.toList() }) {
                callback.onDataReady(data)
            }
        }
    }

    override fun onFftDataCapture(visualizer: Visualizer?, bytes: ByteArray?, i: Int) {
        onCallback(bytes)
    }

    override fun onWaveFormDataCapture(visualizer: Visualizer?, bytes: ByteArray?, i: Int) {
        onCallback(bytes)
    }

    fun registerCallback(callback: VisualizerCallback) {
        synchronized(mCallbacks) { mCallbacks.add(callback) }
    }

    fun reset() {
        if (null != mVisualizer) {
            mVisualizer?.enabled = false
            mVisualizer?.setDataCaptureListener(
                null,
                Visualizer.getMaxCaptureRate() / 2, false, false
            )
            mVisualizer?.release()
        }
        mVisualizer = null
    }

    fun setSessionId(sessionId: Int) {
        if (null != mVisualizer) {
            reset()
        }
        try {
            mVisualizer = Visualizer(sessionId)
            // Index 1 of the range is the largest capture size. The listener asks for FFT data
            // only, at half the maximum rate, so this setup does not feed onWaveFormDataCapture.
            mVisualizer?.captureSize = Visualizer.getCaptureSizeRange()[1]
            mVisualizer?.setDataCaptureListener(
                this,
                Visualizer.getMaxCaptureRate() / 2, false, true
            )
            mVisualizer?.enabled = true
        } catch (e: Exception) {
            Log.e(TAG, "VisualizerUtils create Visualizer failed: ${e.message}")
        }
    }

    fun unRegisterCallback(callback: VisualizerCallback) {
        synchronized(mCallbacks) { mCallbacks.remove(callback) }
    }

    interface VisualizerCallback {
        fun onDataReady(data: ByteArray?)
    }
}
