/*
 * Shows artists in a RecyclerView with a checkbox per row, keeping the checked state per position
 * in selectMap instead of in the row views. The first onCreateViewHolder triggers initData, which
 * pre-checks artists found in isSelectedArtists. Each bind then reads the map, and each click
 * writes it back, reports the selected count through changeTitle and syncs the select-all flag.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.utils.ArtistUtils

class EditArtistAdapter(
    private val artists: List<ArtistListData>,
    private val isSelectedArtists: List<ArtistListData>,
    private val changeTitle: (Int) -> Unit) :
        RecyclerView.Adapter<EditArtistAdapter.ViewHolder>() {

    companion object {
        private val TAG: String = EditArtistAdapter::class.java.simpleName
    }

    /**
     * Has an entry for every artist position once initData has run. Binding a row requires this.
     */
    val selectMap = HashMap<Int, Boolean>()
    private val selectArtists = ArrayList<ArtistListData>()

    private var mIsSelectAll: Boolean = false

    val isSelectAll: Boolean get() {
        return mIsSelectAll
    }

    /**
     * Does not notify the adapter, so visible checkboxes keep their old state until rebound.
     */
    fun cancelSelectAll() {
        for (i in 0 until artists.size) {
            selectMap[i] = false
        }
        mIsSelectAll = false
    }

    override fun getItemCount(): Int {
        return artists.size
    }

    /**
     * Refills and returns the same selectArtists instance on each read, following HashMap order
     * rather than list order. Positions outside artists are ignored.
     */
    val select: ArrayList<ArtistListData> get() {
        selectArtists.clear()
        for ((key, value) in selectMap) {
            if (value && artists.size > key) {
                selectArtists.add(artists[key])
            }
        }
        return selectArtists
    }

    fun initData() {
        // A non-empty map means the user's state already exists, so the pre-selection is applied
        // only once.
        if (selectMap.isNotEmpty()) {
            return
        }
        // Pre-check artists whose name matches an already selected one
        for (i in artists.indices) {
            if (isSelectedArtists.isEmpty()) {
                selectMap[i] = false
            } else {
                selectMap[i] = false
                for (ind in isSelectedArtists) {
                    // Only the name is compared, so every artist whose name equals a pre-selected
                    // one is checked.
                    if (ind.name == artists[i].name) {
                        selectMap[i] = true
                        break
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        try {
            // The old listener is removed first so that setting isChecked below cannot update the
            // position this holder was previously bound to.
            holder.checkBox.setOnCheckedChangeListener(null)
            val artistListData = artists[i]

            val context = holder.artImage.context

            ArtistUtils.setArtistName(holder.artName, artistListData.name)

            // Cleared on every bind, so a recycled holder never keeps text in this field.
            holder.albumName.text = ""
            holder.songCount.text = context.resources
                .getQuantityString(
                    R.plurals.total_count_of_songs, artistListData.count, artistListData.count
                )
            holder.artImage.visibility = View.VISIBLE
            // Every row gets the same default image, and its background is removed.
            holder.artImage.setImageResource(R.drawable.default_artist)
            holder.artImage.background = null

            // Fails with an exception when the map lacks position i. The exception is only logged,
            // and the row stays partly filled.
            holder.checkBox.isChecked = selectMap[i]!!
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                selectMap[i] = isChecked
                changeTitle(select.size)
                // Example: 4 artists with the flag set; unchecking one makes select.size 3, so the
                // flag clears, and rechecking it gives 4 and sets it again.
                if (mIsSelectAll && select.size != artists.size) {
                    mIsSelectAll = false
                }
                if (!mIsSelectAll && select.size == artists.size) {
                    mIsSelectAll = true
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "onBindViewHolder error")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_solve_artist, parent, false)

        initData()
        return ViewHolder(view)
    }

    fun setSelectAll() {
        for (i in 0 until artists.size) {
            selectMap[i] = true
        }
        mIsSelectAll = true
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val artName: TextView = view.findViewById(R.id.title)
        val songCount: TextView = view.findViewById(R.id.sub_title)
        val albumName: TextView = view.findViewById(R.id.sub_title_info)
        val checkBox: CheckBox = view.findViewById(R.id.sheet_box)
        val artImage: ImageView = view.findViewById(R.id.image)
    }
}
