/*
 * Manages the playing queue, which is stored as the song relations of playlist id 1, and updates
 * each song's play statistics through PlayingDao. Adding and removing build one PlaylistSongRel
 * per song for that fixed id and then make a single DAO call. Reads turn the DAO rows into Song
 * objects. The play-stat update reads the current count before it writes, so its two DAO calls
 * must run in that order.
 */
package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import android.util.Log
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase
import com.hihonor.hnmusicplayer.model.db.PlayingDao
import com.hihonor.hnmusicplayer.model.db.PlaylistDao
import com.hihonor.hnmusicplayer.model.db.PlaylistSongRel
import com.hihonor.hnmusicplayer.model.db.toSongs
import com.hihonor.hnmusicplayer.model.requests.UpdateSongPlayingPropRequest

/**
 * Class to add, remove, get the metadata of songs from the playing
 */
class PlayingRepository(context: Context) {

    private val mPlayingDao: PlayingDao = AudioPlayerDatabase.getInstance(context).playingDao()
    private val mPlaylistDao: PlaylistDao = AudioPlayerDatabase.getInstance(context).playlistDao()

    suspend fun addSongsToPlaying(songs: List<Song>) {
        // Fixed id under which the playing queue's relations are stored; removeSongsFromPlaying
        // uses the same value.
        val playingId = 1L
        val rels: MutableList<PlaylistSongRel> = ArrayList()
        for (song in songs) {
            val rel = PlaylistSongRel(
                playlistId = playingId,
                songId = song.id
            )
            rels.add(rel)
        }
        // Insert failures are logged and swallowed, so callers can't tell whether the songs were
        // added.
        try {
            mPlayingDao.addSongsToPlaylist(rels)
        } catch (ignore: Exception) {
            Log.e("PlayingRepository", "addSongsToPlaying error")
        }
    }

    suspend fun getPlayingSongs(): List<Song>{
        return mPlayingDao.getSortPlayingSongs().toSongs()
    }


    suspend fun checkPlayingExists(): Boolean {
        return mPlayingDao.checkPlayingExists()
    }

    suspend fun removeSongsFromPlaying(songIds: List<Long>) {
        val rels: MutableList<PlaylistSongRel> = ArrayList()
        val playingId = 1L
        for (id in songIds) {
            val rel = PlaylistSongRel(
                playlistId = playingId,
                songId = id
            )
            rels.add(rel)
        }
        // Unlike adding, any exception from this DAO call reaches the caller.
        return mPlayingDao.removeSongsFromPlaying(rels)
    }

    suspend fun clearPlaying() {
        mPlayingDao.clearPlaying()
    }

    suspend fun updateSongPlayingPropById(songId: Long) {
        // Example: a stored count of 4 is written back as 5, together with the current time in
        // milliseconds.
        val playCount: Int = mPlayingDao.getSongPlayCount(songId)
        val lastPlayTime: Long = System.currentTimeMillis()
        mPlayingDao.updateSongPlayingPropById(
            UpdateSongPlayingPropRequest(
                songId,
                playCount + 1,
                lastPlayTime
            )
        )
    }
}
