/*
 * Lists playback speed choices in a RecyclerView, one row per numeric option, and saves the speed
 * the user taps. Each bound row shows its option as a float with an X suffix. Tapping the row's
 * radio button stores that float in PreferenceUtil.playSpeed. Rows are inflated from mResource
 * with mContext, not with the parent's context.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.PreferenceUtil

class PlaybackSpeedAdapter : RecyclerView.Adapter<PlaybackSpeedViewHolder>() {

    private var mResource: Int = 0
    private var mOptionsList: List<*> = emptyList<Number>()
    private lateinit var mContext: Context
    private var mSpeedTime: Float = 0.0f

    override fun onBindViewHolder(holder: PlaybackSpeedViewHolder, position: Int) {
        Log.d(
            TAG, "onBindViewHolder --- option: " +
                    (mOptionsList[position] as Number).toFloat()
        )
        // Number.toFloat().toString() always keeps a decimal part, so an option of 2 shows as 2.0X
        // and 1.5 shows as 1.5X.
        holder.setText((mOptionsList[position] as Number).toFloat().toString() + "X")
        holder.itemView.findViewById<RadioButton>(R.id.selected).setOnClickListener {
            mSpeedTime = (mOptionsList[position] as Number).toFloat()
            PreferenceUtil.playSpeed = mSpeedTime
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaybackSpeedViewHolder {
        val _view = LayoutInflater.from(mContext).inflate(mResource, parent, false)
        return PlaybackSpeedViewHolder(_view)
    }

    override fun getItemCount(): Int {
        return if (mOptionsList.isNotEmpty()) mOptionsList.size else 0
    }

    companion object {
        private val TAG = PlaybackSpeedAdapter::class.java.simpleName
    }
}
