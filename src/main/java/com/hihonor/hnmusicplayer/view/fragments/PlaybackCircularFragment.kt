/*
 * Shows the playing song's cover spinning in a circle, an audio visualizer, and data-bound info
 * and action rows driven by the shared player view model. onViewCreated binds the views, exposes
 * the included child views through the base-class properties and builds the rotation animator.
 * Between onResume and onPause the fragment is registered as a refresh callback, and the
 * visualizer is attached to the media session either at once or after the session helper connects.
 * Each refresh starts, resumes, pauses or restarts the spin to match the current song and play
 * state.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentPlaybackCircularCoverBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.VisualizerUtils
import com.hihonor.hnmusicplayer.view.helper.MediaSessionHelper
import com.hihonor.hnmusicplayer.view.helper.RefreshViewHelper

open class PlaybackCircularFragment : AbsCoverFragment(R.layout.fragment_playback_circular_cover),
    RefreshViewHelper.Callback {

    override val TAG: String = PlaybackCircularFragment::class.java.simpleName

    private var binding: FragmentPlaybackCircularCoverBinding? = null

    /**
     * Last song seen by onRefreshAction; starting as the empty song makes the first real song
     * count as a change.
     */
    private var song = Song.emptySong

    /**
     * These override base-class properties and point at views inside the included info and action
     * layouts; they stay null until onViewCreated.
     */
    override var title: MaterialTextView? = null
        protected set
    override var artistName: MaterialTextView? = null
        protected set
    override var songEffects: MaterialTextView? = null
        protected set
    override var playBarStyle: MaterialTextView? = null
        protected set

    open var actionFavorite: AppCompatImageButton? = null
        protected set
    override var actionTimer: AppCompatImageButton? = null
        protected set
    override var actionRing: AppCompatImageButton? = null
        protected set
    override var actionMore: AppCompatImageButton? = null
        protected set
    private var rotateAnimator: ObjectAnimator? = null

    private fun initAnimation() {
        // With a single value the animator spins from the image's current rotation to 360 degrees;
        // from 0 that is one linear turn every 10000 ms, or 36 degrees per second, repeated
        // without end.
        rotateAnimator =
            ObjectAnimator.ofFloat(binding?.playerImage, View.ROTATION, 360f).apply {
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                duration = 10 * 1000L
            }
    }

    private fun initVisualizer() {
        val circleVisualizer = binding?.circleVisualizer ?: return
        val audioSessionId = MediaSessionHelper.sessionId
        // -1 means no audio session is available yet
        if (audioSessionId != -1) {
            Log.d(TAG, "audio session id $audioSessionId")
            VisualizerUtils.apply {
                setSessionId(audioSessionId)
                registerCallback(circleVisualizer)
            }
        }
    }

    /**
     * Undoes what onResume set up, so refreshes and visualizer data stop while the fragment is not
     * in the foreground.
     */
    override fun onPause() {
        super.onPause()
        App.playerViewModel.removeCallback(this)
        binding?.circleVisualizer?.apply {
            VisualizerUtils.unRegisterCallback(this)
            VisualizerUtils.reset()
        }
    }

    /**
     * Example: when song A plays and B starts, end stops A's spin, isStarted then reads false and
     * the spin starts fresh for B; a merely paused animator resumes where it stopped; with the
     * empty song or no playback it is paused unless already paused.
     */
    override fun onRefreshAction(highlightStripeColor: Int, backgroudColor: Int) {
        if (App.playerViewModel.currentSong.id != song.id) {
            song = App.playerViewModel.currentSong
            rotateAnimator?.end()
        }
        if (App.playerViewModel.currentSong.id != Song.emptySong.id && App.playerViewModel.isCurrentPlaying()) {
            if (rotateAnimator?.isStarted == false) {
                rotateAnimator?.start()
            } else if (rotateAnimator?.isPaused == true) {
                rotateAnimator?.resume()
            }
        } else if (rotateAnimator?.isPaused == false) {
            rotateAnimator?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        viewActionButton()
        App.playerViewModel.addCallback(this)
        // The visualizer is attached directly only when the helper is connected and has a session
        // id; otherwise connect runs and the attachment waits for its onConnected callback.
        if (binding != null && binding?.circleVisualizer != null) {
            if (MediaSessionHelper.isConnect && MediaSessionHelper.sessionId != -1) {
                initVisualizer()
            } else {
                MediaSessionHelper.connect(
                    requireContext(),
                    object : MediaSessionHelper.ServiceConnectCallback {
                        override fun onConnected() {
                            initVisualizer()
                        }
                    })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPlaybackCircularCoverBinding.bind(view)
        // The root and both included bindings each need the view model and lifecycle owner so
        // their bound views follow it.
        binding?.viewModel = App.playerViewModel
        binding?.lifecycleOwner = this
        binding?.infoContainer?.viewModel = App.playerViewModel
        binding?.infoContainer?.lifecycleOwner = this
        binding?.actionContainer?.viewModel = App.playerViewModel
        binding?.actionContainer?.lifecycleOwner = this
        title = binding?.infoContainer?.title
        artistName = binding?.infoContainer?.artistName
        songEffects = binding?.infoContainer?.songEffects
        playBarStyle = binding?.infoContainer?.playBarStyle
        actionFavorite = binding?.actionContainer?.actionFavorite
        actionTimer = binding?.actionContainer?.actionTimer
        actionRing = binding?.actionContainer?.actionRing
        actionMore = binding?.actionContainer?.actionMore
        playBarStyle?.text = requireContext().getString(R.string.play_bar_style_circular)

        // The animator is built here, before onResume registers this fragment for refreshes, so
        // onRefreshAction finds it in place.
        initAnimation()
        initView()
    }

    /**
     * GONE hides a button without keeping its space; this runs on every onResume so changed config
     * flags take effect when the screen returns.
     */
    private fun viewActionButton() {
        actionFavorite?.visibility =
            if (DynamicConfigUtils.isHideFavoriteButton) View.GONE else View.VISIBLE
        actionTimer?.visibility =
            if (DynamicConfigUtils.isHideTimerButton) View.GONE else View.VISIBLE
        actionRing?.visibility =
            if (DynamicConfigUtils.isHideRingButton) View.GONE else View.VISIBLE
        actionMore?.visibility =
            if (DynamicConfigUtils.isHideMoreButton) View.GONE else View.VISIBLE
    }
}
