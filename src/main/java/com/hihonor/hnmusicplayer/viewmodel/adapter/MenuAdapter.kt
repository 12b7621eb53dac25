/*
 * Renders a menu from pairs. The first element is the label, cast to CharSequence, and the second
 * is a no-argument action run on tap through ClickHelper. A pair holding other types throws a cast
 * exception: at bind for the label, or at click for the action.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.ClickHelper

class MenuAdapter(
    var list: List<Pair<*, *>>
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.menu_tv)
        val border: View = view.findViewById(R.id.bottom_border)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only row 0 gets new title layout params, wrap_content in both directions with zero
        // margins. Other rows keep the params from the layout.
        if (position == 0) {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(0, 0, 0, 0)
            holder.title.layoutParams = params
        }
        val item = list[position]
        // The last row does not show its bottom border.
        if (position == list.size - 1) {
            holder.border.visibility = View.GONE
        }
        holder.title.text = item.first as CharSequence
        // On tap, the action is looked up from list using the position captured at bind time.
        holder.itemView.setOnClickListener {
            ClickHelper.onClick(it) {
                (list[position].second as () -> Unit).invoke()
            }
        }
    }

}
