/*
 * Room access for playlists and their song pairs. insert returns the new row id, and adding a pair
 * that is already present is ignored.
 */
package com.hihonor.hnmusicplayer.model.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * The user's playlists; the playing queue (playlist 1) is left out of the lists.
 */
@Dao
interface PlaylistDao {
    @Insert
    suspend fun insert(playlist: PlaylistEntity): Long

    @Delete
    suspend fun deletePlaylist(playlist: PlaylistEntity)

    @Query("SELECT * FROM playlist WHERE _id != 1")
    suspend fun getAllPlaylists(): List<PlaylistEntity>

    @Transaction
    @Query("SELECT * FROM playlist WHERE _id = :playlistId")
    suspend fun getPlaylistWithSongs(playlistId: Long): PlaylistWithSongs

    @Transaction
    @Query("SELECT * FROM playlist WHERE _id != 1")
    suspend fun getPlaylistsWithSongs(): List<PlaylistWithSongs>

    /**
     * EXISTS returns 1 or 0, which is read as true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM playlist WHERE _id = :playlistId)")
    suspend fun checkPlaylistExists(playlistId: Long): Boolean

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSongsToPlaylist(rels: List<PlaylistSongRel>)

    @Delete
    suspend fun removeSongsFromPlaylist(rels: List<PlaylistSongRel>)

    /**
     * An unknown id updates no rows and raises no error.
     */
    @Query("UPDATE playlist SET playlist_name = :newName WHERE _id = :playlistId")
    suspend fun renamePlaylist(playlistId: Long, newName: String)
}
