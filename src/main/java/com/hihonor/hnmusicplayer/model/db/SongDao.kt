/*
 * Room access to songs and to the album, artist and folder count views. Most reads skip hidden
 * rows; LiveData reads rerun when their tables change, while the others run once. Writes match on
 * media_id, so they change every row that shares it.
 */
package com.hihonor.hnmusicplayer.model.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.hihonor.hnmusicplayer.model.requests.UpdateSongFromMediaStoreRequest

/**
 * Songs and the count views.
 */
@Dao
interface SongDao {
    @Query("SELECT * FROM album_count")
    fun getAlbumCounts(): LiveData<List<AlbumCount>>

    @Query("SELECT * FROM artist_count")
    fun getArtistCounts(): LiveData<List<ArtistCount>>

    @Query("SELECT * FROM folder_count")
    fun getFolderCounts(): LiveData<List<FolderCount>>

    /**
     * An empty list gives IN (), which deletes nothing.
     */
    @Query("DELETE FROM songs WHERE media_id IN (:mediaIds)")
    suspend fun deleteSongsByMediaId(mediaIds: List<Long>)

    /**
     * Runs the same query as the LiveData variant below, but reads it once.
     */
    @Query("SELECT * FROM songs WHERE is_hidden = 0")
    fun getAllSongsExceptHidden(): List<SongEntity>

    @Query("SELECT * FROM songs WHERE is_hidden = 0")
    fun getAllSongsExceptHiddenLiveData(): LiveData<List<SongEntity>>

    @Query("SELECT * FROM songs WHERE is_favorite = 1 AND is_hidden = 0")
    fun getFavoriteSongsLiveData(): LiveData<MutableList<SongEntity>>

    /**
     * Returns each non-hidden parent path once; three songs in two folders give two paths.
     */
    @Query("SELECT DISTINCT data_parent FROM songs WHERE is_hidden = 0")
    fun getFolders(): List<String>

    @Query("SELECT * FROM songs WHERE data_parent = :parentPath AND is_hidden = 0")
    fun getSongsByFolderPath(parentPath: String): List<SongEntity>

    @Query("SELECT * FROM songs WHERE media_id = :mediaId")
    suspend fun getAllSongsByMediaId(mediaId: Long): List<SongEntity>

    /**
     * When titles repeat, which row is returned is unspecified; no match gives null.
     */
    @Query("SELECT * FROM songs WHERE title = :songName AND is_hidden = 0 LIMIT 1")
    suspend fun getSongBySongName(songName: String): SongEntity?

    @Query("SELECT * FROM songs WHERE album_name = :albumName AND is_hidden = 0")
    suspend fun getSongsByAlbumName(albumName: String): List<SongEntity>

    @Query("SELECT * FROM songs WHERE artist_name = :artistName AND is_hidden = 0")
    suspend fun getSongsByArtistName(artistName: String): List<SongEntity>

    /**
     * Returns rows rather than a Boolean: an empty list means not a favourite or no such song, and
     * hidden rows count too.
     */
    @Query("SELECT * FROM songs WHERE media_id = :mediaId AND is_favorite = 1")
    fun isSongFavorite(mediaId: Long): List<SongEntity>

    /**
     * The key is wrapped in % for a substring match; SQLite LIKE ignores ASCII case, and % or _
     * inside the key act as wildcards.
     */
    @Query("SELECT * FROM songs WHERE album_name LIKE '%' || :key || '%' AND is_hidden = 0")
    suspend fun searchAlbum(key: String): List<SongEntity>

    @Query("SELECT * FROM songs WHERE artist_name LIKE '%' || :key || '%' AND is_hidden = 0")
    suspend fun searchArtist(key: String): List<SongEntity>

    @Query("SELECT * FROM songs WHERE title LIKE '%' || :key || '%' AND is_hidden = 0")
    suspend fun searchSong(key: String): List<SongEntity>

    /**
     * The service passes 1 with the current time, or 0 with -1.
     */
    @Query("UPDATE songs SET is_favorite = :isFavorite, favorite_time = :favoriteTime WHERE media_id = :mediaId")
    suspend fun setSongFavorite(mediaId: Long, isFavorite: Int, favoriteTime: Long)

    @Query("UPDATE songs SET is_hidden = :hidden WHERE media_id = :mediaId")
    suspend fun setSongHidden(mediaId: Long, hidden: Int)

    @Query("UPDATE songs SET is_invalid = :isInvalid WHERE media_id = :mediaId")
    suspend fun setSongInvalid(mediaId: Long, isInvalid: Int)

    @Update(entity = SongEntity::class)
    suspend fun updateSongById(request: UpdateSongFromMediaStoreRequest)

    @Insert
    suspend fun insert(song: SongEntity): Long

    /**
     * Deletes every song whose media_id is not listed, so an empty list deletes all songs.
     */
    @Query("DELETE FROM songs WHERE media_id NOT IN (:mediaIds)")
    suspend fun syncMediaAudiosDeleted(mediaIds: List<Long>)
}
