/*
 * Maps the album_count view, which groups songs that are not hidden by album name and artist name.
 * Each row gives the group's song count next to the columns of one song from that group. The query
 * text must stay identical to the album_count CREATE VIEW in MIGRATION_1_2.
 */
package com.hihonor.hnmusicplayer.model.db

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * With a bare * beside COUNT(*) and a GROUP BY, SQLite takes the non-count columns from one
 * arbitrary row of each group. Two songs by the same artist on one album give count 2 and the id,
 * title and path of only one of them.
 */
@DatabaseView(
    "SELECT COUNT(*) as count, * FROM songs WHERE is_hidden != 1 GROUP BY album_name, artist_name",
    viewName = "album_count"
)
class AlbumCount(
    @ColumnInfo(name = "count") val count: Int,
    @ColumnInfo(name = "_id") val id: Long,
    @ColumnInfo(name = "media_id") val mediaId: Long,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "duration") val duration: Long,
    @ColumnInfo(name = "data") val data: String,
    @ColumnInfo(name = "data_parent") val dataParent: String,
    @ColumnInfo(name = "size") val size: Long,
    @ColumnInfo(name = "album_id") val albumId: Long,
    @ColumnInfo(name = "album_name") val albumName: String,
    @ColumnInfo(name = "artist_id") val artistId: Long,
    @ColumnInfo(name = "artist_name") val artistName: String,
    @ColumnInfo(name = "album_artist") val albumArtist: String?,
    @ColumnInfo(name = "date_added") val dateAdded: Long,
    @ColumnInfo(name = "play_count") val playCount: Int,
    @ColumnInfo(name = "visit_time") val visitTime: Long,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean,
    @ColumnInfo(name = "favorite_time") val favoriteTime: Long,
    @ColumnInfo(name = "is_hidden") val isHidden: Boolean,
    @ColumnInfo(name = "is_invalid") val isInvalid: Boolean
)
