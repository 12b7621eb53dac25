/*
 * Wraps one Player, created as an OtherPlayer, and forwards the playback service's calls to it
 * while keeping audio effect control sessions in step with play and pause. The player field
 * becomes null after release, and the null-checked accessors then return fallbacks such as false,
 * -1 or 0. play and pause act only when the player's playing state would change, opening the
 * effect session before start and closing it after pause.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service.player

import android.content.Context
import android.content.Intent
import android.media.audiofx.AudioEffect
import com.hihonor.hnmusicplayer.model.data.Song

class PlayerManager(val context: Context) {
    val TAG = PlayerManager::class.java.simpleName

    var player: Player? = createPlayer()

    fun createPlayer(): Player {
        return OtherPlayer(context)
    }

    fun openEffectSession() {
        // Broadcasts the player's audio session id as music content so audio effect apps can
        // attach to this session.
        val intent = Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION)
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getSessionId())
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.packageName)
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC)
        context.sendBroadcast(intent)
    }

    fun closeEffectSession() {
        val intent = Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION)
        // Without a player the close broadcast goes out with no session id.
        if (player !== null) {
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, player!!.sessionId)
        }
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.packageName)
        context.sendBroadcast(intent)
    }

    fun isPlaying(): Boolean {
        return if (player !== null) {
            player!!.isPlaying
        } else {
            false
        }
    }

    fun setNextDataSource(song: Song) {
        val nextMediaPath: String = (player as AbsPlayer).getSongFileUri(song).toString()
        player?.setNextDataSource(nextMediaPath)
    }

    fun seek(whereto: Int, isCoverTransition: Boolean): Int {
        return player!!.seek(whereto, isCoverTransition)
    }

    fun setDataSource(
        song: Song, needUnknownToNet: Boolean, completion: (success: Boolean) -> Unit
    ) {
        // The empty song is matched by identity; it pauses the current player and reports failure
        // without loading anything.
        if (song === Song.emptySong) {
            player?.pause()
            completion(false)
        } else {
            player?.setDataSource(song, needUnknownToNet, completion)
        }
    }

    fun pause(releaseFocus: Boolean, onPause: () -> Unit) {
        if (player !== null && player!!.isPlaying) {
            // Both branches pause, close the effect session and call onPause; with
            // startFadeAnimator the end action runs right away.
            if (releaseFocus) {
                player?.pause()
                closeEffectSession()
                onPause()
            } else {
                startFadeAnimator(player!!, false) {
                    player?.pause()
                    closeEffectSession()
                    onPause()
                }
            }
        }
    }

    fun play(onNotInitialized: () -> Unit) {
        if (player !== null && !player!!.isPlaying) {
            // An unprepared player is left to the caller through onNotInitialized.
            if (!player!!.isInit) {
                onNotInitialized()
            } else {
                openEffectSession()
                startFadeAnimator(player!!, true)
                player?.start()
            }
        }
    }

    fun startFadeAnimator(
        player: Player,
        fadeIn: Boolean, endAction: (Runnable)? = null
    ) {
        // No animation runs: the end action, if given, is invoked immediately and fadeIn is
        // unused.
        endAction?.run()
    }

    fun isLossTransient(): Boolean {
        return if (player !== null) {
            player!!.isLossTransient
        } else {
            false
        }
    }

    fun getProgressMillis(): Int {
        return if (player !== null) {
            // -1 here means there is no player.
            player!!.position()
        } else -1
    }

    fun getDurationMillis(): Int {
        return if (player !== null) {
            player!!.duration()
        } else -1
    }

    fun getSessionId(): Int {
        return if (player !== null) {
            player!!.sessionId
        } else 0
    }

    fun setSpeedPitch(speed: Float, pitch: Float) {
        player?.setSpeedPitch(speed, pitch)
    }

    /**
     * Clearing the field makes the null-checked methods return their fallback values afterwards.
     */
    fun release() {
        player?.release()
        player = null
    }

    fun setCallbacks(callbacks: PlayerCallbacks) {
        player?.setCallbacks(callbacks)
    }
}
