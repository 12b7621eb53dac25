/*
 * Shows one row per folder (name, plural song count, path and a checkbox) and reports each
 * checkbox toggle by position to a single listener. The adapter never writes the new state back
 * into the folder list, so the listener's owner must update selectState if rows should keep their
 * state after rebinding.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.SelectFoldersParam

class ScannerSelectFolderAdapter(private val foldersParamList: List<SelectFoldersParam>) :
    RecyclerView.Adapter<ScannerSelectFolderAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val folderName: TextView = view.findViewById(R.id.folder_name)
        val songCount: TextView = view.findViewById(R.id.song_counts)
        val path: TextView = view.findViewById(R.id.folder_path)
        val selectButton: AppCompatCheckBox = view.findViewById(R.id.btn_select)
    }

    override fun getItemCount(): Int {
        return foldersParamList.size
    }

    /**
     * Must be set through setOnCheckBoxClickListener before any row's checkbox changes, since
     * reading an unset lateinit field throws.
     */
    private lateinit var mOnCheckBoxClickListener: OnCheckBoxClickListener

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folderParam = foldersParamList[position]
        holder.folderName.text = folderParam.name
        // getQuantityString uses songCount both to pick the plural form and as the number
        // formatted into it.
        holder.songCount.text = holder.itemView.context.resources
            .getQuantityString(R.plurals.num_song, folderParam.songCount, folderParam.songCount)
        holder.path.text = folderParam.path
        // The old listener is removed first, so setting isChecked on a recycled holder does not
        // report a change for the row it showed before.
        holder.selectButton.setOnCheckedChangeListener(null)
        holder.selectButton.isChecked = folderParam.selectState
        holder.selectButton.setOnCheckedChangeListener { _, isChecked ->
            mOnCheckBoxClickListener.onItemClick(position, isChecked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_scanner_folder, parent, false)
        return ViewHolder(view)
    }

    interface OnCheckBoxClickListener {
        fun onItemClick(position: Int, isChecked: Boolean)
    }

    fun setOnCheckBoxClickListener(listener: OnCheckBoxClickListener) {
        mOnCheckBoxClickListener = listener
    }
}
