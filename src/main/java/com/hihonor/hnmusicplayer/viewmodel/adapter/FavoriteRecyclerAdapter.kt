/*
 * Shows the favourite songs as a RecyclerView list, one row per entry of the favoriteData list
 * held by reference, with each row inflated from the shared song item layout. Binding fills the
 * title and an "artist-album" line, then wires four touch paths. A row tap starts playback through
 * App.playerViewModel with the whole favourites list as the queue. The two buttons and a long
 * press report to clickListener with an action code. Every bind also registers the row's
 * playing-status image with the shared PlayingStatusImageUpdateHelper and refreshes it.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.content.Context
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

/**
 * favoriteData is read on every bind and count, so a caller that changes this list must notify the
 * adapter itself.
 */
class FavoriteRecyclerAdapter(
    private val clickListener: OnItemClickListener,
    private val context: Context,
    private val favoriteData: ArrayList<Song>,
    private val playingHelper: PlayingStatusImageUpdateHelper
) : RecyclerView.Adapter<FavoriteRecyclerAdapter.MyViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, data: Song)
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter; all views are looked up once
     * per inflated row.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val nextPlay: ImageView = itemView.findViewById(R.id.btn_songs_favorite)
        val setting: ImageView = itemView.findViewById(R.id.btn_songs_setting)
        val artName: TextView = itemView.findViewById(R.id.text_artists_name)
        val playingStatus: ImageView = itemView.findViewById(R.id.song_playing_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_songs, parent, false)
        return MyViewHolder(layout)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Guards against an invalid position before indexing favoriteData.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val data = favoriteData[position]
        // ArtistUtils fills artName first, and that text becomes the prefix the album name is
        // appended to below.
        ArtistUtils.setArtistName(holder.artName, data)
        val strBuild = StringBuilder(holder.artName.text)
        // The dash is added only for a non-empty album, so artist "A" with album "B" shows "A-B",
        // and with an empty album shows "A".
        if (!data.albumName.isNullOrEmpty()) {
            strBuild.append("-")
        }
        strBuild.append(data.albumName)
        holder.artName.text = strBuild.toString()
        holder.songName.text = data.title

        // The row's song becomes the target and the full favourites list becomes the player's
        // queue.
        holder.itemView.setOnClickListener {
            DynamicConfigUtils.setAllHideStatus(false)
            App.playerViewModel.initTargetSong(data) {}
            App.playerViewModel.removeSongsOnFinished(false)
            App.playerViewModel.startPlayerActivityImmediately(
                data, favoriteData
            )
        }
        // Action codes passed to the listener: 0 next button, 1 setting button, 3 long press
        holder.nextPlay.setOnClickListener {
            clickListener.onItemClick(
                0,
                data
            )
        }
        holder.setting.setOnClickListener {
            // The listener runs only when ClickHelper.onClick invokes this block, unlike the next
            // button, which calls the listener directly.
            ClickHelper.onClick(it) {
                Log.d("adapter", "kzr enter onclick")
                clickListener.onItemClick(
                    1,
                    data
                )
            }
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
        // Runs on every bind, including rebinds of recycled holders, so the helper is given the
        // row's current song before update refreshes the status images.
        playingHelper.add(holder.playingStatus, data)
        playingHelper.update()
    }

    override fun getItemCount(): Int {
        return favoriteData.size
    }
}
