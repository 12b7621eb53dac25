package com.hihonor.hnmusicplayer.model.requests

/**
 * Update the relevant fields of the song
 */
data class UpdateSongFromMediaStoreRequest(
    val songId: Long?,
    val mediaId: Long,
    val title: String,
    val duration: Long,
    val data: String,
    val size: Long,
    val albumId: Long,
    val albumName: String,
    val artistId: Long,
    val artistName: String,
    val albumArtist: String?,
    val dateAdded: Long,
    val isHidden: Boolean,
)
