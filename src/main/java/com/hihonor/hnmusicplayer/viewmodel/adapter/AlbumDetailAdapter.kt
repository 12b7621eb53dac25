/*
 * Lists an album's songs: tapping a row plays it, one button queues it to play next, another opens
 * a settings dialog, and a long press is forwarded to the owner. Removals go through updateData or
 * delete, which both change artistListData in place and redraw every row. delete also reports code
 * 1 to the listener, while a long press reports code 3 with the song. Each bound row registers its
 * status icon with playingHelper so the current track can be marked.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.dialogs.SongsSettingDialog

class AlbumDetailAdapter(
    private val clickListener: OnItemClickListener, private var artistListData:ArrayList<Song>,
    private val fragmentManager: FragmentManager?,
    private val playingHelper: PlayingStatusImageUpdateHelper,
    ) : RecyclerView.Adapter<AlbumDetailAdapter.MyViewHolder>() {

    override fun getItemCount(): Int =artistListData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        Log.d("AlbumDetailAdapter","dev onCreateViewHolder")
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_songs, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Removes each given song by equality, ignoring any not in the list, then redraws all rows.
     */
    fun updateData(songs:List<Song>){
        for(song in songs){
            artistListData.remove(song)
        }
        notifyDataSetChanged()
    }

    /**
     * Reached through the settings dialog's delete callback; the listener gets code 1 with the
     * default empty song.
     */
    fun delete(song: Song){
        artistListData.remove(song)
        clickListener.onItemClick(1)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val song = artistListData[position]
        holder.songName.text = song.title
        holder.songName.text = song.title
        ArtistUtils.setArtistName(holder.artName, song)

        val sb = StringBuilder()
        sb.append(holder.artName.text)

        // Dash only when an album name exists, giving "Artist-Album" or just "Artist".
        if (song.albumName.isNotEmpty())
            sb.append("-")
        sb.append(song.albumName)

        holder.artName.text = sb.toString()
        holder.itemView.setOnClickListener {
            DynamicConfigUtils.setAllHideStatus(false)
            // The song is queued next only when isPlaying is exactly false; a null value skips
            // this. Then it is made the target, removal on finish is turned off, and the player
            // opens with the whole album list.
            if (App.playerViewModel.isPlaying.value == false) {
                App.playerViewModel.addSongToNext(song,true)
            }
            App.playerViewModel.initTargetSong(song,{})
            App.playerViewModel.removeSongsOnFinished(false)
            App.playerViewModel.startPlayerActivityImmediately(song, artistListData)
        }
        holder.itemView.setOnLongClickListener {
            clickListener.onItemClick(3,song)
            return@setOnLongClickListener true
        }
        holder.setIv.setOnClickListener {
            ClickHelper.onClick(it) {
                // The song goes in as Parcelable argument "song"; the dialog is shown only when a
                // fragmentManager was supplied.
                val dialog = SongsSettingDialog()
                dialog.arguments = Bundle()
                dialog.arguments?.apply { putParcelable("song", song) }
                dialog.setDeleteFunc { delete(song) }
                if (fragmentManager != null) {
                    dialog.show(fragmentManager, "Dialog Fragment")
                }
            }
        }
        holder.nextPlayIv.setOnClickListener {
                App.playerViewModel.addSongToNext(song,false)
                ToastUtils.show(holder.itemView.context, R.string.add_to_playlist_next)
        }
        // Registers the recycled icon with this song, then refreshes so it matches the current
        // playback state.
        playingHelper.add(holder.playingStatus, song)
        playingHelper.update()
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songName: TextView = itemView.findViewById(R.id.song_name)
        val nextPlayIv: ImageView = itemView.findViewById(R.id.btn_songs_favorite)
        val setIv: ImageView = itemView.findViewById(R.id.btn_songs_setting)
        val artName: TextView = itemView.findViewById(R.id.text_artists_name)
        val playingStatus: ImageView = itemView.findViewById(R.id.song_playing_status)
    }

    interface OnItemClickListener {
        /**
         * Default song lets callers report only a code.
         */
        fun onItemClick(postion: Int, song: Song = Song.emptySong)
    }

}
