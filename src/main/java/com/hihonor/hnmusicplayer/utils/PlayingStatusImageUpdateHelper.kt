/*
 * Shows and animates a playing indicator on registered ImageViews for the song now playing and
 * hides it on all others. add maps each view to a song id, and update compares every entry with
 * the current song id and playing flag from App.playerViewModel. The observers registered in init
 * call update whenever the current song or playing state changes, while the owner's lifecycle is
 * active.
 */
package com.hihonor.hnmusicplayer.utils

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.Song

/**
 * [PlayingStatusImageUpdateHelper] 更新播放状态的动画
 *
 */
class PlayingStatusImageUpdateHelper(private val owner: LifecycleOwner) {
    private val imageViewMaps = mutableMapOf<ImageView, Long>()

    /**
     * Only AnimationDrawable images are started or stopped; any other drawable is left unchanged.
     */
    private fun imageViewAnimation(imageView: ImageView, isPlaying: Boolean) {
        if (imageView.drawable is AnimationDrawable) {
            val animationDrawable = imageView.drawable as AnimationDrawable
            if (isPlaying) {
                animationDrawable.start()
            } else {
                animationDrawable.stop()
            }
        }
    }

    private fun setImageViewStatus(
        imageView: ImageView, targetSongPlaying: Boolean, isPlaying: Boolean = false
    ) {
        if (targetSongPlaying) {
            imageView.visibility = View.VISIBLE
            imageViewAnimation(imageView, isPlaying)
        } else {
            // The animation is stopped before the view is hidden.
            imageViewAnimation(imageView, false)
            imageView.visibility = View.GONE
        }
    }

    /**
     * Adding the same view again overwrites its id, so a reused view follows only its latest song.
     */
    fun add(imageView: ImageView, song: Song) {
        imageViewMaps[imageView] = song.id
    }

    fun update() {
        val id = App.playerViewModel.currentSong.id
        // A null playing flag counts as paused: the matching view is shown but not animated.
        val isPlaying = App.playerViewModel.isPlaying.value ?: false
        imageViewMaps.forEach {
            // With current id 7 and entries {A→7, B→3}, A is shown and animates only while
            // playing; B is stopped and hidden.
            if (id == it.value) {
                setImageViewStatus(it.key, true, isPlaying)
            } else {
                setImageViewStatus(it.key, false)
            }
        }
    }

    /**
     * The map is declared above this block, so it already exists if observe calls update at once.
     */
    init {
        App.playerViewModel.currentSongLive.observe(owner) {
            update()
        }
        App.playerViewModel.isPlaying.observe(owner) {
            update()
        }
    }
}
