/*
 * Supplies rows inflated from item_edit_songs for a RecyclerView, with the item count taken from
 * songs.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song

class EditSongsAdapter : RecyclerView.Adapter<EditSongsAdapter.MyViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count, or reading it throws.
     */
    lateinit var songs:  ArrayList<Song>

    override fun getItemCount(): Int {
        return songs.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        Log.d("EditAlbumAdapter", "xyz onCreateViewHolder")
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_edit_songs, parent, false)


        return MyViewHolder(view)
    }
    /**
     * Keeps no references to the row's child views.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
