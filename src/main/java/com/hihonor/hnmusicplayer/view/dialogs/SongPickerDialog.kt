/*
 * Shows a full-screen dialog, anchored to the bottom, that lists songs from an activity-scoped
 * SongsViewModel. The user can pick one song, or several when the multi-pick argument is set.
 * onCreateView reads the arguments, builds the adapter over the dialog's own songs list, observes
 * the view model's songs and then starts the load with the size limit. The adapter keeps checked
 * rows in a position-to-flag map and reports back through two lambdas, which retitle the toolbar
 * and redraw the select-all control. The close icon, the confirm button and the back key each call
 * the host's onConfirm and then dismiss; close and back pass an empty list.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogPickSongBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.swap
import com.hihonor.hnmusicplayer.viewmodel.SongsViewModel

/**
 * 选择歌曲
 */
class SongPickerDialog() : BaseDialogFragment() {

    private lateinit var binding: DialogPickSongBinding
    /**
     * The adapter is given this same list object, so the observer's in-place update is what the
     * adapter shows after notifyDataSetChanged.
     */
    private val songs = ArrayList<Song>()
    val mViewModel by lazy {
        // Scoped to the activity, so this dialog shares the instance with the activity and its
        // other fragments.
        ViewModelProvider(requireActivity())[SongsViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnClickListener, or this cast throws
        // ClassCastException.
        mClickListener = requireActivity() as OnClickListener
    }

    interface OnClickListener {
        fun onConfirm(select: List<Song>)
    }

    lateinit var mClickListener: OnClickListener
    private var isMultiPick: Boolean = false
    private var mAdapter: PickSongAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read before the adapter is built, because the adapter copies isMultiPick when it is
        // constructed.
        arguments?.let {
            isMultiPick = it.getBoolean("bundle_key_multi_pick_flag", false)
        }
        binding = DialogPickSongBinding.inflate(inflater, container, false)
        binding.songList.layoutManager = LinearLayoutManager(context)
        mAdapter = PickSongAdapter(songs, isMultiPick,
            changeTitle = {
                if (isMultiPick) {
                    // The count both selects the plural form and fills its format argument; in
                    // single-pick mode the title stays fixed.
                    binding.tool.title = resources.getQuantityString(
                        R.plurals.selected_total, it, it
                    )
                }
            },
            onSelectAll = { isSelectAll ->
                binding.selectAllIv.setImageResource(
                    if (isSelectAll) R.drawable.ic_select_all_on else R.drawable.ic_select_all_off
                )
                binding.selectAllTv.text =
                    if (isSelectAll) getString(R.string.cancel_select_all) else getString(R.string.select_all)
            })

        binding.songList.adapter = mAdapter
        binding.tool.title =
            if (isMultiPick) resources.getQuantityString(
                R.plurals.selected_total, 0, 0
            ) else getString(
                R.string.select_one_song
            )
        context?.let {
            binding.tool.setTitleTextColor(it.getColor(R.color.primary_text))
        }
        binding.tool.navigationIcon =
            context?.let { AppCompatResources.getDrawable(it, R.drawable.ic_close_dark) }
        binding.tool.setNavigationOnClickListener {
            // Closing reports an empty selection, so the host still gets an onConfirm call.
            mClickListener.onConfirm(ArrayList())
            dismiss()
        }
        binding.toolConfirm.setOnClickListener {
            mAdapter?.let {
                // getSelect returns the adapter's own list, which any later getSelect call clears
                // and refills.
                mClickListener.onConfirm(it.getSelect())
            }
            dismiss()
        }
        binding.selectAll.visibility = if (isMultiPick) View.VISIBLE else View.GONE
        if (isMultiPick) {
            mAdapter?.let { adapter ->
                adapter.notifySelectAll()
                binding.selectAll.setOnClickListener {
                    adapter.triggerSelectAll()
                }
            }
        }

        // 监听数据变化并且更新 mAdapter
        mViewModel.getMediaStoreSongs().observe(viewLifecycleOwner) { songs ->
            this.songs.swap(songs.toMutableList())
            mAdapter?.notifyDataSetChanged()
        }
        arguments?.let {
            // When the key is absent this is -1.
            maxFileSize = it.getLong("bundle_key_max_file_size", -1L)
        }

        context?.let {
            mViewModel.loadMediaStoreSongs(it, maxFileSize)
        }

        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                mClickListener.onConfirm(ArrayList())
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        return binding.root
    }

