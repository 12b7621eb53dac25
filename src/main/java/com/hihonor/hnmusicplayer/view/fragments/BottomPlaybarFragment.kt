/*
 * Shows a compact play bar bound to the shared player view model and keeps its placement in step
 * with that model's state. Tapping the bar opens the playback screen, and the list button opens a
 * playing-queue dialog only when the queue has entries. Observers tied to the view lifecycle move
 * the bar when navigation-bar visibility changes, refresh the status-bar background and set the
 * artist text. The binding lives from onViewCreated until onDestroyView.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentBottomPlaybarBinding
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.view.activities.BaseMainActivity
import com.hihonor.hnmusicplayer.view.dialogs.PlayingListDialog

class BottomPlaybarFragment : Fragment(R.layout.fragment_bottom_playbar) {
    private val TAG = BottomPlaybarFragment::class.java.simpleName

    /**
     * Set in onViewCreated and cleared in onDestroyView, so listeners and observers that read it
     * later do nothing once the view is gone.
     */
    private var binding: FragmentBottomPlaybarBinding? = null

    private var dialog: PlayingListDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentBottomPlaybarBinding.bind(view)
        this.binding = binding
        binding.viewModel = App.playerViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The safe cast means a tap does nothing if the host is not a BaseMainActivity.
        binding.root.setOnClickListener {
            (activity as? BaseMainActivity)?.launchPlaybackActivity()
        }

        binding.actionList.setOnClickListener {
            ClickHelper.onClick(it) {
                val playingQueue = App.playerViewModel.getPlayingQueue()
                // A null or empty queue shows nothing; each valid tap creates a new dialog and
                // replaces the stored reference.
                if (playingQueue != null && playingQueue.isNotEmpty()) {
                    dialog = PlayingListDialog()
                    dialog?.show(childFragmentManager, "")
                }
            }
        }

        App.playerViewModel.apply {
            // These observers are tied to the view's lifecycle, and they read the binding
            // through the nullable field. A callback that arrives while no view is bound changes
            // nothing.
            isShowNavigationBar.observe(viewLifecycleOwner) {
                try {
                    // The container is hidden while its bottom margin is rewritten and then made
                    // visible again, so after this callback it is visible even if it was gone
                    // before; any exception is swallowed.
                    this@BottomPlaybarFragment.binding?.fragmentBottomPlayBarContainer?.visibility = View.GONE
                    (this@BottomPlaybarFragment.binding?.fragmentBottomPlayBarContainer?.layoutParams as ViewGroup.MarginLayoutParams?)?.let { params ->
                        params.bottomMargin = getBarBottomMargin(it)
                    }
                    this@BottomPlaybarFragment.binding?.fragmentBottomPlayBarContainer?.visibility = View.VISIBLE
                } catch (_: Exception) {

                }
            }

            isShowPlayBar.observe(viewLifecycleOwner) {
                try {
                    // requireActivity throws when the fragment is detached, and the catch turns
                    // that into a no-op.
                    ScreenUtils.setStatusBarBackground(requireActivity())
                } catch (_: Exception) {
                }
            }

            artistName.observe(viewLifecycleOwner) { name ->
                try {
                    this@BottomPlaybarFragment.binding?.let { ArtistUtils.setArtistName(it.musicArtist, name) }
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Bar shown: if the navigation bar is taller than dp_32 and the window does not fit system
     * windows, the result is its height plus dp_8 (e.g. 120 px + dp_8). If it fits system windows,
     * the result is dp_8. Otherwise it is dp_32. Bar hidden: dp_24.
     */
    fun getBarBottomMargin(isShowNavigationBar: Boolean): Int {
        var height = 0
        try {
            // If the lookup fails, height stays 0 and only the dp_8 or dp_32 branches can apply.
            height = ScreenUtils.getNavigationBarHeight(requireActivity())
        } catch (_: Exception) {
        }
        val margin = run {
            if (isShowNavigationBar) {
                // A LiveData that has no value yet fails both equality checks and falls through to
                // dp_32.
                if (height > resources.getDimensionPixelSize(R.dimen.dp_32) && App.playerViewModel.isFitsSystemWindows.value == false) {
                    height + resources.getDimensionPixelSize(R.dimen.dp_8)
                } else if (App.playerViewModel.isFitsSystemWindows.value == true) {
                    resources.getDimensionPixelSize(R.dimen.dp_8)
                } else {
                    resources.getDimensionPixelSize(R.dimen.dp_32)
                }
            } else {
                resources.getDimensionPixelSize(R.dimen.dp_24)
            }
        }
        return margin
    }
}
