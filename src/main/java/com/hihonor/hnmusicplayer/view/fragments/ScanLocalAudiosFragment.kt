/*
 * Shows the start screen of a local audio scan: a start button, a button to the filter screen, a
 * duration-filter checkbox and an unsupported-format hint that opens a popup. The checkbox text
 * and state come from PreferenceUtil, and its changes go straight back there. Both navigation
 * buttons go through the activity's scan_nav_fragment controller and report an event afterwards.
 * Back, whether by button or system key, finishes the whole activity.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentScanLocalAudiosBinding
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.view.activities.addOnBackPressed
import com.hihonor.hnmusicplayer.view.widgets.UnSupportedScannerPopupWindow

class ScanLocalAudiosFragment : Fragment() {
    private var _binding: FragmentScanLocalAudiosBinding? = null
    private lateinit var fragmentActivity: FragmentActivity
    private lateinit var backPressedCallback: OnBackPressedCallback

    private val binding get() = _binding!!

    /**
     * Closes the whole activity rather than popping a navigation entry; it returns true to
     * addOnBackPressed.
     */
    private val backPressed = {
        activity?.finish()
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentActivity = activity as FragmentActivity
        val navController = Navigation.findNavController(fragmentActivity, R.id.scan_nav_fragment)
        _binding = FragmentScanLocalAudiosBinding.inflate(layoutInflater)
        binding.btnBack.setOnClickListener {
            activity?.finish()
        }
        // Read only when the view is created, so a duration changed on the filter screen shows
        // once this view is created again.
        binding.textContent2.text = resources.getQuantityString(
            R.plurals.not_scan_less_than_num_seconds_songs,
            PreferenceUtil.filterDuration,
            PreferenceUtil.filterDuration
        )
        binding.textContent2.isChecked = PreferenceUtil.isScanFilterWithDuration
        binding.textContent2.setOnCheckedChangeListener { _, isChecked ->
            PreferenceUtil.isScanFilterWithDuration = isChecked
        }

        binding.scannerBeginBtn.setOnClickListener {
            // Navigation failures are logged and swallowed so the click can't crash the screen;
            // the report below runs whether or not navigation succeeded.
            try {
                navController.navigate(R.id.action_scanLocalAudiosFragment_to_scanningFragment)
            } catch (e: Exception) {
                Log.e(TAG, "scanLocalAudios navigate to scanningUI failed")
            }
            BigDataReporter.report(BigDataReporter.EVENT_ID_START_SCANNING)
        }
        binding.scannerFilterBtn.setOnClickListener {
            try {
                navController.navigate(R.id.action_scanLocalAudiosFragment_to_scanFilterFragment)
            } catch (e: Exception) {
                Log.e(TAG, "scanLocalAudios navigate to scanFilterUI failed")
            }

            BigDataReporter.report(BigDataReporter.EVENT_ID_SCAN_FILTER)
        }

        binding.scannerNotSupportLayout.root.setOnClickListener {
            // A new popup is built on each click and anchored to the hint's icon.
            val popupWindow = UnSupportedScannerPopupWindow(requireContext())
            popupWindow.show(binding.scannerNotSupportLayout.icon)

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback.remove()
        // Cleared after the callback is removed, so later binding reads fail fast instead of
        // holding the old view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.remove()
        backPressedCallback = requireActivity().addOnBackPressed(viewLifecycleOwner, backPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initializes the lateinit callback before onResume replaces it; without this, the remove
        // call in onResume would throw.
        backPressedCallback = requireActivity().addOnBackPressed(this, backPressed)
    }

    companion object {
        private val TAG: String = ScanLocalAudiosFragment::class.java.simpleName
    }
}
