/*
 * Types for search results: the kind of match and its three text fields.
 */
package com.hihonor.hnmusicplayer.utils

class SearchUtils {
    enum class resultType {
        SONG,
        ALBUM,
        ARTIST
    }

    data class ResultData(var value1: String, val value2: String, val value3: String,
        val type: resultType)
}
