/*
 * Focus is requested by start() and released by stop() or a permanent loss, through one
 * AudioFocusRequest that also registers this player as its listener. Focus changes go through the
 * player's own start() and pause(), so overriding implementations run, and callbacks hear of each
 * resulting state change. lossTransient records whether a regain should resume playback.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service.player

import android.content.ContentUris
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.provider.MediaStore
import com.hihonor.hnmusicplayer.model.data.Song

/**
 * Base of the players: holds audio focus while playing, pauses on focus loss and resumes after a
 * transient loss.
 */
abstract class AbsPlayer(val context: Context) : Player, AudioManager.OnAudioFocusChangeListener {
    private var lossTransient = false
    private val audioManager = context.getSystemService(AudioManager::class.java)
    private val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        .setOnAudioFocusChangeListener(this)
        .build()

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Regaining focus resumes only a pause caused by a transient loss; after a permanent
            // loss or a user pause it does nothing.
            AudioManager.AUDIOFOCUS_GAIN -> if (lossTransient) {
                lossTransient = false
                start()
                callbacks?.onPlayStateChanged()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                pause()
                audioManager.abandonAudioFocusRequest(focusRequest)
                callbacks?.onPlayStateChanged()
            }
            // Ducking is handled like a transient loss, by pausing; the isPlaying check keeps an
            // already paused player from being resumed on regain.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> if (isPlaying) {
                pause()
                lossTransient = true
                callbacks?.onPlayStateChanged()
            }
        }
    }

    /**
     * Clearing the flag means an explicit start cancels any pending resume; the result is true
     * only for AUDIOFOCUS_REQUEST_GRANTED.
     */
    override fun start(): Boolean {
        lossTransient = false
        return audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    override fun pause(): Boolean = true

    override fun stop() {
        audioManager.abandonAudioFocusRequest(focusRequest)
    }

    override fun isLossTransient(): Boolean = lossTransient

    fun getSongFileUri(song: Song): Uri =
        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.mediaId)
}
