/*
 * Shows the play queue in a RecyclerView, one row per Song, with a title, an artist/album line, a
 * playing-status icon, a remove button and a divider. The caller drives it through setPlayAt,
 * which stores the current index and the playing state and then rebinds every row. On each bind,
 * setStatus animates only the matching row's icon. Row taps and remove taps go to the listeners
 * registered through the two setters.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils

class PlayingListAdapter(
    private var mResource: Int,
    playList: List<Song>
) : RecyclerView.Adapter<PlayingListAdapter.ViewHolder>() {
    /**
     * Index of the current row; -1 matches no row, so no status icon shows until setPlayAt is
     * called.
     */
    private var mPlayAt = -1
    private var mPlaying: Boolean = false
    private var mPlayList: List<Song> = playList
    private var itemOnItemCheckClickListener: onItemCheckClickListener? = null
    private var itemOnItemClickListener: onItemClickListener? = null
    private var playAt = -1

    override fun getItemCount(): Int {
        return mPlayList.size
    }

    val isPlaying: Boolean
        get() = mPlaying

    fun getPlayAt(): Int {
        return mPlayAt
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val song: Song = mPlayList[position]
        holder.title.text = song.title
        var artistName: String = song.artistName
        if (ArtistUtils.isUnknownArtist(artistName)) {
            // The localized placeholder replaces an unknown artist before the subtitle is built,
            // so it counts as a non-empty artist below.
            artistName = holder.title.context.getString(R.string.unknown_artist_name)
        }
        val text: MaterialTextView = holder.text
        // If both parts are present the subtitle is artist - album, for example A - B. An empty
        // artist gives the album or an empty string, and an empty album gives the artist alone.
        text.setText(
            if (artistName.length > 0 && song.albumName.length > 0) artistName + " - " + song.albumName else if (artistName.length == 0) if (mPlayList.get(position).albumName.length > 0) song.albumName else "" else artistName
        )
        // Runs on every bind because holders are recycled: a view that last showed the playing row
        // must have its animation stopped and its icon hidden here.
        setStatus(holder, mPlayAt == position, mPlaying)
        holder.remove.setOnClickListener {
            val itemCount: Int = mPlayList.size
            // The position is read at click time and is -1 once the holder is detached from a row,
            // so the range check drops such clicks.
            val adapterPosition: Int = holder.adapterPosition
            if (adapterPosition >= 0 && adapterPosition < itemCount) {
                if (itemOnItemCheckClickListener != null) {
                    itemOnItemCheckClickListener!!.onItemCheckClick(
                        holder.itemView,
                        holder.adapterPosition
                    )
                }
            }
        }
        holder.itemView.setOnClickListener {
            val itemCount: Int = mPlayList.size
            val adapterPosition: Int = holder.adapterPosition
            if (adapterPosition >= 0 && adapterPosition < itemCount) {
                if (itemOnItemClickListener != null) {
                    itemOnItemClickListener!!.onItemClick(
                        holder.itemView,
                        holder.adapterPosition
                    )
                }
            }
        }
        // Long press is consumed without any further action
        holder.itemView.setOnLongClickListener {
            mPlayList.size
            holder.adapterPosition
            true
        }

        // Only the last row hides its divider; recycled holders must be set visible again for the
        // other rows.
        if (position == itemCount - 1) {
            holder.buttonLine.visibility = View.INVISIBLE
        } else {
            holder.buttonLine.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(mResource, parent, false)
        return ViewHolder(view)
    }

    fun setOnItemCheckClickListener(onItemCheckClickListener: onItemCheckClickListener) {
        this.itemOnItemCheckClickListener = onItemCheckClickListener
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        this.itemOnItemClickListener = onItemClickListener
    }

    /**
     * Rebinding all rows lets both the old and the new current row update their status icon.
     */
    fun setPlayAt(mPlayAt: Int, mPlaying: Boolean) {
        this.mPlayAt = mPlayAt
        this.mPlaying = mPlaying
        notifyDataSetChanged()
    }

    private fun setStatus(holder: ViewHolder, select: Boolean, option: Boolean) {
        val statusIcon = holder.status.drawable
        if (statusIcon != null && statusIcon is AnimationDrawable) {
            // A selected row that is playing starts the animation, a selected row that is paused
            // stops it, and every other row stops it.
            if (select) {
                if (option) {
                    if (!statusIcon.isRunning) {
                        statusIcon.start()
                    }
                } else if (statusIcon.isRunning) {
                    statusIcon.stop()
                }
            } else {
                statusIcon.stop()
            }
        }
        // Visibility is set even when the drawable is not an AnimationDrawable.
        holder.status.visibility = if (select) View.VISIBLE else View.GONE
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: MaterialTextView = itemView.findViewById(R.id.title)
        val text: MaterialTextView = itemView.findViewById(R.id.text)
        val status: AppCompatImageView = itemView.findViewById(R.id.play_status)
        val remove: AppCompatImageButton = itemView.findViewById(R.id.actionRemove)
        val buttonLine: View = itemView.findViewById(R.id.buttonLine)

    }

    interface onItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    interface onItemCheckClickListener {
        fun onItemCheckClick(view: View?, position: Int)
    }
}
