/*
 * Shows a single-choice dialog of six playback speeds, preselecting the one stored in
 * PreferenceUtil.playSpeed and writing the confirmed choice back there. The init block builds
 * everything through reset: a title, a callback supplying item labels and accessibility
 * descriptions, and the starting index. The selected position is saved in onSaveInstanceState and
 * reapplied in onViewStateRestored, so it survives recreation.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.os.Bundle
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import java.util.Locale

class PlaybackSpeedDialog() : SelectConfirmDialog("", null, "", 0) {
    val TAG = PlaybackSpeedDialog::class.java.simpleName

    val SAVED_POSITION_TAG = "SetTimerCloseDialog.POSITION"

    init {
        // Stored speeds other than these six exact values fall back to index 2, the 1.0x entry.
        val select =
            when (PreferenceUtil.playSpeed) {
                0.5f -> 0
                0.75f -> 1
                1.0f -> 2
                1.25f -> 3
                1.5f -> 4
                2.0f -> 5
                else -> 2
            }
        reset(App.context.getString(R.string.select_playing_speed_times), object :
            SelectConfirmDialog.SelectConfirmEvent {
            override fun onGetItemList(): MutableList<String> {
                // Item order must match the index-to-speed mapping in init and onConfirm; for
                // example, index 3 is 1.25x in all three places.
                return mutableListOf(
                    getString(R.string.speed_0_5, 0.5), getString(R.string.speed_0_75, 0.75), getString(R.string.speed_1, 1.0),
                    getString(R.string.speed_1_25, 1.25), getString(R.string.speed_1_5, 1.5), getString(R.string.speed_2_0, 2.0)
                )
            }

            override fun onGetItemListContentDescription(): MutableList<String> {
                return mutableListOf(
                    getString(R.string.play_speed_times_0_5, 0.5), getString(R.string.play_speed_times_0_75, 0.75),
                    getString(
                        R.string.play_speed_times_1, 1.0
                    ), getString(R.string.play_speed_times_1_25, 1.25), getString(R.string.play_speed_times_1_5, 1.5),
                    getString(R.string.play_speed_times_2, 2.0)
                )
            }

            // An index outside 0..5 leaves the speed unchanged, yet the current value is still
            // reported.
            override fun onConfirm(index: Int, name: String) {
                when (index) {
                    0 -> PreferenceUtil.playSpeed = 0.5f
                    1 -> PreferenceUtil.playSpeed = 0.75f
                    2 -> PreferenceUtil.playSpeed = 1.0f
                    3 -> PreferenceUtil.playSpeed = 1.25f
                    4 -> PreferenceUtil.playSpeed = 1.5f
                    5 -> PreferenceUtil.playSpeed = 2.0f
                }
                // Locale.ROOT keeps the decimal point fixed, so 1.25f is sent as {SPEED:"1.25"}.
                BigDataReporter.report(
                    990991004,
                    String.format(
                        Locale.ROOT, "{SPEED:\"%s\"}",
                        PreferenceUtil.playSpeed.toString()
                    )
                )
            }
        }, null, select)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVED_POSITION_TAG, getSelect().first)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a saved bundle the index chosen in init is kept; a bundle lacking the key
        // restores position 0.
        if (savedInstanceState == null) {
            return
        }
        setSelect(savedInstanceState.getInt(SAVED_POSITION_TAG, 0))
    }
}
