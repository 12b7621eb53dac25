/*
 * Shows search results in a RecyclerView, colouring the first match of the query in each text line
 * and reporting taps through OnItemClickListener. Each row binds value1, value2 and value3 as
 * song, artist and album. For any result type other than SONG, the artist line becomes
 * "artist-album".
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.ArtistUtils.Companion.isUnknownArtist
import com.hihonor.hnmusicplayer.utils.SearchUtils.ResultData
import com.hihonor.hnmusicplayer.utils.SearchUtils.resultType

@Suppress("NestedLambdaShadowedImplicitParameter")
class ResSongsAdapter(
    private val clickListener: OnItemClickListener,
    private var queryMessage: ArrayList<String>,
    private var resList: ArrayList<ResultData>
) :
    RecyclerView.Adapter<ResSongsAdapter.MyViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(data: ResultData)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var songName: TextView = itemView.findViewById(R.id.res_song_name)
        var artistsName: TextView = itemView.findViewById(R.id.res_artists_name)
        val albumName: TextView = itemView.findViewById(R.id.res_album_name)
        val line: TextView = itemView.findViewById(R.id.line)
    }

    /**
     * Precondition: queryMessage must hold at least one string, since only the first is used. The
     * first case-insensitive match gets the colour span. For example, "Blue Sky" with the query
     * "sky" matches at index 5 and spans 5 to 8. With no match the text is returned unstyled.
     */
    fun convertSpannable(origninalString: String, view: View): SpannableString {
        val spannableString = SpannableString(origninalString)
        val span = ForegroundColorSpan(view.resources.getColor(R.color.red_100))
        val matchTest: String = queryMessage.get(0)
        val startindex = origninalString.indexOf(matchTest, ignoreCase = true)
        if (startindex != -1) {
            spannableString.setSpan(
                span,
                startindex,
                startindex + queryMessage.get(0).length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_results, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // NO_POSITION would index resList out of bounds.
        if (position == RecyclerView.NO_POSITION) return
        val data = resList[position]
        // Only value1 and value2 are checked for an unknown artist and replaced with the
        // placeholder string; value3 is always shown as given.
        if (isUnknownArtist(data.value1)) {
            holder.songName.setText(R.string.unknown_artist_name)
        } else {
            holder.songName.text = convertSpannable(data.value1, holder.itemView)
        }
        if (isUnknownArtist(data.value2)) {
            holder.artistsName.setText(R.string.unknown_artist_name)
        } else {
            holder.artistsName.text = convertSpannable(data.value2, holder.itemView)
        }
        holder.albumName.text = convertSpannable(data.value3, holder.itemView)
        if (data.type !== resultType.SONG) {
            // Building a plain String from the two TextViews drops their colour spans, so the
            // joined line carries no highlight.
            val newStringNameBuilder = StringBuilder(holder.artistsName.text).append("-")
                .append(holder.albumName.text)
            holder.artistsName.text = newStringNameBuilder.toString()
        }
        // The listener is set again on each bind, so a tap reports the data currently bound to
        // this row.
        holder.itemView.setOnClickListener { v ->
            clickListener.onItemClick(data)
        }
    }

    override fun getItemCount(): Int {
        return resList.size
    }

}
