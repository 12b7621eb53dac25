/*
 * Lists an artist's songs as item_songs rows, each showing the title, an "artist-album" line and a
 * playing-status icon kept by the shared PlayingStatusImageUpdateHelper. Tapping a row drives the
 * global App.playerViewModel directly. A long press, the play-next button and the settings button
 * go to the listener with codes 3, 0 and 1. updateData removes songs from the same list the
 * adapter reads and then redraws every row.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.annotation.SuppressLint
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

class ArtistDetailAdapter(
    private val clickListener: OnItemClickListener,
    private val artistListData: List<Song>,
    private val playingHelper: PlayingStatusImageUpdateHelper
) :
    RecyclerView.Adapter<ArtistDetailAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(inflater.inflate(R.layout.item_songs, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val song = artistListData[position]
        // setArtistName must run first, because the next statement reads that text back and
        // appends to it. For example, artist "A" and album "B" give "A-B".
        ArtistUtils.setArtistName(holder.artName, song)
        holder.artName.text =
            StringBuilder(holder.artName.text).append("-").append(
                song.albumName).toString()
        holder.songName.text = song.title

        holder.itemView.setOnClickListener {
            DynamicConfigUtils.setAllHideStatus(false)
            // The song is queued next only when isPlaying is explicitly false; a null value skips
            // this step.
            if (App.playerViewModel.isPlaying.value == false) {
                App.playerViewModel.addSongToNext(song, true)
            }
            App.playerViewModel.initTargetSong(song) {}
            App.playerViewModel.removeSongsOnFinished(false)
            // The player activity receives a mutable copy of the whole artist list, so it does not
            // change this adapter's data.
            App.playerViewModel.startPlayerActivityImmediately(song, artistListData.toMutableList())
        }
        holder.itemView.setOnLongClickListener {
            clickListener.onItemClick(3, song)
            true
        }

        // No song is passed here, so the listener gets the default Song.emptySong.
        holder.playNext.setOnClickListener { clickListener.onItemClick(0) }

        holder.setting.setOnClickListener {
            // The settings tap goes through ClickHelper.onClick with the tapped view before the
            // listener sees code 1.
            ClickHelper.onClick(it) {
                clickListener.onItemClick(1, song)
            }
        }
        // Each bind registers this row's icon with its song and then refreshes the helper so the
        // icon shows the current play state.
        playingHelper.add(holder.playingStatus, song)
        playingHelper.update()
    }

    override fun getItemCount(): Int {
        return artistListData.size
    }

    /**
     * Each given song removes the first equal element from the backing list, and the cast requires
     * that list to be an ArrayList at runtime. notifyDataSetChanged redraws all rows because the
     * removed positions are not tracked.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(songs: List<Song>) {
        for (i in songs) {
            (artistListData as ArrayList<Song>).remove(i)
        }
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
            data: Song = Song.emptySong
        )
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val playNext: ImageView = itemView.findViewById(R.id.btn_songs_favorite)
        val setting: ImageView = itemView.findViewById(R.id.btn_songs_setting)
        val artName: TextView = itemView.findViewById(R.id.text_artists_name)
        val playingStatus: ImageView = itemView.findViewById(R.id.song_playing_status)
    }
}
