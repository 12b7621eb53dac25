/*
 * Shows a compact player bar bound to the app-wide player view model, with buttons that forward
 * play mode, play/pause and favorite toggles to it. Setting the lifecycle owner lets data-bound
 * views follow the view model's observable state while the fragment is active.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentMiniPlaybarBinding

open class MiniPlaybarFragment : Fragment(R.layout.fragment_mini_playbar) {
    protected val TAG: String = MiniPlaybarFragment::class.java.simpleName
    private var binding: FragmentMiniPlaybarBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind reuses the view already inflated from the layout given to the constructor.
        binding = FragmentMiniPlaybarBinding.bind(view)
        binding?.viewModel = App.playerViewModel
        binding?.lifecycleOwner = this

        binding?.actionTogglePlayMode?.setOnClickListener {
            App.playerViewModel.togglePlayMode()
        }

        binding?.actionPlayPause?.setOnClickListener {
            App.playerViewModel.togglePlayPause()
        }

        binding?.actionFavorite?.setOnClickListener {
            App.playerViewModel.toggleFavorite()
        }
    }
}