    override fun onStart() {
        dialog?.let {
            val window = it.window
            if (window != null) {
                window.run {
                    setBackgroundDrawable(ColorDrawable(Color.parseColor("#60000000")))
                    attributes.let { attr ->
                        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
                        attr.height = ViewGroup.LayoutParams.MATCH_PARENT
                        attr.gravity = Gravity.BOTTOM
                    }
                }
            }
            // Touches outside the dialog do not cancel it.
            it.setCanceledOnTouchOutside(false)
        }
        super.onStart()

    }

    private class PickSongAdapter(
        val songs: List<Song>,
        private val isMultiPick: Boolean,
        private var changeTitle: (Int) -> Unit,
        val onSelectAll: (Boolean) -> Unit
    ) :
        RecyclerView.Adapter<PickSongAdapter.PickSongViewHolder>() {

        /**
         * One result list, reused by every getSelect call.
         */
        var selectSongs = ArrayList<Song>()

        fun getSelect(): ArrayList<Song> {
            selectSongs.clear()
            selectMap.forEach {
                // The size check drops flags for positions past the current list; the order of
                // results follows the map's iteration order.
                if (it.value && it.key < songs.size) {
                    selectSongs.add(songs[it.key])
                }
            }
            return selectSongs
        }

        /**
         * Maps position to checked state; entries are only created in onCreateViewHolder, so
         * triggerSelectAll changes only the positions already present.
         */
        private val selectMap = HashMap<Int, Boolean>()

        inner class PickSongViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.title)
            val artistName: TextView = view.findViewById(R.id.sub_title)
            var checkBox: CheckBox = view.findViewById(R.id.sheet_box)

        }

        override fun getItemCount() = songs.size

        //是否均被选中
        var mIsSelectAll: Boolean = false

        //添加全选或者反选
        fun triggerSelectAll() {
            // This flag is changed only here; checking rows one by one leaves it as it is.
            mIsSelectAll = !mIsSelectAll
            selectMap.keys.forEach {
                selectMap[it] = mIsSelectAll
            }
            notifySelectAll()
            notifyDataSetChanged()
        }

        fun notifySelectAll() {
            //通知
            onSelectAll(mIsSelectAll)
        }

        override fun onBindViewHolder(holder: PickSongViewHolder, position: Int) {
            // Cleared before isChecked is set, so a recycled holder's old listener cannot fire and
            // write into selectMap for its previous position.
            holder.checkBox.setOnCheckedChangeListener(null)
            val song = songs[position]
            holder.title.text = song.title
            ArtistUtils.setArtistName(holder.artistName, song)
            // Appends the album to whatever ArtistUtils wrote, e.g. artist "A" and album "B" give
            // "A-B"; an empty album leaves "A".
            holder.artistName.text =
                StringBuilder(holder.artistName.text).apply {
                    if (song.albumName.isNotEmpty()) {
                        append("-")
                    }

                    append(song.albumName)
                }.toString()
            holder.checkBox.isChecked = selectMap[position] ?: false
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (!isMultiPick) {
                    // In single-pick mode every other entry is cleared first, so at most one stays
                    // true.
                    selectMap.keys.forEach {
                        selectMap[it] = false
                    }
                }
                selectMap[position] = isChecked
                changeTitle(getSelect().size)
                if (!isMultiPick) {
                    // Rebinds all rows so the previously checked row now shows unchecked.
                    notifyDataSetChanged()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickSongViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_add_songs, parent, false)
            // Adds a false entry for each position not yet in the map and keeps existing choices.
            for (i in 0 until songs.size) {
                if (!selectMap.containsKey(i)) {
                    selectMap[i] = false
                }
            }
            return PickSongViewHolder(view)
        }

    }

    companion object {
        private val TAG= SongPickerDialog::class.java.simpleName
        /**
         * Held in the companion, so every dialog instance shares one value.
         */
        private var maxFileSize = -1L
    }
}
