/*
 * Holds one option row: it sets the label text and hides the row's divider at one fixed position.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.R

class PlayingOptionsViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    var option: MaterialTextView = itemView.findViewById(R.id.option)
    val divider: LinearLayout = itemView.findViewById(R.id.divider)
    fun setText(str: String) {
        option.text = str
    }

    fun hideDivider(position: Int) {
        // Only position 3, the fourth row and the last of a full four-option list, hides its
        // divider.
        if (position == 3) {
            divider.visibility = View.GONE
        }
    }
}
