/*
 * Shows a list of help entries in RecyclerView rows, each with a title and a body the user can
 * expand or collapse. The expanded state is kept in expandMap, keyed by adapter position. The
 * arrow's click listener writes to it, and onBindViewHolder reads it back, so a recycled holder
 * comes back in the right state. The arrow image and its accessibility description always follow
 * the body's visibility. The divider line is hidden on the last row only.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.viewmodel.HelpContent

class HelpAdapter(val helpContentList: ArrayList<HelpContent>) :
    RecyclerView.Adapter<HelpAdapter.MyViewHolder>() {

    /**
     * Maps adapter position to expanded state, and a missing key counts as collapsed. The keys are
     * positions, not entries, so inserting or removing items in helpContentList changes which row
     * a stored flag applies to.
     */
    var expandMap = HashMap<Int, Boolean>()

    inner class MyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val helpTitle: TextView = itemView.findViewById(R.id.help_title)
        val helpContent: TextView = itemView.findViewById(R.id.help_content)
        val showContent: ImageView = itemView.findViewById(R.id.showContent)
        val line: View = itemView.findViewById(R.id.line)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_help_content, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // At NO_POSITION the holder is left as it was.
        if (position == RecyclerView.NO_POSITION) return
        val itemContent = helpContentList[position]
        holder.helpTitle.text = itemContent.title
        holder.helpContent.text = itemContent.content

        // Entries stored as true show the content; all others are bound collapsed.
        if (expandMap.isNotEmpty() && expandMap[position] == true) {
            holder.helpContent.visibility = View.VISIBLE
            holder.showContent.setImageResource(R.drawable.help_arrow2)
            holder.showContent.contentDescription = App.context.getString(R.string.close)

        } else {
            holder.helpContent.visibility = View.GONE
            holder.showContent.setImageResource(R.drawable.help_arrow1)
            holder.showContent.contentDescription = App.context.getString(R.string.more_option)
        }
        // The toggle checks the body's current visibility rather than expandMap, then stores the
        // new state under the position captured at bind time so a later rebind restores it.
        holder.showContent.setOnClickListener {
            if (holder.helpContent.visibility == View.GONE) {
                holder.helpContent.visibility = View.VISIBLE
                holder.showContent.setImageResource(R.drawable.help_arrow2)
                holder.showContent.contentDescription = App.context.getString(R.string.close)

                expandMap[position] = true
            } else {
                holder.helpContent.visibility = View.GONE
                holder.showContent.setImageResource(R.drawable.help_arrow1)
                holder.showContent.contentDescription = App.context.getString(R.string.more_option)

                expandMap[position] = false
            }
        }
        // Holders are reused, so every branch sets the line explicitly. INVISIBLE on the last row
        // hides the line but still reserves its space in the layout.
        if (position == helpContentList.size - 1) {
            holder.line.visibility = View.INVISIBLE
        } else {
            holder.line.visibility = View.VISIBLE
        }
    }


    override fun getItemCount(): Int {
        return helpContentList.size
    }
}
