/*
 * Holds a Playlist with a count string, a mutable selection flag and an Int picture.
 */
package com.hihonor.hnmusicplayer.model.data

class PlaylistData(
    val playlist: Playlist,
    val count: String,
    var isSelect: Boolean = false,
    val picture: Int = 0
)
