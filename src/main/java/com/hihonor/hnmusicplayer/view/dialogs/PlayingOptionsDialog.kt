/*
 * Shows a bottom dialog with a volume slider and a vertical list of playing options, with the
 * layout bound to App.playerViewModel. onCreateView inflates the binding, then runs
 * initAudioVolume and initOptions. Volume flows both ways: a user drag on the slider goes to
 * VolumeUtils.setVolume, and changes reported through VolumeUtils come back in onChange, which
 * moves the slider and swaps the speaker icon. The listener registered in initAudioVolume is
 * removed in onDestroy, and any configuration change dismisses the dialog.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.slider.Slider
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogPlayingOptionBinding
import com.hihonor.hnmusicplayer.utils.LaunchUtils
import com.hihonor.hnmusicplayer.utils.VolumeUtils
import com.hihonor.hnmusicplayer.viewmodel.adapter.PlayingOptionsAdapter

class PlayingOptionsDialog : BaseBottomDialog(), PlayingOptionsAdapter.OnItemClickListener,
    VolumeUtils.VolumeOnChangeListener {

    private lateinit var binding: DialogPlayingOptionBinding

    private var mPlayingOptionsAdapter: PlayingOptionsAdapter? = null

    private fun initAudioVolume() {
        binding.volumeBar.apply {
            valueFrom = VolumeUtils.getMinVolume(requireContext()).toFloat()
            valueTo = VolumeUtils.getMaxVolume(requireContext()).toFloat()
            value = VolumeUtils.getVolume(requireContext()).toFloat()
            // Percent is value over the slider range, e.g. range 0..15 with value 6 gives 6 / 15 *
            // 100 = 40, which is fed into the spoken volume string.
            val percent = (value / (valueTo - valueFrom) * 100).toInt()
            contentDescription = getString(R.string.volume, percent)
        }
        // A volume of 0 shows the mute icon; any other value shows the speaker icon, and both
        // listeners below keep the same rule.
        if (VolumeUtils.getVolume(requireContext()) == 0) {
            binding.speakerIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_mute, null))
        } else {
            binding.speakerIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_speaker, null))
        }
        VolumeUtils.registerVolumeOnChangeListener(requireContext(), this)
        // Only user drags are written back; when onChange sets the value in code, fromUser is
        // false, so an external volume change is not pushed back into VolumeUtils.
        binding.volumeBar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                VolumeUtils.setVolume(requireContext(), value.toInt())
                if (value.toInt() == 0) {
                    binding.speakerIcon.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_mute, null)
                    )
                } else {
                    binding.speakerIcon.setImageDrawable(
                        resources.getDrawable(R.drawable.ic_speaker, null)
                    )
                }
            }
        }
        binding.volumeBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            // The percent is announced once when the finger lifts, not on every step of a drag.
            override fun onStopTrackingTouch(slider: Slider) {
                val percent =
                    (slider.value / (binding.volumeBar.valueTo - binding.volumeBar.valueFrom) * 100).toInt()
                binding.volumeBar.announceForAccessibility(
                    getString(
                        R.string.volume,
                        percent
                    )
                )
            }
        })
    }

    private fun initOptions() {
        binding.options.layoutManager = LinearLayoutManager(context).also { it.orientation = RecyclerView.VERTICAL }
        val isThirdStart = LaunchUtils.isFromThirdStart(requireActivity())
        mPlayingOptionsAdapter = PlayingOptionsAdapter(
            requireContext(),
            R.layout.item_text_single_lines,
            parentFragmentManager,
            isThirdStart,
        )
        mPlayingOptionsAdapter?.setOnItemClickListener(this)
        binding.options.adapter = mPlayingOptionsAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPlayingOptionBinding.inflate(inflater, container, false)
        binding.viewModel = App.playerViewModel
        // Setting this fragment as lifecycle owner lets LiveData bindings in the layout follow the
        // dialog's lifecycle.
        binding.lifecycleOwner = this
        initAudioVolume()
        initOptions()
        binding.cancelButton.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * The dialog is closed rather than laid out again for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        dismiss()
    }

    /**
     * Called through the VolumeUtils registration. It repeats the setup from initAudioVolume so
     * the value, the spoken description and the icon match the new volume.
     */
    override fun onChange(volume: Int) {
        binding.volumeBar.value = volume.toFloat()
        val percent = (binding.volumeBar.value / (binding.volumeBar.valueTo - binding.volumeBar.valueFrom) * 100).toInt()
        binding.volumeBar.contentDescription = getString(R.string.volume, percent)
        if (volume == 0) {
            binding.speakerIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_mute, null))
        } else {
            binding.speakerIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_speaker, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        // Undoes the registration made in initAudioVolume, so this destroyed dialog no longer
        // receives volume callbacks.
        VolumeUtils.unregisterVolumeOnChangeListener(requireContext(), this)
    }

    companion object {
        private val TAG: String = PlayingOptionsDialog::class.java.simpleName
    }
}
