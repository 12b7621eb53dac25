/*
 * One timed lyric line. compareTo orders lines by timestamp only, so sorting gives playback order,
 * while data-class equality also compares the text fields.
 */
package com.hihonor.hnmusicplayer.model.data

data class LyricsItem(private val timeStamp: Long, val timeString: String, var lyricsValue: String) : Comparable<LyricsItem> {

    fun getTime() = timeStamp

    fun getValue() = lyricsValue

    override fun compareTo(other: LyricsItem): Int {
        return if (getTime() == other.getTime()) 0 else if (getTime() < other.getTime()) -1 else 1
    }
}
