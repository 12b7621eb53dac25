/*
 * Shows artists from a shared CopyOnWriteArrayList as item_artists rows, each with the artist name
 * and a pluralised song count. The image view is looked up in the holder but is not set in this
 * adapter. A tap reports code 0 and a long press reports code 1, each with the row's
 * ArtistListData. Binding skips positions at or past the current list size and only logs them.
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
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.utils.ArtistUtils

import java.util.concurrent.CopyOnWriteArrayList

class ArtistRecyclerAdapter(
    private val clickListener: OnItemClickListener,
    private val artistsList: CopyOnWriteArrayList<ArtistListData>
) :
    RecyclerView.Adapter<ArtistRecyclerAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(parent.context)
        return MyViewHolder(inflate.inflate(R.layout.item_artists, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // If the list is empty or shorter than position, the row is left unbound. For example,
        // size 2 and position 2 returns here.
        if (artistsList.size == 0 || position >= artistsList.size) {
            Log.e(
                TAG, "onBindViewHolder: invalid position[${position}], size[${artistsList.size}]")
            return
        }
        val data = artistsList[position]
        ArtistUtils.setArtistName(holder.artistName, data.name)
        // Resources come from the image view's context, which is the row's context. A count of 1
        // gives the singular string, and other counts give the plural with the number filled in.
        holder.songsNumber.text = holder.artistImage.context.resources.getQuantityString(
            R.plurals.total_count_of_songs, data.count,
            data.count
        )
        // The first argument is an action code (0 for a tap, 1 for a long press), not the adapter
        // position.
        holder.itemView.setOnClickListener { clickListener.onItemClick(0, data) }
        holder.itemView.setOnLongClickListener {
            clickListener.onItemClick(1, data)
            true
        }
    }

    override fun getItemCount(): Int {
        return artistsList.size
    }

    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
            data: ArtistListData
        )
    }

    /**
     * Caches the row's views once per inflation for reuse in later binds.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val artistImage: ImageView = itemView.findViewById(R.id.image_artists)
        val artistName: TextView = itemView.findViewById(R.id.artists_name)
        val songsNumber: TextView = itemView.findViewById(R.id.song_number)
    }

    companion object {
        private const val TAG = "ArtistRecyclerAdapter"
    }
}
