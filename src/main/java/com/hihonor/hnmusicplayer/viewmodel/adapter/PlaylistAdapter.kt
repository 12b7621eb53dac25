/*
 * Drives a RecyclerView of playlists in two modes switched by mIsDelete. In normal mode an extra
 * row at position 0 creates a playlist, so adapter position p shows song[p - 1]. In delete mode
 * that row is dropped and p shows song[p]. A long press enters delete mode; from then on, checkbox
 * taps keep each PlaylistData.isSelect and mDeleteList in step and report the list through
 * onClickListener. Row clicks go through showPlaylistDialog, which opens the create dialog, passes
 * the playlist to addSongsToList, or opens OnePlayListActivity.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.PlaylistData
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.view.activities.OnePlayListActivity

/**
 * The owner supplies the callbacks. onClickListener receives the current selection, showDialog
 * handles the create row, addSongsToList receives a playlist id and name, and longClick fires
 * after delete mode is entered.
 */
class PlaylistAdapter(
    @JvmField
    var song: ArrayList<PlaylistData>,
    @JvmField
    var onClickListener: (ArrayList<String>) -> Unit,
    @JvmField
    var showDialog: () -> Unit,
    @JvmField
    var addSongsToList: (Long, String) -> Unit,
    @JvmField
    var longClick: () -> Unit
) :
    RecyclerView.Adapter<PlaylistAdapter.ViewHolder>() {
    /**
     * Chooses the indexing used by getItemCount, onBindViewHolder and the checkbox listener. The
     * long press pairs setting it with notifyDataSetChanged, but backToActivity does not notify.
     */
    var mIsDelete = false

    /**
     * Selected playlists are tracked by name, not by id, and removal drops the first equal name.
     */
    var mDeleteList = arrayListOf<String>()
    /**
     * While true, every delete-mode bind reselects all playlists and rebuilds mDeleteList; a
     * checkbox tap recomputes it.
     */
    var mIsSelectAll = false
    /**
     * While set, it blocks the long press into delete mode, and showPlaylistDialog clears it after
     * forwarding one playlist.
     */
    private var mIsAddSongs = false

    /**
     * Leaves delete mode by clearing every selection flag, both mode-related flags and the name
     * list; the caller must refresh the list.
     */
    fun backToActivity() {
        for (data in song) {
            data.isSelect = false
        }
        mIsDelete = false
        mIsSelectAll = false
        mDeleteList.clear()
    }

    /**
     * Unlike backToActivity, this clears only the per-playlist flags, leaving mDeleteList,
     * mIsSelectAll and the mode untouched.
     */
    fun cancelAllSelect() {
        for (data in song) {
            data.isSelect = false
        }
    }

    /**
     * With onlyName, which is used for the create row that has no count line, the title aligns to
     * the picture's top and bottom; otherwise it is pinned to the parent top above the count. The
     * end margin is dp_73 when isDelete and dp_24 otherwise.
     */
    fun changeNameLp(
        isDelete: Boolean, onlyName: Boolean, context: Context
    ): RelativeLayout.LayoutParams {
        val nameRlp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (onlyName) {
            nameRlp.addRule(RelativeLayout.ALIGN_TOP, R.id.newPicture)
            nameRlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.newPicture)
        } else {
            nameRlp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        nameRlp.topMargin = context.resources.getDimensionPixelSize(R.dimen.dp_11)
        nameRlp.marginStart = context.resources.getDimensionPixelSize(R.dimen.dp_20)
        val marginEndDimensionId = if (isDelete) {
            R.dimen.dp_73
        } else {
            R.dimen.dp_24
        }
        nameRlp.marginEnd = context.resources.getDimensionPixelSize(marginEndDimensionId)
        nameRlp.addRule(RelativeLayout.END_OF, R.id.newPicture)
        nameRlp.addRule(RelativeLayout.ALIGN_PARENT_END)
        return nameRlp
    }

    /**
     * Places the count below the title and after the picture, using the same isDelete end margin
     * as changeNameLp so both lines end at the same edge.
     */
    fun changeCountLp(isDelete: Boolean, context: Context): RelativeLayout.LayoutParams {
        val layoutParam = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParam.marginStart = context.resources.getDimensionPixelSize(R.dimen.dp_20)
        val marginEndDimensionId =
            if (isDelete) {
                R.dimen.dp_73
            } else {
                R.dimen.dp_24
            }
        layoutParam.marginEnd = context.resources.getDimensionPixelSize(marginEndDimensionId)
        layoutParam.addRule(RelativeLayout.END_OF, R.id.newPicture)
        layoutParam.addRule(RelativeLayout.BELOW, R.id.newName)
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_END)
        return layoutParam
    }

    /**
     * The extra row is the create row: 3 playlists give 4 rows in normal mode and 3 in delete
     * mode.
     */
    override fun getItemCount(): Int {
        return when {
            mIsDelete -> {
                song.size
            }

            else -> {
                song.size + 1
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lambda keeps the bind-time position. position - 1 is valid only because this runs
        // outside delete mode and skips the create row at 0.
        holder.itemView.setOnLongClickListener {
            if (!mIsDelete && position != 0 && !mIsAddSongs) {
                mIsDelete = true
                song[position - 1].isSelect = true
                mDeleteList.add(song[position - 1].playlist.playlistName)
                // A full refresh is needed because every row moves by one index (song[k] goes from
                // position k+1 to k) and gains a checkbox.
                notifyDataSetChanged()
                longClick()
            }
            true
        }
        if (mIsDelete) {
            holder.count.visibility = View.VISIBLE
            holder.checkBox.isChecked = song[position].isSelect
            val data = song[position]
            holder.count.text = holder.itemView.context.resources.getQuantityString(
                R.plurals.total_count_of_playlist, data.count.toInt(), data.count.toInt()
            )
            holder.newName.text = data.playlist.playlistName
            holder.newPicture.setImageResource(data.picture)
            holder.checkBox.visibility = View.VISIBLE
            holder.newPicture.setImageResource(R.drawable.ic_playlist_name)
            holder.newName.layoutParams = changeNameLp(true, onlyName = false, holder.itemView.context)
            holder.count.layoutParams =
                changeCountLp(true, holder.itemView.context)
            // Select-all is applied again on every bind, so the flags and the name list are
            // rebuilt from song each time a row is shown.
            if (mIsSelectAll) {
                setAllSelect()
                holder.checkBox.isChecked = true
                selectAllList(song)
            }
            // The selection is reported on every delete-mode bind, not only when it changes.
            onClickListener(mDeleteList)
            if (mDeleteList.size == 0) {
                holder.checkBox.isChecked = false
            }
        } else {
            holder.checkBox.visibility = View.INVISIBLE
            if (position == 0) {
                holder.count.visibility = View.GONE
                //设置新建歌单样式
                holder.newName.text = holder.itemView.context.getString(R.string.create_playlist)
                holder.newName.layoutParams = changeNameLp(false, onlyName = true, holder.itemView.context)
                holder.newPicture.setImageResource(R.drawable.add_new_playlist)
                //主页下的歌单
            } else {
                holder.count.visibility = View.VISIBLE
                val data = song[position - 1]
                holder.count.text = holder.itemView.context.resources.getQuantityString(
                    R.plurals.total_count_of_playlist, data.count.toInt(), data.count.toInt()
                )
                holder.newName.text = data.playlist.playlistName
                holder.newPicture.setImageResource(R.drawable.ic_playlist_name)
                holder.newName.layoutParams = changeNameLp(false, onlyName = false, holder.itemView.context)
                holder.count.layoutParams =
                    changeCountLp(false, holder.itemView.context)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false)
        val holder = ViewHolder(view)
        // Reads adapterPosition at click time, not the bind-time position, and skips NO_POSITION.
        holder.itemView.setOnClickListener { clickView ->
            ClickHelper.onClick(clickView) {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    showPlaylistDialog(position, parent.context)
                }
            }
        }
        //多选事件
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed && holder.adapterPosition != RecyclerView.NO_POSITION) {
                // isPressed limits this block to user taps, so the isChecked assignments made
                // during binding are ignored here. song[position] is indexed directly because
                // checkboxes are shown only in delete mode.
                val position = holder.adapterPosition
                if (!song[position].isSelect && isChecked) {
                    song[position].isSelect = true
                    holder.checkBox.isChecked = true
                    mDeleteList.add(holder.newName.text.toString())
                } else if (song[position].isSelect && !isChecked) {
                    song[position].isSelect = false
                    holder.checkBox.isChecked = false
                    mDeleteList.remove(holder.newName.text.toString())
                    mIsSelectAll = false
                }
                // For example, with 3 playlists and 2 selected this is false; checking the third
                // makes 3 == 3, so it becomes true.
                mIsSelectAll = mDeleteList.size == song.size
                onClickListener(mDeleteList)
            }
        }
        return holder
    }

    fun selectAllList(list: MutableList<PlaylistData>) {
        mDeleteList.clear()
        for (data in list) {
            mDeleteList.add(data.playlist.playlistName)
        }
    }

    fun setAllSelect() {
        for (data in song) {
            data.isSelect = true
        }
    }

    fun setIsAddSongs(mIsAddSongs: Boolean) {
        this.mIsAddSongs = mIsAddSongs
    }

    /**
     * Position 0 outside delete mode is the create row. Every other path uses song[position - 1],
     * which is normal-mode indexing. In delete mode without the add-songs flag, nothing happens.
     */
    fun showPlaylistDialog(position: Int, context: Context) {
        if (position == 0 && !mIsDelete) {
            showDialog.invoke()
        } else {
            if(mIsAddSongs){
                addSongsToList.invoke(song[position - 1].playlist.id,song[position - 1].playlist.playlistName)
                // Cleared so that only one pick is forwarded for each add-songs request.
                mIsAddSongs = false
            }else{
                if (!mIsDelete) {
                    val intent = Intent(context, OnePlayListActivity::class.java)
                    intent.putExtra("playListId", song[position - 1].playlist.id)
                    intent.putExtra("playListName", song[position - 1].playlist.playlistName)
                    context.startActivity(intent)
                }
            }

        }
    }

    /**
     * Looks up the four row views once per inflated row; count is the newCount view and checkBox
     * is sheet_box.
     */
    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        var newPicture: ImageView = view.findViewById(R.id.newPicture)
        var newName: TextView = view.findViewById(R.id.newName)
        var count: TextView = view.findViewById(R.id.newCount)
        var checkBox: CheckBox = view.findViewById(R.id.sheet_box)

    }
}
