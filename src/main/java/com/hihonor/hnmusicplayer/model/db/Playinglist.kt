package com.hihonor.hnmusicplayer.model.db

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded

/**
 * The non-hidden songs of every playlist with their relation. Keep this SQL identical to MIGRATION_1_2.
 */
@DatabaseView(
    "SELECT * FROM songs, playlist_song_relation WHERE song_id = _id AND is_hidden = 0",
    viewName = "playing_list"
)
class Playinglist(
    @Embedded val song: SongEntity,
    @ColumnInfo(name = "playlist_id") val playlistId: Long,
    @ColumnInfo(name = "song_id") val songId: Long
)
