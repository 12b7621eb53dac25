/*
 * Shows the list of music folders in a RecyclerView, one row per FolderData. Each row shows the
 * folder name, its parent path and a song count. A tap on any row hands that row's FolderData to
 * clickListener.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.FolderData

class FolderRecyclerAdapter(
    private val clickListener: OnItemClickListener,
    private val folderDataList: ArrayList<FolderData>
) :
    RecyclerView.Adapter<FolderRecyclerAdapter.MyViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, data: FolderData)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val folderName: TextView = itemView.findViewById(R.id.folderName)
        val songNumber: TextView = itemView.findViewById(R.id.songsNumber)
        val storagePath: TextView = itemView.findViewById(R.id.storagePath)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = folderDataList[position]
        holder.folderName.text = data.folderName
        holder.storagePath.text = data.parentPath
        // A non-empty countString is shown as given, and otherwise the numeric count is used. For
        // example, an empty countString with count 12 shows "12".
        val audioCount = if (data.countString.isNotEmpty()) {
            data.countString
        } else {
            data.count.toString()
        }
        holder.songNumber.text = audioCount
        holder.itemView.setOnClickListener {
            // The first argument is always the constant 1, whatever row is tapped, so a listener
            // must tell rows apart by the FolderData argument.
            clickListener.onItemClick(
                1,
                data
            )
        }
    }

    override fun getItemCount(): Int {
        // The row count is read from the constructor's list, so changes to that list need a notify
        // call from the owner.
        return folderDataList.size
    }

}
