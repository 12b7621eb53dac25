/*
 * Drives a RecyclerView of albums with one checkbox per row, keeping each row's checked state in
 * selectMap keyed by position rather than in the views. initData fills the map once, on the first
 * onCreateViewHolder, and every bind reads from it. Checkbox clicks write back to the map, pass
 * the new selected count to changeTitle and keep the select-all flag in step.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.MusicUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditAlbumAdapter(
    private val albums: List<AlbumListData>,
    private val isSelectedAlbum: List<AlbumListData>,
    private val changeTitle: (Int) -> Unit) :
        RecyclerView.Adapter<EditAlbumAdapter.ViewHolder>() {

    companion object {
        private val TAG: String = EditAlbumAdapter::class.java.simpleName
    }

    /**
     * Maps a position to its checked state. initData gives every position from 0 until albums.size
     * an entry, and onBindViewHolder depends on that entry being present.
     */
    val selectMap = HashMap<Int, Boolean>()
    private val selectAlbum = ArrayList<AlbumListData>()

    private var mIsSelectAll: Boolean = false

    fun getIsSelectAll(): Boolean {
        return mIsSelectAll
    }

    /**
     * Changes only the map and the flag and does not notify the adapter, so rows that are already
     * bound keep showing their old checkbox until they are bound again.
     */
    fun cancelSelectAll() {
        for (i in 0 until albums.size) {
            selectMap[i] = false
        }
        mIsSelectAll = false
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    /**
     * Rebuilds the shared selectAlbum list on every read, in HashMap iteration order rather than
     * position order. A caller holding an earlier result sees it overwritten by the next read.
     * Keys at or beyond albums.size are skipped.
     */
    val select: ArrayList<AlbumListData> get() {
        selectAlbum.clear()
        for ((key, value) in selectMap) {
            if (value && key < albums.size) {
                selectAlbum.add(albums[key])
            }
        }
        return selectAlbum
    }

    fun initData() {
        // Only the first holder creation fills the map. Later calls return here, so the user's
        // choices are not reset to the pre-selected list.
        if (selectMap.isNotEmpty()) {
            return
        }
        // Pre-check albums that match an already selected one by album and artist name
        for (i in albums.indices) {
            if (isSelectedAlbum.isEmpty()) {
                selectMap[i] = false
            } else {
                selectMap[i] = false
                for (ind in isSelectedAlbum) {
                    // Matching needs both the album name and the artist name to be equal, so two
                    // albums that share both names are both pre-checked.
                    if (ind.albumName == albums[i].albumName && ind.artistName == albums[i].artistName) {
                        selectMap[i] = true
                        break
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        try {
            // The listener is detached before isChecked is set. Otherwise the listener left on a
            // recycled holder would fire and write this row's state into its old position's entry.
            holder.checkBox.setOnCheckedChangeListener(null)

            val albumListData = albums[i]
            val context = holder.albumImage.context
            val songCount = context.resources
                    .getQuantityString(R.plurals.total_count_of_songs,
                            albumListData.songsNumber, albumListData.songsNumber)

            holder.songCount.text = songCount
            ArtistUtils.setArtistName(holder.artName, albumListData.artistName)
            holder.title.text = albumListData.albumName
            holder.albumImage.visibility = View.VISIBLE
            // The image load is posted to the main dispatcher, so it runs after this bind returns.
            GlobalScope.launch(Dispatchers.Main) {
                MusicUtils.loadAlbumImage(holder.albumImage, albumListData.albumId,
                        albumListData.songs.firstOrNull())
            }

            // Throws if initData has not filled position i. The catch below only logs it, which
            // leaves the row partly bound.
            holder.checkBox.isChecked = selectMap[i]!!

            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                selectMap[i] = isChecked
                changeTitle(select.size)
                // Example: with 3 albums all checked the flag is true. Unchecking one gives
                // select.size 2, which clears the flag, and checking it again gives 3, which sets
                // it back.
                if (mIsSelectAll && select.size != albums.size) {
                    mIsSelectAll = false
                }
                if (!mIsSelectAll && select.size == albums.size) {
                    mIsSelectAll = true
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onBindViewHolder error")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_solve_album, parent, false)

        initData()
        return ViewHolder(view)
    }

    /**
     * Like cancelSelectAll, this leaves the adapter un-notified, so bound checkboxes change only
     * on the next bind.
     */
    fun setSelectAll() {
        for (i in 0 until albums.size) {
            selectMap[i] = true
        }
        mIsSelectAll = true
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.title)
        val songCount: TextView = view.findViewById(R.id.sub_title)
        var artName: TextView = view.findViewById(R.id.sub_title_info)
        var checkBox: CheckBox = view.findViewById(R.id.sheet_box)
        val albumImage: ImageView = view.findViewById(R.id.image)
    }
}
