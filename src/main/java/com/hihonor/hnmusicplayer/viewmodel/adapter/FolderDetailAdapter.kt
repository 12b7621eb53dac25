/*
 * Lists the songs of one folder in a RecyclerView, using the same row layout and touch wiring as
 * the favourites list. The caller supplies folderData, which backs binding and the item count.
 * updateData removes deleted songs from that same list in place and then forces a full rebind. A
 * row tap plays the tapped song, with a snapshot of the folder's songs as the queue. The buttons
 * and a long press go to clickListener with an action code, and each bind registers the row's
 * status image with the shared PlayingStatusImageUpdateHelper.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper

class FolderDetailAdapter(
    private val clickListener: OnItemClickListener,
    private val folderData: List<Song>,
    private val playingHelper: PlayingStatusImageUpdateHelper
) :
    RecyclerView.Adapter<FolderDetailAdapter.MyViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, data: Song)
    }

    /**
     * Precondition: the list given to the constructor must really be an ArrayList, or this cast
     * throws ClassCastException. Each entry removes only the first equal element, and entries that
     * are absent remove nothing. notifyDataSetChanged then rebinds every row because the changed
     * positions are not tracked.
     */
    fun updateData(songs: List<Song?>) {
        for (deleteItem in songs) {
            (folderData as ArrayList<Song?>).remove(deleteItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Nested rather than inner, so holders keep no reference to the adapter.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val nextPlay: ImageView = itemView.findViewById(R.id.btn_songs_favorite)
        val seting: ImageView = itemView.findViewById(R.id.btn_songs_setting)
        val songPlayingStatus: ImageView = itemView.findViewById(R.id.song_playing_status)
        val artName: TextView = itemView.findViewById(R.id.text_artists_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.d("FolderDetailAdapter", "kzr onCreateViewHolder")
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_songs, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = folderData[position]
        var artistName = data.artistName
        // A null, empty or unknown artist is replaced by the localized unknown-artist string.
        if (artistName.isNullOrEmpty() || ArtistUtils.isUnknownArtist(artistName)) {
            artistName =
                holder.itemView.resources.getString(R.string.unknown_artist_name)
        }
        // The dash and album are appended unconditionally. For example, an empty artist with album
        // "X" shows the unknown-artist text followed by "-X".
        artistName += "-${data.albumName}"
        holder.artName.text = artistName
        holder.songName.text = data.title

        holder.itemView.setOnClickListener {
            DynamicConfigUtils.setAllHideStatus(false)
            App.playerViewModel.initTargetSong(data) {}
            App.playerViewModel.removeSongsOnFinished(false)
            // toMutableList hands the player a new list, so later removals through updateData do
            // not change the queue already started.
            App.playerViewModel.startPlayerActivityImmediately(
                data, folderData.toMutableList()
            )
        }
        // Action codes passed to the listener: 1 setting button, 0 next button, 3 long press
        holder.seting.setOnClickListener {
            // The listener runs only when ClickHelper.onClick invokes this block. The next button
            // below calls the listener directly.
            ClickHelper.onClick(it) {
                clickListener.onItemClick(
                    1,
                    data
                )
            }
        }
        holder.nextPlay.setOnClickListener {
            clickListener.onItemClick(
                0,
                data
            )
        }
        holder.itemView.setOnLongClickListener {
            clickListener.onItemClick(
                3,
                data
            )
            // Returning true consumes the long press, so the row's plain click handler does not
            // also fire.
            true
        }
        // Registered on every bind, so a recycled holder's status image is paired with its newly
        // bound song before update runs.
        playingHelper.add(holder.songPlayingStatus, data)
        playingHelper.update()
    }

    override fun getItemCount(): Int {
        return folderData.size
    }

}
