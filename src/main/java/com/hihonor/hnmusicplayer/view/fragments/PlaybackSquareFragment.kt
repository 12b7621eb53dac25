/*
 * Sets up the square cover layout of the playback screen on top of AbsCoverFragment. onViewCreated
 * binds the shared App.playerViewModel to the root binding and to its info and action containers.
 * It then fills the view fields the base class declares, labels the bar style and calls initView.
 * onResume shows or hides the action buttons according to DynamicConfigUtils flags.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentPlaybackSquareCoverBinding
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils

class PlaybackSquareFragment : AbsCoverFragment(R.layout.fragment_playback_square_cover) {

    override val TAG: String = PlaybackSquareFragment::class.java.simpleName
    private var binding: FragmentPlaybackSquareCoverBinding? = null

    override var layoutRoot: ConstraintLayout? = null
    override var title: MaterialTextView? = null
    override var artistName: MaterialTextView? = null
    override var actionMore: AppCompatImageButton? = null
    override var actionTimer: AppCompatImageButton? = null
    override var actionRing: AppCompatImageButton? = null

    override var songEffects: MaterialTextView? = null
    override var playBarStyle: MaterialTextView? = null
    /**
     * Unlike the other buttons this field is not an override, and in this class only
     * viewActionButton changes its visibility.
     */
    var actionFavorite: AppCompatImageButton? = null

    override fun onResume() {
        super.onResume()
        viewActionButton()
    }

    /**
     * Each button is GONE when its hide flag is true and VISIBLE otherwise. This runs on every
     * resume, so a changed flag takes effect when the user returns to the screen.
     */
    fun viewActionButton() {
        actionFavorite?.visibility = if (DynamicConfigUtils.isHideFavoriteButton) View.GONE else View.VISIBLE
        actionTimer?.visibility = if (DynamicConfigUtils.isHideTimerButton) View.GONE else View.VISIBLE
        actionRing?.visibility = if (DynamicConfigUtils.isHideRingButton) View.GONE else View.VISIBLE
        actionMore?.visibility = if (DynamicConfigUtils.isHideMoreButton) View.GONE else View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPlaybackSquareCoverBinding.bind(view)
        binding?.setViewModel(App.playerViewModel)
        // A lifecycle owner is set on each binding, including the included containers, so that
        // their LiveData-bound expressions update as well.
        binding?.setLifecycleOwner(this)
        binding?.infoContainer?.setViewModel(App.playerViewModel)
        binding?.infoContainer?.setLifecycleOwner(this)
        binding?.actionContainer?.setViewModel(App.playerViewModel)
        binding?.actionContainer?.setLifecycleOwner(this)
        // These assignments all happen before the initView call at the end of the method, so the
        // fields are already set when it runs.
        layoutRoot = binding?.playerImageCover
        title = binding?.infoContainer?.title
        artistName = binding?.infoContainer?.artistName
        songEffects = binding?.infoContainer?.songEffects
        playBarStyle = binding?.infoContainer?.playBarStyle
        actionFavorite = binding?.actionContainer?.actionFavorite
        actionTimer = binding?.actionContainer?.actionTimer
        actionRing = binding?.actionContainer?.actionRing
        actionMore = binding?.actionContainer?.actionMore
        playBarStyle?.text = requireContext().getString(R.string.play_bar_style_square)
        initView()
    }
}
