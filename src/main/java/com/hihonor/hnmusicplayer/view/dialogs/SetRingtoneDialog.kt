/*
 * Lets the user set the current song as the alarm or notification ringtone through the shared
 * select-and-confirm dialog. The base is built with empty values and then filled by reset in init,
 * which uses App.context for the title because no fragment context exists yet. The chosen position
 * is saved with the instance state and restored after the view state, so a recreated dialog keeps
 * its highlighted choice.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.content.Context
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.RingtoneUtil
import com.hihonor.hnmusicplayer.view.helper.MusicServiceHelper

class SetRingtoneDialog : SelectConfirmDialog("", null, "", 0) {
    private val TAG = SetRingtoneDialog::class.java.simpleName

    private val SAVED_POSITION_TAG = "SetRingtoneDialog.POSITION"
    init {
        val context: Context = App.context
        reset(
            context.getString(R.string.set_as_ringtone),
            object : SelectConfirmEvent {
                override fun onConfirm(select: Int, name: String) {
                    Log.d(TAG, "onConfirm enter $select $name ")
                    // Position 0 maps to TYPE_ALARM and 1 to TYPE_NOTIFICATION, following the
                    // order of onGetItemList. Any other value becomes -1, which sets nothing but
                    // is still reported.
                    val index = when (select) {
                        0 -> {
                            RingtoneManager.TYPE_ALARM
                        }
                        1 -> {
                            RingtoneManager.TYPE_NOTIFICATION
                        }
                        else -> {
                            -1
                        }
                    }
                    if (index != -1) {
                        RingtoneUtil.setRingtone(requireContext(), MusicServiceHelper.getCurrentSong(), index)
                    }
                    BigDataReporter.reportRingtone(select)
                }
                override fun onGetItemList(): MutableList<String> {
                    return mutableListOf(getString(R.string.alarm_ringtone), getString(R.string.notification_ringtone))
                }

                override fun onGetItemListContentDescription(): MutableList<String> {
                    return mutableListOf()
                }
            },
            null,
            0
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the first component of what getSelect returns is saved.
        val (pos) = getSelect()
        outState.putInt(SAVED_POSITION_TAG, pos)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle means a fresh dialog, so the selection given to reset stays; a missing key
        // restores position 0.
        savedInstanceState ?: return
        setSelect(savedInstanceState.getInt(SAVED_POSITION_TAG, 0))
    }
}
