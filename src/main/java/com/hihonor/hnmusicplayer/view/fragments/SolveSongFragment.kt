/*
 * Shows a multi-select list of songs so the user can delete several from a playlist at once. The
 * full list and the starting selection come from PersistLargeDataUtils and go to SolveSongAdapter.
 * The adapter's callback updates the title, the delete button's alpha and the select-all toggle
 * whenever the selection count changes. Confirming in the bottom dialog removes the songs through
 * App.playlistViewModel, from the host OnePlayListActivity's list and from App.playerViewModel.
 * backToActivity then notifies the host and removes the fragment. The host activity must implement
 * BackListener, and deleting also needs it to be OnePlayListActivity.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogSongDeleteBinding
import com.hihonor.hnmusicplayer.databinding.FragmentSolveSongBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.activities.OnePlayListActivity
import com.hihonor.hnmusicplayer.viewmodel.PlayListViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.SolveSongAdapter

class SolveSongFragment : Fragment(R.layout.fragment_solve_song) {

    /**
     * Set in onViewCreated, and later code dereferences it with !!, so the view-handling methods
     * only work after the view exists.
     */
    private var binding: FragmentSolveSongBinding? = null

    /**
     * Both lists are assigned in onViewCreated from PersistLargeDataUtils; reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var isSelectedSongs: ArrayList<Song>
    lateinit var allSongs: ArrayList<Song>
    lateinit var mAdapter: SolveSongAdapter
    lateinit var mBackListener: BackListener
    private val mViewModel by lazy { ViewModelProvider(this)[PlayListViewModel::class.java] }

    interface BackListener {
        fun updateSolveSongUI()
        fun backListener(deleteSongs: ArrayList<Song>, allSongsId: List<Long>, type: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement BackListener.
        mBackListener = requireActivity() as BackListener
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = FragmentSolveSongBinding.bind(view)

        allSongs = PersistLargeDataUtils.allSongsForSolveSong
        isSelectedSongs = PersistLargeDataUtils.isSelectedSongsForSolveSong
        // Refreshes the title, delete button and select-all state whenever the selection count changes
        mAdapter = SolveSongAdapter(allSongs, isSelectedSongs) { songs ->
            binding!!.title.text = resources.getQuantityString(
                R.plurals.selected_total, songs, songs
            )
            // An alpha of 0.4 only dims the delete button; the click handler separately returns
            // early when nothing is selected.
            binding?.deleteLl?.alpha = if (songs == 0) 0.4f else 1f
            // For example, with 10 songs and all 10 selected, the toggle shows the "on" icon and
            // the cancel-select-all text; with 9 selected it switches back.
            if (songs == allSongs.size) {
                binding!!.selectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding?.selectAllTv?.text = getString(R.string.cancel_select_all)
            } else {
                binding!!.selectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding?.selectAllTv?.text = getString(R.string.select_all)
            }
        }
        initView()
    }

    fun backToActivity() {
        mBackListener.updateSolveSongUI()
        // Does nothing if the fragment has no fragmentManager; commit() schedules the removal
        // rather than running it immediately.
        fragmentManager?.beginTransaction()
            ?.remove(this)
            ?.commit()
        // Clears the adapter's selection so no stale picks remain after the host is told to
        // refresh.
        mAdapter.selectSongs.clear()

    }

    override fun onPause() {
        super.onPause()
    }

    fun initView() {
        val layoutManager = LinearLayoutManager(context)
        binding!!.addSongRv.layoutManager = layoutManager
        binding!!.addSongRv.adapter = mAdapter
        binding!!.title.text = resources.getQuantityString(
            R.plurals.selected_total, isSelectedSongs.size, isSelectedSongs.size
        )
        binding!!.back.setOnClickListener { backToActivity() }
        binding!!.deleteLl.setOnClickListener {
            if (mAdapter.getSelect().isEmpty()) {
                return@setOnClickListener
            }
            // The lambda runs only after the user confirms in the dialog.
            showDeleteDialog(context, mAdapter.getSelect().size) {
                // getSelect() is read again at each step, so the selection must stay unchanged
                // until backToActivity clears it at the end.
                App.playlistViewModel.deleteSongsByMediaId(mAdapter.getSelect().map { it.mediaId })
                (activity as OnePlayListActivity).songlist.removeAll(mAdapter.getSelect().toSet())
                (activity as OnePlayListActivity).adapter.notifyDataSetChanged()
                App.playerViewModel.removeSongs(mAdapter.getSelect())
                backToActivity()
            }
        }

        // Toggles between selecting every song and selecting none, updating the icon, label and
        // delete alpha by hand.
        binding!!.selectAllLl.setOnClickListener {
            if (mAdapter.getIsSelectAll()) {
                binding!!.selectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding?.selectAllTv?.text = getString(R.string.select_all)
                binding?.deleteLl?.alpha = 0.4f
                mAdapter.cancelSelectAll()
            } else {
                binding!!.selectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding?.selectAllTv?.text = getString(R.string.cancel_select_all)
                if (isSelectedSongs.isNotEmpty()) {
                    binding?.deleteLl?.alpha = 1.0f
                }
                mAdapter.setSelectAll()
            }
            // Needed here because this path sets the selection directly and updates the title
            // itself instead of through the adapter callback.
            setSelectedTitle()
            mAdapter.notifyDataSetChanged()
        }

        // Makes the initial UI match when the screen opens with every song already selected.
        if (isSelectedSongs.size == allSongs.size) {
            binding!!.selectAllIv.setImageResource(R.drawable.ic_select_all_on)
            binding?.selectAllTv?.text = getString(R.string.cancel_select_all)
            mAdapter.setSelectAll()
        }

        // Dims the delete button at start when the initial selection is empty.
        if (isSelectedSongs.isEmpty()) {
            binding?.deleteLl?.alpha = 0.4f
        }
    }

    fun setSelectedTitle() {
        binding!!.title.text = resources.getQuantityString(
            R.plurals.selected_total, mAdapter.getSelect().size, mAdapter.getSelect().size
        )
    }


    fun showDeleteDialog(context: Context?, size: Int, onDeletePlaylist: () -> Unit) {
        // If context is null, no dialog is shown and the callback never runs.
        context?.run {
            val dialog = AlertDialog.Builder(this, R.style.alertDialogStyle)
                .setView(R.layout.dialog_song_delete)
                .create()
            // Window attributes dock the dialog at the bottom, full width, with a small vertical
            // margin.
            dialog
                .window
                ?.attributes
                ?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.BOTTOM
                    verticalMargin = 0.02f
                }
            dialog.show()
            val v = DataBindingUtil.inflate<DialogSongDeleteBinding>(
                LayoutInflater.from(this), R.layout.dialog_song_delete, null, false
            )
            // Replaces the dialog's content after show() with the bound layout, so the ok and
            // cancel buttons wired below are the ones on screen.
            dialog.setContentView(v.root)
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
            // Fills in the plural confirmation message using the count of songs to delete.
            v.test.text = this@SolveSongFragment.resources.getQuantityString(
                R.plurals.delete_song_from_play_list_confirm_main_msg,
                size,
                size
            )

            v.ok.setOnClickListener {
                // The delete callback runs before the success toast appears and the dialog closes.
                onDeletePlaylist.invoke()
                ToastUtils.show(this, R.string.delete_success)
                dialog.dismiss()
            }

            v.cancel.setOnClickListener { dialog.dismiss() }
        }
    }
}
