/*
 * Hosts the scanner screen in a layout inflated with view binding, with a `ScannerViewModel`
 * obtained from an activity-scoped `ViewModelProvider`. `onCreate` sets the orientation rule, and
 * `onDestroy` asks the view model to back up its data. `onResume` applies dark system bar colors
 * before the base class resumes.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.hihonor.hnmusicplayer.databinding.ActivityScannerBinding
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.viewmodel.ScannerViewModel

class ScannerActivity : BaseMainActivity() {
    companion object {
        val TAG = ScannerActivity::class.simpleName
    }

    private lateinit var binding: ActivityScannerBinding
    lateinit var mScannerViewModel: ScannerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pads and expanded foldables may rotate freely, while other devices are locked to
        // portrait.
        requestedOrientation = if (LayoutHelperUtils.isPad() || LayoutHelperUtils.isExpandState()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityScannerBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // Scoped to this activity, so the same instance survives configuration changes.
        mScannerViewModel = ViewModelProvider(this).get(ScannerViewModel::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including destroys caused by configuration changes.
        mScannerViewModel.backupData()
    }

    override fun onResume() {
        ScreenUtils.setDarkSystemBarColors(this)
        super.onResume()
    }
}
