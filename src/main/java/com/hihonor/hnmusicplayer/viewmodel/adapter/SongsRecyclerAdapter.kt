/*
 * Binds a list of songs to rows that show the title, an artist-album line, two icon buttons and a
 * playing-status image, and sends row taps to playback. A tap on the row calls handleOnClick,
 * which works through App.playerViewModel and starts the player with the whole list as context. A
 * long-press or either button instead reports an action code and the song to the
 * OnItemClickListener. Each bind also registers the row's status image with the shared
 * PlayingStatusImageUpdateHelper and asks it to refresh.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.content.Context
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
 * songList is kept by reference and not copied, so edits made by its owner appear only after the
 * adapter is notified.
 */
class SongsRecyclerAdapter(
        private val clickListener: OnItemClickListener,
        private val context: Context,
        private val songList: ArrayList<Song>,
        private val playingHelper: PlayingStatusImageUpdateHelper
) : RecyclerView.Adapter<SongsRecyclerAdapter.MyViewHolder>() {

    override fun getItemCount(): Int {
        return songList.size
    }

    /**
     * Plays the clicked song and opens the player
     */
    fun handleOnClick(song: Song) {
        DynamicConfigUtils.setAllHideStatus(false)
        App.playerViewModel.initTargetSong(song){}
        App.playerViewModel.removeSongsOnFinished(false)
        App.playerViewModel.startPlayerActivityImmediately(song, songList)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val song = songList[position]
        //set text
        holder.songName.text = song.title
        ArtistUtils.setArtistName(holder.artistsName, song)
        // This reads back the text ArtistUtils just set, so the album suffix must come after that
        // call; artist "Adele" with album "25" gives "Adele-25", while an empty album adds no dash
        // and leaves the artist text unchanged.
        val res = StringBuilder(holder.artistsName.text)
        if (song.albumName.isNotEmpty()) {
            res.append("-")
        }
        res.append(song.albumName)
        holder.artistsName.text = res.toString()
        //bind action
        holder.itemView.setOnClickListener {
            handleOnClick(songList[position])
        }

        holder.itemView.setOnLongClickListener {
            // Action codes sent to the listener are 3 for long-press, 0 for the favorite button
            // and 1 for the setting button; returning true consumes the long-press so no click
            // follows it.
            clickListener.onItemClick(3, song)
            true
        }

        holder.button1.setOnClickListener {
            clickListener.onItemClick(0, song)
        }

        holder.button2.setOnClickListener {
            // Only this button's callback is wrapped in ClickHelper.onClick; the other listeners
            // call the listener directly.
            ClickHelper.onClick(it) {
                clickListener.onItemClick(1, song)
            }
        }

        // The image is registered again on every bind, including when a recycled holder shows a
        // different song, and update then refreshes the images the helper holds.
        playingHelper?.add(holder.songPlayingStatus, song)
        playingHelper?.update()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_songs, parent, false)
        return MyViewHolder(itemView)
    }

    interface OnItemClickListener {
        fun onItemClick(btnPos: Int, curSong: Song)
    }

    inner class MyViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val artistsName: TextView = itemView.findViewById(R.id.text_artists_name)
        val button1: ImageView = itemView.findViewById(R.id.btn_songs_favorite)
        val button2: ImageView = itemView.findViewById(R.id.btn_songs_setting)
        val songPlayingStatus: ImageView = itemView.findViewById(R.id.song_playing_status)
    }
}
