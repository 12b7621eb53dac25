/*
 * Maps the artist_count view, which gives one row per artist_name with the number of songs by that
 * artist that are not hidden.
 */
package com.hihonor.hnmusicplayer.model.db

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

@DatabaseView(
    "SELECT COUNT(*) as count, artist_name FROM songs WHERE is_hidden != 1 GROUP BY artist_name",
    viewName = "artist_count"
)
class ArtistCount(
    @ColumnInfo(name = "count") val count: Int,
    @ColumnInfo(name = "artist_name") val artistName: String
)
