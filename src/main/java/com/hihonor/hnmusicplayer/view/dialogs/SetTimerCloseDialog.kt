/*
 * Offers timed-close choices through the shared select-and-confirm dialog, configured in init from
 * App.context and the player view model. The list comes from a string array whose entries at
 * indices 2 to 5 are replaced with minute-formatted strings. The initial selection is the view
 * model's current close-time index, and confirming passes the chosen index back to it. The
 * selection survives recreation through the saved instance state.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.content.Context
import android.os.Bundle
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R

class SetTimerCloseDialog : SelectConfirmDialog("", null, "", 0) {
    private val TAG = SetTimerCloseDialog::class.java.simpleName

    private val SAVED_POSITION_TAG = "SetTimerCloseDialog.POSITION"
    init {
        val context: Context = App.context
        val timerCloseItemList: Array<String> = context.resources.getStringArray(R.array.timed_close_list)
        // Requires the array to have at least six entries; the numbers 10, 20, 30 and 60 fill each
        // string's format argument.
        timerCloseItemList[2] = context.resources.getString(R.string.after_10_minute, 10)
        timerCloseItemList[3] = context.resources.getString(R.string.after_20_minute, 20)
        timerCloseItemList[4] = context.resources.getString(R.string.after_30_minute, 30)
        timerCloseItemList[5] = context.resources.getString(R.string.after_60_minute, 60)

        val select: Int = App.playerViewModel.getIndexOfCloseTime()
        reset(
            context.getString(R.string.timed_close),
            object : SelectConfirmEvent {
                override fun onConfirm(select: Int, name: String) {
                    // The list position is passed unchanged, so the array order must line up with
                    // the indices setCloseTimeByIndex takes.
                    App.playerViewModel.setCloseTimeByIndex(select)
                }

                override fun onGetItemList(): MutableList<String> {
                    return timerCloseItemList.toMutableList()
                }

                override fun onGetItemListContentDescription(): MutableList<String> {
                    return mutableListOf()
                }
            },
            null,
            select
        )
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val (pos) = getSelect()
        outState.putInt(SAVED_POSITION_TAG, pos)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState ?: return
        // A missing key falls back to position 0 rather than the view model's index used at
        // construction.
        setSelect(savedInstanceState.getInt(SAVED_POSITION_TAG, 0))
    }
}
