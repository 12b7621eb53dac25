/*
 * Room queries for the queue and the play counts. Adding a pair that is already present is
 * ignored, and removal deletes exact playlist-song pairs.
 */
package com.hihonor.hnmusicplayer.model.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.hihonor.hnmusicplayer.model.requests.UpdateSongPlayingPropRequest

/**
 * The playing queue, kept as playlist 1, and the play counts.
 */
@Dao
interface PlayingDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addSongsToPlaylist(rels: List<PlaylistSongRel>)

    /**
     * Ordering by the relation's rowid follows the order rows were added, so the queue reads back
     * in that order. Hidden songs are skipped but stay in the relation.
     */
    @Query("SELECT songs.* FROM songs INNER JOIN playlist_song_relation ON song_id = _id WHERE playlist_id = 1 AND is_hidden = 0 ORDER BY playlist_song_relation.rowid")
    suspend fun getSortPlayingSongs(): List<SongEntity>

    @Query("SELECT EXISTS(SELECT * FROM playlist WHERE _id = 1)")
    suspend fun checkPlayingExists(): Boolean

    @Delete
    suspend fun removeSongsFromPlaying(rels: List<PlaylistSongRel>)

    @Query("DELETE FROM playlist_song_relation WHERE playlist_id = 1")
    suspend fun clearPlaying()

    /**
     * MAX over the single row plus IFNULL gives 0 for an unknown id instead of null.
     */
    @Query("SELECT IFNULL(MAX(play_count), 0) FROM songs WHERE _id = :songId")
    suspend fun getSongPlayCount(songId: Long): Int

    @Update(entity = SongEntity::class)
    suspend fun updateSongPlayingPropById(request: UpdateSongPlayingPropRequest)
}
