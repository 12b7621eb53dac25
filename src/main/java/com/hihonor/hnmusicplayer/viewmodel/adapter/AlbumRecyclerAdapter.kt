/*
 * Shows albums from a shared CopyOnWriteArrayList as item_album rows, each with its name, a
 * pluralised song count, its artist and a cover image. The adapter reads the list by reference, so
 * getItemCount and onBindViewHolder both see its current size, and binding guards against
 * positions past the end. A tap sends code 0 to the listener and a long press sends code 1, each
 * with the row's AlbumListData.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.MusicUtils

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumRecyclerAdapter(
    private val clickListener: OnItemClickListener,
    private val albumDataList: CopyOnWriteArrayList<AlbumListData>
) :
    RecyclerView.Adapter<AlbumRecyclerAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(inflater.inflate(R.layout.item_album, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If the list shrank after layout, binding returns early and the holder keeps whatever it
        // showed before; for example, size 3 and position 3 only logs.
        if (albumDataList.size == 0 || position >= albumDataList.size) {
            Log.e(
                TAG, "onBindViewHolder: invalid position[$position], size[${albumDataList.size}]")
            return
        }
        val data = albumDataList[position]
        holder.albumName.text = data.albumName
        // The count both chooses the plural form and fills the format argument: 1 picks the
        // singular string, and 5 picks the plural with 5 in it.
        holder.songsNumber.text = holder.songsNumber.resources.getQuantityString(
            R.plurals.total_count_of_songs, data.songsNumber,
            data.songsNumber
        )
        ArtistUtils.setArtistName(holder.artistName, data.artistName)
        // The listener's first argument is an action code, not the row position: 0 means tap and 1
        // means long press.
        holder.itemView.setOnClickListener { clickListener.onItemClick(0, data) }
        holder.itemView.setOnLongClickListener {
            clickListener.onItemClick(1, data)
            true
        }

        // The cover is loaded in a coroutine on the main dispatcher, so bind returns before the
        // image is set. firstOrNull passes null when the album has no songs.
        GlobalScope.launch(Dispatchers.Main) {
            MusicUtils.loadAlbumImage(holder.albumImage, data.albumId, data.songs.firstOrNull())
        }
    }

    override fun getItemCount(): Int {
        return albumDataList.size
    }

    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
            data: AlbumListData
        )
    }

    /**
     * Looks up each row's views once when it is inflated, so rebinds reuse them.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val albumName: TextView = itemView.findViewById(R.id.album_name)
        val songsNumber: TextView = itemView.findViewById(R.id.album_number)
        val artistName: TextView = itemView.findViewById(R.id.art_name)
        val albumImage: ImageView = itemView.findViewById(R.id.image_album)
    }

    companion object {
        private const val TAG = "AlbumRecyclerAdapter"
    }
}
