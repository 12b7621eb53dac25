/*
 * Shows a checklist of songs to add, keeping each row's checked state in selectMap keyed by
 * position in songs. The map is seeded once from isSelectedSongs by title match. Row checkbox
 * toggles, setSelectAll and cancelSelectAll all write to selectMap, report the selected count
 * through changeTitle and keep mIsSelectAll in step. getSelect rebuilds the chosen songs from the
 * map.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils

class AddSongAdapter(
    var songs: List<Song>, var isSelectedSongs: List<Song>, var changeTitle: (Int) -> Unit
) : RecyclerView.Adapter<AddSongAdapter.ViewHolder>() {
    /**
     * Position to checked flag; onBindViewHolder reads it with !!, so initData must have filled
     * every index before binding.
     */
    val selectMap = HashMap<Int, Boolean>()
    val selectSongs = ArrayList<Song>()
    /**
     * True while every song is checked; updated by the checkbox listener and both bulk methods.
     */
    private var mIsSelectAll = false

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val artName: TextView = view.findViewById(R.id.sub_title)
        val checkBox: CheckBox = view.findViewById(R.id.sheet_box)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_add_songs, parent, false)
        // Runs on every holder creation, but the early return in initData means only the first
        // call seeds the map.
        initData()
        return ViewHolder(view)
    }

    // Pre-checks every song whose title matches one of the already selected songs
    fun initData() {
        if (selectMap.isNotEmpty()) {
            return
        }
        for (i in songs.indices) {
            if (isSelectedSongs.isNotEmpty()) {
                selectMap[i] = false
                for (s in isSelectedSongs) {
                    // Titles are compared rather than song identity, so every song sharing a title
                    // with a selected song starts checked.
                    if (s.title == songs[i].title) {
                        selectMap[i] = true
                        break
                    }
                }
            } else {
                selectMap[i] = false
            }
        }
    }

    override fun getItemCount() = songs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Cleared before setting isChecked so the listener left on a recycled holder does not
        // write this row's state into its old position.
        holder.checkBox.setOnCheckedChangeListener(null)
        val song = songs[position]
        holder.title.text = song.title
        ArtistUtils.setArtistName(holder.artName, song)
        val sb = StringBuilder()
        sb.append(holder.artName.text)
        if (song.albumName.isNotEmpty()) sb.append("-")
        sb.append(song.albumName)
        holder.artName.text = sb.toString()
        holder.checkBox.isChecked = selectMap[position]!!
        holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
            selectMap[position] = isChecked
            changeTitle(getSelect().size)
            // Example with 3 songs all checked: unchecking one gives 2 ≠ 3 and clears the flag;
            // checking it again gives 3 and sets it back.
            if (mIsSelectAll && getSelect().size != songs.size) {
                mIsSelectAll = false
            }
            if (!mIsSelectAll && getSelect().size == songs.size) {
                mIsSelectAll = true
            }
        }
    }

    fun getIsSelectAll(): Boolean = mIsSelectAll

    fun setSelectAll() {
        for (i in songs.indices) {
            selectMap[i] = true
        }
        changeTitle(getSelect().size)
        mIsSelectAll = true
    }

    fun cancelSelectAll() {
        for (i in songs.indices) {
            selectMap[i] = false
        }
        changeTitle(getSelect().size)
        mIsSelectAll = false
    }

    fun getSelect() : ArrayList<Song> {
        // The same list object is cleared and refilled, so a reference returned earlier changes on
        // the next call; order follows HashMap iteration.
        selectSongs.clear()
        for (pair in selectMap) {
            if (pair.value) {
                selectSongs.add(songs[pair.key])
            }
        }
        return selectSongs
    }
}
