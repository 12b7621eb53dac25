/*
 * Runs a local song scan and shows its progress and result on screen. onCreateView registers
 * observers on the activity-scoped ScannerViewModel and checks the audio read permission. It then
 * launches scanLocalSongs on an IO coroutine and keeps that job in scanJob, which the back press,
 * the back button and onDestroyView all cancel. The shared scanState field steers the flow: -1
 * means the scan has not started, 0 means it is running, and 1 means it is done, which also
 * changes what the bottom button does.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentScanningBinding
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.view.activities.addOnBackPressed
import com.hihonor.hnmusicplayer.view.widgets.UnSupportedScannerPopupWindow
import com.hihonor.hnmusicplayer.viewmodel.ScannerViewModel
import java.util.ConcurrentModificationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScanningFragment : Fragment() {
    /**
     * The array always holds exactly one permission: READ_MEDIA_AUDIO on API 33 and later,
     * otherwise READ_EXTERNAL_STORAGE.
     */
    private val permissions = arrayListOf<String>().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }.toTypedArray()

    private lateinit var backPressedCallback: OnBackPressedCallback
    private lateinit var fragmentActivity: FragmentActivity
    private val scannerViewModel: ScannerViewModel by activityViewModels()
    private var _binding: FragmentScanningBinding? = null
    /**
     * This getter throws if it is read before onCreateView assigns _binding.
     */
    private val binding: FragmentScanningBinding
        get() =
            _binding!!

    /**
     * Leaving by the system back gesture cancels any scan in progress before the back stack is
     * popped, so the scan does not keep running after the screen is gone.
     */
    private val backPressed = {
        scannerViewModel.scanJob?.cancel()
        findNavController().popBackStack()
        true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentActivity = activity as FragmentActivity
        _binding = FragmentScanningBinding.inflate(inflater)
        binding.textContent1.text = getString(R.string.scanner_scanning, "1%")
        // The observer is tied to the activity's lifecycle, not the view's, so it can outlive this
        // view. That is why it is removed explicitly after completion, on a permission failure and
        // in onDestroyView.
        scannerViewModel.songList.observe(requireActivity()) {
            // -1: scanning has not started yet
            if (scannerViewModel.scanState == -1) {
                Log.d(
                    TAG,
                    "Receive song list change event before scan, size of songs is ${it.size}, " +
                            "so skip this song list change!"
                )
                return@observe
            }
            val totalSongCount = PreferenceUtil.songCountAfterScannerFilter
            Log.d(
                TAG,
                "Local songs has changed after scan, size of songs is ${it.size}, " +
                        "total song count is $totalSongCount"
            )
            // Completion is detected only when the list size exactly equals the stored filtered
            // count. Otherwise progress is computed with integer math: for a total of 200 and 50
            // songs, 50*100/200 gives 25%. Multiplying before dividing keeps small fractions from
            // truncating to 0, and the non-zero check avoids division by zero.
            if (it.size == totalSongCount) {
                scannerViewModel.updateFolderData()
                scannerViewModel.updateScanningResult(it.size)
                // Observing stops here so later list changes do not rerun updateFolderData or
                // report the result again.
                scannerViewModel.songList.removeObservers(requireActivity())
                scannerViewModel.scanState = 1
            } else if (totalSongCount != 0) {
                binding.textContent1.text = getString(
                    R.string.scanner_scanning,
                    "${it.size * 100 / totalSongCount}%"
                )
            }
        }
        scannerViewModel.scanningResult.observe(requireActivity()) {
            Log.d(TAG, "Scanning result changed after scan")
            showScanCompletelyUI(it)
        }
        binding.btnBack.setOnClickListener {
            scannerViewModel.scanJob?.cancel()
            findNavController().popBackStack()
        }
        binding.run {
            scanIcon.setImageResource(R.drawable.ic_scanner)
            scannerNotSupportLayout.root.setOnClickListener {
                UnSupportedScannerPopupWindow(requireContext()).apply {
                    show(scannerNotSupportLayout.icon)
                }
            }
            bottomBtn.setOnClickListener {
                // 0: scanning is in progress
                if (scannerViewModel.scanState == 0) {
                    Log.d(TAG, "Cancel scanning")
                    scannerViewModel.scanJob?.cancel()
                    scannerViewModel.updateScanningResult(0)
                } else {
                    Log.d(TAG, "Back scanning func interface")
                    fragmentActivity.finish()
                }
            }
        }
        // If any permission is denied, the fragment shows a result of 0 and detaches both
        // observers. It returns early, so no scan is launched.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireActivity(), it) == PERMISSION_DENIED) {
                showScanCompletelyUI(0)
                scannerViewModel.songList.removeObservers(requireActivity())
                scannerViewModel.scanningResult.removeObservers(requireActivity())
                return binding.root
            }
        }
        // Only ConcurrentModificationException is caught and logged; any other exception from
        // scanLocalSongs is not handled here.
        scannerViewModel.scanJob = lifecycleScope.launch(Dispatchers.IO) {
            try {
                scannerViewModel.scanLocalSongs()
            } catch (e: ConcurrentModificationException) {
                Log.e(TAG, "Scanning exception is $e")
            }
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // These removals are needed because the observers outlive the view and write to this
        // fragment's binding.
        scannerViewModel.songList.removeObservers(requireActivity())
        scannerViewModel.scanningResult.removeObservers(requireActivity())
        scannerViewModel.scanJob?.cancel()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so the callback already exists when it is removed
        // here. Removing it first keeps two callbacks from stacking, and the new one is bound to
        // viewLifecycleOwner instead of the fragment.
        backPressedCallback.remove()
        backPressedCallback = requireActivity().addOnBackPressed(viewLifecycleOwner, backPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressedCallback = requireActivity().addOnBackPressed(this, backPressed)
    }

    /**
     * Setting scanState to 1 switches the bottom button from cancelling the scan to finishing the
     * activity.
     */
    private fun showScanCompletelyUI(songCount: Int) {
        binding.run {
            scanIcon.setImageResource(R.drawable.ic_scan_success)
            textContent1.text =
                resources.getQuantityString(
                    R.plurals.scanner_simple_scan_have_scan,
                    songCount, songCount
                )
            with(PreferenceUtil) {
                // textContent2 is only made visible when the duration filter is on; nothing here
                // hides it when the filter is off.
                if (isScanFilterWithDuration) {
                    textContent2.visibility = View.VISIBLE
                    textContent2.text =
                        resources.getQuantityString(
                            R.plurals.filter_result_after_scan,
                            filterDuration, filterDuration
                        )
                }
            }
            bottomBtn.text = getString(R.string.scanner_back_to_first_page)
        }
        scannerViewModel.scanState = 1
    }

    companion object {
        private val TAG: String = ScanningFragment::class.java.simpleName
    }
}
