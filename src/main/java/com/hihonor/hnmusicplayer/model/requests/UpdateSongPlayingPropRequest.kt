/*
 * Maps a song's id, play count and visit time to the _id, play_count and visit_time columns.
 */
package com.hihonor.hnmusicplayer.model.requests

import androidx.room.ColumnInfo

data class UpdateSongPlayingPropRequest(
    @ColumnInfo(name = "_id") val songId: Long?,
    @ColumnInfo(name = "play_count") val playCount: Int,
    @ColumnInfo(name = "visit_time") val visitTime: Long,
)
