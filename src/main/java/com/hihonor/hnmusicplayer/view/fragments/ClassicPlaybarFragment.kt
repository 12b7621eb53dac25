/*
 * Runs a classic play bar with a seek slider, a queue button and size reporting, all bound to the
 * shared player view model. Dragging the slider updates shown progress; on release the fragment
 * seeks and announces the new position. A global-layout listener passes container size changes to
 * the view model, and onResume asks it to refresh the background.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentClassicPlaybarBinding
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.view.dialogs.PlayingListDialog

class ClassicPlaybarFragment : Fragment(R.layout.fragment_classic_playbar) {
    private val TAG = ClassicPlaybarFragment::class.java.simpleName

    private var dialog: PlayingListDialog? = null
    private var binding: FragmentClassicPlaybarBinding? = null

    /**
     * Last container size sent to the view model; starting at 0 means a first layout of 0×0 is
     * never reported.
     */
    private var keepWidth: Int = 0
    private var keepHeight: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentClassicPlaybarBinding.bind(view)
        this.binding = binding
        binding.viewModel = App.playerViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.actionList.setOnClickListener {
            ClickHelper.onClick(it) {
                val playingQueue = App.playerViewModel.getPlayingQueue()
                if (playingQueue != null && playingQueue.isNotEmpty()) {
                    dialog = PlayingListDialog()
                    dialog?.show(childFragmentManager, "")
                }
            }
        }

        // Only user-driven changes go further (see onProgressChange), so programmatic slider
        // updates do not loop back.
        binding.progressSlider.addOnChangeListener { _, value, fromUser ->
            onProgressChange(value.toInt(), fromUser)
        }

        binding.progressSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                this@ClassicPlaybarFragment.onStartTrackingTouch()
                this@ClassicPlaybarFragment.binding?.let {
                    // The track thickens to dp_4 while dragging and returns to dp_2 on release.
                    slider.trackHeight = it.root.resources.getDimensionPixelSize(R.dimen.dp_4)
                }
            }

            override fun onStopTrackingTouch(slider: Slider) {
                this@ClassicPlaybarFragment.binding?.let {
                    slider.trackHeight = it.root.resources.getDimensionPixelSize(R.dimen.dp_2)
                }
                // Seeks with the released slider value after the track is restored.
                this@ClassicPlaybarFragment.onStopTrackingTouch(slider.value.toInt())
                this@ClassicPlaybarFragment.binding?.progressSlider?.announceForAccessibility(
                    this@ClassicPlaybarFragment.binding?.viewModel?.progressData?.value?.let {
                        this@ClassicPlaybarFragment.binding?.viewModel?.getProgressSlideContentDescription(slider.value.toLong(), it.duration.toLong())
                    },
                )
            }
        })

        // Runs on every layout pass and returns early once the binding is cleared.
        binding.playerClassicContainer.viewTreeObserver?.addOnGlobalLayoutListener {
            val currentWidth = this.binding?.playerClassicContainer?.width ?: return@addOnGlobalLayoutListener
            val currentHeight = this.binding?.playerClassicContainer?.height ?: return@addOnGlobalLayoutListener
            // For example, a first pass of 1080×200 is stored and reported, an identical pass is
            // ignored, and a later 2340×200 is reported again.
            if (keepWidth != currentWidth || keepHeight != currentHeight) {
                keepWidth = currentWidth
                keepHeight = currentHeight
                App.playerViewModel.updatePlaybackClassicByLayout(keepWidth, keepHeight)
            }
        }
    }

    override fun onResume() {
        // The background is refreshed before the superclass resume runs.
        App.playerViewModel.refreshBackGround()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Unbinding before clearing the field detaches the binding from the view model and
        // lifecycle owner.
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    /**
     * Passes the dragged value and current duration to the view model; it is ignored when
     * progressData has no value.
     */
    fun onProgressChange(progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val progressData = App.playerViewModel.progressData.value
            progressData?.let {
                binding?.viewModel?.doRefreshAction(progress, it.duration)
            }
        }
    }

    fun onStartTrackingTouch() {
        // Marks a seek in progress before the release calls seekTo.
        binding?.viewModel?.isSeeking = true
    }

    fun onStopTrackingTouch(progress: Int) {
        binding?.viewModel?.seekTo(progress)
    }
}
