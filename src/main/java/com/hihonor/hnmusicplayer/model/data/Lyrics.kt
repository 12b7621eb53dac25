/*
 * Mutable holder for the parsed, timed lines of one lyrics source, with its raw text and an id
 * that defaults to -1; add ignores null items.
 */
package com.hihonor.hnmusicplayer.model.data

data class Lyrics(
    var id: Long = -1,
    var fileName: String? = "",
    var lyrics: MutableList<LyricsItem> = mutableListOf(),
    var rawData: String? = ""
) {
    fun add(item: LyricsItem?) {
        if (item != null)
            lyrics.add(item)
    }

    fun isEmpty() = lyrics.isEmpty()
}
