/*
 * Shows a full-screen dialog for reordering songs by drag and drop and saves the resulting order
 * of song ids. The song list is loaded when the object is constructed. It is then handed to the
 * drag-enabled adapter and read again by the confirm button, so both work on the same list
 * instance. Cancel closes without saving. Confirm picks the favorites or the songs preference from
 * the dialog type argument.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.hihonor.hnmusicplayer.Constants
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentManualSortBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.viewmodel.adapter.ManualSortAdapter

class ManualSortFragment : DialogFragment(R.layout.fragment_manual_sort) {
    private val fragmentTag = "ManualSortFragment"
    private var binding: FragmentManualSortBinding? = null
    /**
     * Shared by the adapter and the confirm handler; whatever order it holds when confirm is
     * tapped is the order of ids that gets saved.
     */
    private var list = mutableListOf<Song>()

    companion object {
        val TAG: String = "ManualSortFragment"
    }

    init {
        list.clear()
        list.addAll(PersistLargeDataUtils.getSongsForOrder())
    }

    fun initView() {
        binding?.cancel?.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        binding?.ivConfirm?.setOnClickListener {
            // With no arguments this is null and the songs order is saved; a missing key falls
            // back to the songs dialog type.
            val type = arguments?.getInt(
                "bundle_key_dialog_type",
                Constants.SortDialogType.DIALOG_SONGS_FRAGMENT.ordinal
            )
            if (type != null && type == Constants.SortDialogType.DIALOG_FAVOR_FRAGMENT.ordinal) {
                PreferenceUtil.favoriteSortManual(list.map { it.id })
            } else {
                PreferenceUtil.songsSortManual(list.map { it.id })
            }
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
        binding?.songList?.let { view ->
            view.layoutManager = LinearLayoutManager(view.context)
            val adapter = ManualSortAdapter(list)
            val dragDropManager = RecyclerViewDragDropManager()
            // The wrapped adapter, not the plain one, is installed so the drag manager can drive
            // item moves, and attaching the manager lets it handle touches on this view.
            view.adapter = dragDropManager.createWrappedAdapter(adapter)
            view.itemAnimator = DraggableItemAnimator()
            dragDropManager.attachRecyclerView(view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is not shown as a dialog, and then no window styling
        // happens; window features must be requested before the dialog content is set, which is
        // why this runs here.
        dialog?.let { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.decorView.setPadding(0, 0, 0, 0)
                val lp = it.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = requireContext().resources.displayMetrics.heightPixels
                dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        binding = FragmentManualSortBinding.inflate(inflater, container, false)
        // The click listeners and the list setup all go through the binding, so initView has to
        // run after inflation.
        initView()

        return binding?.root
    }
}
