/*
 * Turns media-button broadcasts into action strings for MusicPlayerService. Play, pause, stop,
 * next and previous keys start the service at once. Headset-hook and play-pause presses are
 * counted instead: each press queues a delayed main-thread message carrying the count. When that
 * message fires, one press toggles pause, two skip and three rewind. A partial wake lock is held
 * until no message is pending, and the click state, handler and wake lock live in the companion,
 * so every receiver instance shares them.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.os.PowerManager.WakeLock
import android.util.Log
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.media.session.MediaButtonReceiver

class MusicButtonReceiver : MediaButtonReceiver() {
    companion object {
        var lastClickTime = 0L
        var clickCounter = 0
        var wakeLock: WakeLock? = null
        var handler: Handler? = null
    }

    val TAG: String = MusicButtonReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        Log.v(TAG, "Received intent: $intent")
        // abortBroadcast is only allowed on ordered broadcasts, so a handled press consumes the
        // broadcast only in that case.
        if (handleIntent(context, intent) && isOrderedBroadcast) {
            abortBroadcast()
        }
    }

    fun handleIntent(context: Context, intent: Intent): Boolean {
        val intentAction = intent.action
        if (Intent.ACTION_MEDIA_BUTTON != intentAction) {
            return false
        }
        return handleMediaButtonIntent(context, intent)
    }

    fun handleMediaButtonIntent(context: Context, intent: Intent): Boolean {
        val keyEvent =
            intent.extras?.let { BundleCompat.getParcelable(it, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java) }
                ?: return false
        val keyCode = keyEvent.keyCode
        val action = keyEvent.action
        // A zero event time falls back to wall-clock time, so the click-gap test still has a
        // timestamp.
        val eventTime = if (keyEvent.eventTime != 0L) keyEvent.eventTime else System.currentTimeMillis()
        var command: String? = null
        when (keyCode) {
            KeyEvent.KEYCODE_HEADSETHOOK -> command = "com.hihonor.hnmusicplayer.togglepause"
            KeyEvent.KEYCODE_MEDIA_PAUSE -> command = "com.hihonor.hnmusicplayer.pause"
            KeyEvent.KEYCODE_MEDIA_PLAY -> command = "com.hihonor.hnmusicplayer.play"
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> command = "com.hihonor.hnmusicplayer.rewind"
            KeyEvent.KEYCODE_MEDIA_NEXT -> command = "com.hihonor.hnmusicplayer.skip"
            KeyEvent.KEYCODE_MEDIA_STOP -> command = "com.hihonor.hnmusicplayer.stop"
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> command = "com.hihonor.hnmusicplayer.togglepause"
            else -> {

            }
        }
        // Key-up events follow every press and are rejected here, so each press is handled once.
        if (action != KeyEvent.ACTION_DOWN) {
            return false
        }
        if (command != null) {

            // Auto-repeat events from a held key are ignored, so holding the button counts as one
            // press.
            if (keyEvent.repeatCount == 0) {
                when (keyCode) {
                    KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {

                        // Clicks further apart than 400 ms start a new click sequence
                        if (eventTime - lastClickTime >= 400L) {
                            clickCounter = 0
                        }

                        clickCounter++
                        Log.i(TAG, "Got headset click, count:$clickCounter")
                        // Only the latest count in a sequence is delivered. Presses at 0 ms and
                        // 300 ms first queue count 1, then replace it with count 2, which fires
                        // 400 ms after the second press and skips.
                        getHandle().removeMessages(2)
                        val message = getHandle().obtainMessage(2,
                            clickCounter, 0, context)
                        // A third press is sent at once, since no higher count is handled, and the
                        // counter restarts for the next sequence.
                        val delay = if (clickCounter < 3) 400L else 0L
                        if (clickCounter >= 3) {
                            clickCounter = 0
                        }

                        lastClickTime = eventTime
                        acquireWakeLock(context, message, delay)
                    }
                    else -> startService(context, command)
                }
                return true
            }
        }

        return false
    }

    @SuppressLint("InvalidWakelockTag")
    fun acquireWakeLock(context: Context, message: Message, delay: Long) {
        // The lock is created once and is not reference-counted, so the repeated acquires of a
        // click sequence need only one release.
        if (wakeLock == null) {
            val applicationContext = context.applicationContext
            val powerManager = ContextCompat.getSystemService(applicationContext, PowerManager::class.java)
            wakeLock =
                powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HonorAudioPlayer:Wakelock headset button")
            wakeLock!!.setReferenceCounted(false)
        }
        Log.i(TAG, "Acquiring wake lock and sending message ${message.what}")
        // The 10-second timeout frees the lock even if releaseWakeLock never runs.
        wakeLock!!.acquire(10000)
        getHandle().sendMessageDelayed(message, delay)
    }

    @SuppressLint("HandlerLeak")
    fun getHandle(): Handler {
        if (handler == null) {
            // Every message this handler receives, whatever its what value, ends in
            // releaseWakeLock.
            handler = object : Handler(Looper.getMainLooper()) {

                override fun handleMessage(message: Message) {
                    if (message.what == 2) {
                        handleDoubleClickMessage(message)
                    }
                    releaseWakeLock()
                }

            }
        }
        return handler!!
    }

    fun handleDoubleClickMessage(message: Message) {
        val clickCount = message.arg1
        var command: String? = null
        Log.i(TAG, "Handling headset click, count:$clickCount")
        // Counts outside 1 to 3 send nothing.
        when (clickCount) {
            1 -> command = "com.hihonor.hnmusicplayer.togglepause"
            2 -> command = "com.hihonor.hnmusicplayer.skip"
            3 -> command = "com.hihonor.hnmusicplayer.rewind"
            else -> {
            }
        }
        if (command == null) {
            return
        }
        // handleMediaButtonIntent put the broadcast's context into obj.
        val context = message.obj as Context
        startService(context, command)
    }

    fun startService(context: Context, executeIntentAction: String) {
        val service = Intent(context, MusicPlayerService::class.java)
        service.action = executeIntentAction
        try {
            context.startService(service)
        }catch(e: Exception){
            // If the plain start throws, the service is started through the foreground-service
            // path instead.
            ContextCompat.startForegroundService(context, service)
        }

    }

    fun releaseWakeLock() {
        // While a newer click message is still queued, the lock stays held; that message's own
        // delivery releases it later.
        if (getHandle().hasMessages(2)) {
            Log.i(TAG, "Still has messages pending, do not releasing wake lock")
            return
        }
        if (wakeLock != null) {
            Log.i(TAG, "Releasing wake lock")
            wakeLock!!.release()
            // Clearing the field makes the next acquireWakeLock create a fresh lock.
            wakeLock = null
        }
    }

}
