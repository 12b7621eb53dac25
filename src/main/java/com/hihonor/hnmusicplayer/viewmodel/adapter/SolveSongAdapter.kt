/*
 * Lets the user tick songs, keeping the choice in selectMap keyed by row index. The map is filled
 * once, when the first view holder is created, by matching isSelectedSongs on title and mediaId.
 * After that, checkbox toggles, setSelectAll and cancelSelectAll update it. getSelect rebuilds
 * selectSongs from the map, getExist returns the rest, and each toggle reports the new count
 * through changeTitle.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils

class SolveSongAdapter(
    private var songs: List<Song>,
    private var isSelectedSongs: List<Song>,
    private var changeTitle: (Int) -> Unit
) : RecyclerView.Adapter<SolveSongAdapter.ViewHolder>() {
    companion object {
        private val TAG: String = SolveSongAdapter::class.java.simpleName
    }

    private var mIsSelectAll: Boolean = false
    var selectSongs: ArrayList<Song> = ArrayList()
        private set

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val artistName: TextView = view.findViewById(R.id.sub_title)
        var checkBox: CheckBox = view.findViewById(R.id.sheet_box)
    }

    var selectMap = HashMap<Int, Boolean>()
        private set

    /**
     * Changes only the map and the flag, so visible checkboxes update only when the list is
     * rebound.
     */
    fun setSelectAll() {
        for (i in songs.indices) {
            selectMap[i] = true
        }
        mIsSelectAll = true
    }

    fun cancelSelectAll() {
        for (i in songs.indices) {
            selectMap[i] = false
        }
        mIsSelectAll = false
    }

    fun getIsSelectAll(): Boolean {
        return mIsSelectAll
    }

    /**
     * Clears and refills the same selectSongs list on each call, so a list returned earlier
     * changes too. The order follows HashMap iteration, and an index past songs is logged and ends
     * the fill.
     */
    fun getSelect(): ArrayList<Song> {
        selectSongs.clear()
        try {
            for ((key, value) in selectMap) {
                if (value) {
                    selectSongs.add(songs[key])
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "getSelect error")
        }
        return selectSongs
    }

    /**
     * Removes every song equal to a selected one, so duplicates of a selected song are dropped as
     * well.
     */
    fun getExist() = songs.minus(getSelect().toSet())

    override fun getItemCount() = songs.size

    // Marks the songs that were already selected before; runs only once
    private fun initData() {
        // A non-empty map means the seeding already ran, and returning here stops later holder
        // creation from wiping the user's ticks.
        if (selectMap.isNotEmpty()) {
            return
        }
        for (i in songs.indices) {
            // A row starts ticked if any earlier selected song shares both its title and mediaId.
            if (isSelectedSongs.isNotEmpty()) {
                selectMap[i] = false
                for (j in isSelectedSongs) {
                    if (j.title == songs[i].title && j.mediaId == songs[i].mediaId) {
                        selectMap[i] = true
                    }
                }
            } else {
                selectMap[i] = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_add_songs, parent, false)
        initData()
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is cleared before isChecked is set, so rebinding a recycled holder does not
        // write into another row's entry.
        holder.checkBox.setOnCheckedChangeListener(null)
        val song = songs[position]
        try {
            holder.title.text = song.title
            ArtistUtils.setArtistName(holder.artistName, song)
            val builder = StringBuilder()
            builder.append(holder.artistName.text)
            if (song.albumName.isNotEmpty()) {
                builder.append("-")
            }
            builder.append(song.albumName)
            holder.artistName.text = builder.toString()
        } catch (e: NullPointerException) {
            Log.e(TAG, "it.albumName is null")
        }
        // Relies on initData having filled every index, which onCreateViewHolder ensures before
        // any bind.
        holder.checkBox.isChecked = selectMap[position]!!
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            selectMap[position] = isChecked
            changeTitle(getSelect().size)
            // Keeps mIsSelectAll true exactly when every song is ticked, so unticking one of 10
            // clears it.
            if (mIsSelectAll && getSelect().size != songs.size) {
                mIsSelectAll = false
            }
            if (!mIsSelectAll && getSelect().size == songs.size) {
                mIsSelectAll = true
            }
        }
    }
}
