/*
 * Lists the songs of a playlist. Tapping a row starts playback from that song, with the whole list
 * as the queue, and opens the player. Long-press and the more button pass the song to
 * caller-supplied callbacks, and the other button queues the song to play next. Each bound row
 * registers its playing-status icon with the shared PlayingStatusImageUpdateHelper, and the helper
 * is then told to refresh.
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
import com.hihonor.hnmusicplayer.utils.ToastUtils

class OnePlaylistAdapter(
    private val context: Context,
    var songs: List<Song>,
    private val playingHelper: PlayingStatusImageUpdateHelper,
    var onClickListener: (Song) -> Unit,
    var solveSong: (song: Song) -> Unit
) : RecyclerView.Adapter<OnePlaylistAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var songTv: TextView = view.findViewById(R.id.song_name)
        var artistTv: TextView = view.findViewById(R.id.text_artists_name)
        var setIv: ImageView = view.findViewById(R.id.btn_songs_favorite)
        var moreIv: ImageView = view.findViewById(R.id.btn_songs_setting)
        val playingStatus: ImageView = itemView.findViewById(R.id.song_playing_status)
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    /**
     * Returns early on an empty list, and otherwise expects position to be in range. The order is:
     * clear the hide status, set the target song with an empty callback, turn off removing songs
     * on finish, then open the player. The player gets toMutableList(), a new list, so the queue
     * and this adapter's songs are separate objects.
     */
    fun handleOnClick(v: View, position: Int) {
        if (songs.isEmpty()) return
        DynamicConfigUtils.setAllHideStatus(false)
        App.playerViewModel.initTargetSong(songs[position]) {}
        App.playerViewModel.removeSongsOnFinished(false)
        App.playerViewModel.startPlayerActivityImmediately(songs[position], songs.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_playlist_song, parent, false)
        )
        // The row click is set once per holder and reads adapterPosition at click time, so it
        // follows moved rows. NO_POSITION, when the holder has no current position, is ignored.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                handleOnClick(holder.itemView, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.songTv.text = songs[position].title
        ArtistUtils.setArtistName(holder.artistTv, songs[position])
        // Unlike the row click, these listeners capture the bind-time position and are replaced on
        // every bind.
        holder.itemView.setOnLongClickListener {
            solveSong(songs[position])
            true
        }
        holder.moreIv.setOnClickListener {
            ClickHelper.onClick(it) {
                onClickListener(songs[position])
            }
        }
        // Queues the song to play next and shows a confirmation toast.
        holder.setIv.setOnClickListener {
            App.playerViewModel.addSongToNext(songs[position], false)
            ToastUtils.show(context, R.string.add_to_playlist_next)
        }
        // The icon is registered with its current song, and then update() refreshes the helper's
        // status images.
        playingHelper.add(holder.playingStatus, songs[position])
        playingHelper.update()
    }
}
