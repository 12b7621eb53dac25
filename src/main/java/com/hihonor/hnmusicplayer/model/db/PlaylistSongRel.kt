package com.hihonor.hnmusicplayer.model.db

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One song in one playlist; the playing queue is playlist 1.
 */
@Entity(tableName = "playlist_song_relation", primaryKeys = ["playlist_id", "song_id"])
class PlaylistSongRel(
    @ColumnInfo(name = "playlist_id") val playlistId: Long,
    @ColumnInfo(name = "song_id") val songId: Long
)
