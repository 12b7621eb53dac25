/*
 * Lets the user set scan filters: a minimum-duration slider and a hidden-songs switch, both read
 * from and written straight to PreferenceUtil, plus a link to the folder-selection screen.
 * onCreateView wires every view. Each user move of the slider updates the stored duration, the
 * detail text and the row's accessibility description together, and releasing the slider announces
 * the new value. Back handling goes through a callback first registered in onViewCreated and
 * replaced in onResume, so onViewCreated must run before onResume touches the lateinit field.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.google.android.material.slider.Slider
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentScanFilterBinding
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.view.activities.addOnBackPressed

class ScanFilterFragment : Fragment() {
    private var _binding: FragmentScanFilterBinding? = null
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Non-null view of _binding; it throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!

    /**
     * Shared handler for system back: it pops this screen off the navigation stack and returns
     * true as the result passed to addOnBackPressed.
     */
    private val backPressed = {
        findNavController().popBackStack()
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentActivity = activity as FragmentActivity
        // Looked up through the activity's scan_nav_fragment host rather than this fragment, and
        // captured by the folder-selection click listener below.
        val navController = Navigation.findNavController(fragmentActivity, R.id.scan_nav_fragment)
        _binding = FragmentScanFilterBinding.inflate(layoutInflater)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // The duration is both the plural quantity and the format argument, e.g. 30 picks the
        // plural form for 30 and inserts 30.
        binding.filterByDurationDetail.text = this.resources.getQuantityString(
            R.plurals.not_show_less_than_num_duration_file,
            PreferenceUtil.filterDuration,
            PreferenceUtil.filterDuration
        )
        binding.filterByDurationLayout.contentDescription =
            binding.filterByDuration.text.toString() + "," + binding.filterByDurationDetail.text
        // Fixed range of 0 to 120; the stored duration assigned below must lie inside it for the
        // slider to accept it.
        binding.scanAudioDurationSlider.valueFrom = 0f
        binding.scanAudioDurationSlider.valueTo = 120f
        binding.scanAudioDurationSlider.value = PreferenceUtil.filterDuration.toFloat()
        binding.scanAudioDurationSlider.contentDescription =
            binding.filterByDurationDetail.text.toString()
        // Only user drags are persisted, so the value set programmatically above doesn't write
        // back. value.toInt() truncates, e.g. 45.8 stores 45.
        binding.scanAudioDurationSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                PreferenceUtil.filterDuration = value.toInt()
                binding.filterByDurationDetail.text = this.resources.getQuantityString(
                    R.plurals.not_show_less_than_num_duration_file,
                    PreferenceUtil.filterDuration,
                    PreferenceUtil.filterDuration
                )
                // Rebuilt with the same title, comma and detail pattern as at creation, so screen
                // readers hear the new duration.
                binding.filterByDurationLayout.contentDescription =
                    binding.filterByDuration.text.toString() + "," + binding.filterByDurationDetail.text
            }
        }
        binding.scanAudioDurationSlider.addOnSliderTouchListener(object :
            Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }

            // Announces once when the finger lifts rather than on every change, using the slider's
            // current value.
            override fun onStopTrackingTouch(slider: Slider) {
                binding.scanAudioDurationSlider.announceForAccessibility(
                    this@ScanFilterFragment.resources.getQuantityString(
                        R.plurals.not_show_less_than_num_duration_file,
                        slider.value.toInt(),
                        slider.value.toInt()
                    )
                )
            }
        })
        binding.selectScanFolderView.setOnClickListener {
            navController.navigate(R.id.action_scanFilterFragment_to_scannerSelectFolderFragment)
        }
        binding.showHiddenSongsLayout.contentDescription =
            binding.showHiddenSongs.text.toString() + "," + binding.showHiddenSongsDetail.text
        // Set before the listener is attached, so the initial state isn't written back to
        // preferences.
        binding.switchHiddenKey.isChecked = PreferenceUtil.isHiddenSongsShowed
        binding.switchHiddenKey.setOnCheckedChangeListener { _, isChecked ->
            PreferenceUtil.isHiddenSongsShowed = isChecked
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes whichever callback onResume last registered.
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // Replaces the previous registration on every resume, bound to the view lifecycle.
        backPressedCallback.remove()
        backPressedCallback = requireActivity().addOnBackPressed(viewLifecycleOwner, backPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First registration, tied to the fragment's lifecycle. It initializes the lateinit field
        // that onResume and onDestroyView remove, so it must come before them.
        backPressedCallback = requireActivity().addOnBackPressed(this, backPressed)
    }
}
