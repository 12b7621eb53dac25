/*
 * Converts between Playlist and Song domain objects and PlaylistDao entities to create, delete,
 * rename and fill playlists. Adding songs first checks that every target playlist exists, and it
 * writes nothing if one is missing. Only the add and the single-playlist read catch exceptions;
 * the other calls let DAO errors reach the caller.
 */
package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import android.util.Log
import com.hihonor.hnmusicplayer.model.data.Playlist
import com.hihonor.hnmusicplayer.model.data.PlaylistSongCross
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase
import com.hihonor.hnmusicplayer.model.db.PlaylistDao
import com.hihonor.hnmusicplayer.model.db.PlaylistWithSongs
import com.hihonor.hnmusicplayer.model.db.toPlaylist
import com.hihonor.hnmusicplayer.model.db.toPlaylistEntity
import com.hihonor.hnmusicplayer.model.db.toPlaylistSongsRels
import com.hihonor.hnmusicplayer.model.db.toPlaylists
import com.hihonor.hnmusicplayer.model.db.toSongs

/**
 * Methods to modify the metadata of a playlist
 */
class PlaylistRepository(context: Context) {

    private val mPlaylistDao: PlaylistDao = AudioPlayerDatabase.getInstance(context).playlistDao()

    /**
     * Returns the Long that the DAO insert produces for the new entity.
     */
    suspend fun insert(playlist: Playlist): Long {
        val playlistEntity = playlist.toPlaylistEntity()
        return mPlaylistDao.insert(playlistEntity)
    }

    suspend fun deletePlaylist(playlist: Playlist) {
        val playlistEntity = playlist.toPlaylistEntity()
        return mPlaylistDao.deletePlaylist(playlistEntity)
    }

    suspend fun getAllPlaylists(): List<Playlist> {
        return  mPlaylistDao.getAllPlaylists().toPlaylists()
    }

    suspend fun getPlaylistWithSongs(playlistId: Long): List<Song> {
        try {
            return  mPlaylistDao.getPlaylistWithSongs(playlistId).songs.toSongs()
        } catch (ex: Exception) {
            return emptyList()
        }

    }

    suspend fun getPlaylistsWithSongs(): Map<Playlist, List<Song>> {
        // A HashMap keyed by Playlist, so the DAO's row order is not kept, and two rows that
        // convert to equal Playlist keys leave only the later row's songs.
        val playlistAndSongs: MutableMap<Playlist, List<Song>> = HashMap()
        val playlistsWithSongs: List<PlaylistWithSongs> = mPlaylistDao.getPlaylistsWithSongs()
        for (playlistWithSongs in playlistsWithSongs) {
            val playlist = playlistWithSongs.playlistEntity.toPlaylist()
            val songs: List<Song> = playlistWithSongs.songs.toSongs()
            playlistAndSongs[playlist] = songs
        }
        return playlistAndSongs
    }

    suspend fun addSongsToPlaylist(songs: List<PlaylistSongCross>) {
        // Example: crosses for playlists 3 and 7, where 7 does not exist, end the call before any
        // insert; an empty list skips the check and still reaches the DAO.
        if (songs.isNotEmpty()) {
            for (playlistSongCross in songs) {
                val playlistId = playlistSongCross.playlistId
                val playlistExists = mPlaylistDao.checkPlaylistExists(playlistId)
                if (!playlistExists) return
            }
        }
        try {
            mPlaylistDao.addSongsToPlaylist(songs.toPlaylistSongsRels())
        } catch (ignore: Exception) {
            Log.e("PlaylistRepository", "addSongsToPlaylist error")
        }
    }

    suspend fun removeSongsFromPlaylist(songs:  List<PlaylistSongCross>) {
        return mPlaylistDao.removeSongsFromPlaylist(songs.toPlaylistSongsRels())
    }


    suspend fun renamePlaylist(playlistId: Long, newName: String) {
        return mPlaylistDao.renamePlaylist(playlistId, newName)
    }
}
