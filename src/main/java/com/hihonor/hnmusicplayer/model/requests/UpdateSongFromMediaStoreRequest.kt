package com.hihonor.hnmusicplayer.model.requests

import androidx.room.ColumnInfo

/**
 * Update the relevant fields of the song
 */
data class UpdateSongFromMediaStoreRequest(
    @ColumnInfo(name = "_id") val songId: Long?,
    @ColumnInfo(name = "media_id") val mediaId: Long,
    val title: String,
    val duration: Long,
    val data: String,
    val size: Long,
    @ColumnInfo(name = "album_id") val albumId: Long,
    @ColumnInfo(name = "album_name") val albumName: String,
    @ColumnInfo(name = "artist_id") val artistId: Long,
    @ColumnInfo(name = "artist_name") val artistName: String,
    @ColumnInfo(name = "album_artist") val albumArtist: String?,
    @ColumnInfo(name = "date_added") val dateAdded: Long,
    @ColumnInfo(name = "is_hidden") val isHidden: Boolean,
)
