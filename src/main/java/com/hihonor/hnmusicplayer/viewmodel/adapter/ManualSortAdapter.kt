/*
 * Shows a mutable song list that the user reorders by dragging, using the advrecyclerview
 * draggable library. Stable ids from each song's id let the library track rows while they move.
 * onMoveItem reorders songs in place, so anyone holding the same list sees the new order after a
 * drag. A drag can only start on the handle image and may drop anywhere, and the whole list is
 * rebound when each drag starts and ends.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils

class ManualSortAdapter(val songs: MutableList<Song>) :
    RecyclerView.Adapter<ManualSortAdapter.ViewHolder>(),
    DraggableItemAdapter<ManualSortAdapter.ViewHolder> {
    private val TAG = "ManualSortAdapter"

    init {
        // Stable ids come from getItemId, which returns Song.id, so two songs with equal ids would
        // report the same id.
        setHasStableIds(true)
    }


    override fun getItemCount(): Int = songs.size

    override fun getItemId(position: Int): Long {
        return songs[position].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_manual_songs,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val song = songs[position]
        holder.songName.text = song.title
        // For an unknown artist, ArtistUtils fills the subtitle. Otherwise it reads "artist -
        // album", so artist "A" and album "B" give "A - B".
        if (ArtistUtils.isUnknownArtist(song.artistName)) {
            ArtistUtils.setArtistName(holder.subName, song)
        } else {
            "${song.artistName} - ${song.albumName}".also { holder.subName.text = it }
        }
    }

    // Dragging may only start when the touch falls horizontally within the drag handle
    override fun onCheckCanStartDrag(holder: ViewHolder, position: Int, x: Int, y: Int): Boolean {
        val iv = holder.dragView
        // Only the horizontal coordinate is compared and y is ignored. For example, with the
        // handle at x=900 and width 96, touches from 900 to 996 start a drag.
        return iv.x <= x && x <= iv.x + iv.width
    }

    override fun onGetItemDraggableRange(holder: ViewHolder, position: Int): ItemDraggableRange? {
        // Returning null sets no range limit, so an item may be dragged across the whole list.
        return null
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // Removes the item, then inserts it at toPosition. For [A,B,C,D] moving from 0 to 2,
        // removeAt(0) leaves [B,C,D], and add(2, A) gives [B,C,A,D].
        songs.add(toPosition, songs.removeAt(fromPosition))
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean {
        return true
    }

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), DraggableItemViewHolder {
        val dragView: ImageView = view.findViewById(R.id.drag_iv)
        val songName: TextView = view.findViewById(R.id.item_text)
        /**
         * The library writes this holder's drag flags through setDragStateFlags and reads them
         * through getDragStateFlags or getDragState. All three go through this one object.
         */
        private val dragState = DraggableItemState()
        override fun getDragState(): DraggableItemState = dragState
        val subName: TextView = view.findViewById(R.id.item_sub_text)
        override fun getDragStateFlags(): Int {
            return dragState.flags
        }

        override fun setDragStateFlags(flags: Int) {
            dragState.flags = flags
        }

    }
}
