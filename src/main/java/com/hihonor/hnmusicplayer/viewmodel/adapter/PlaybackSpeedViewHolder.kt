/*
 * Holds one playback speed row and exposes only a setter for its R.id.speed label, which
 * PlaybackSpeedAdapter fills when it binds the row.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.R

class PlaybackSpeedViewHolder internal constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    private val option: MaterialTextView = itemView.findViewById(R.id.speed)

    fun setText(str: String) {
        option.text = str
    }
}
