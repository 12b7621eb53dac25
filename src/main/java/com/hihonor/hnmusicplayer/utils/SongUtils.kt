/*
 * Linear scans over a song list that return the first matching position, or -1 when nothing
 * matches.
 */
package com.hihonor.hnmusicplayer.utils

import com.hihonor.hnmusicplayer.model.data.Song

object SongUtils{
    fun getIndexById(songs: List<Song>, id: Long): Int {
        // A negative id skips the scan and returns -1 at once.
        if (id > -1) {
            val size = songs.size
            for (i in 0 until size) {
                if (id == songs[i].id) {
                    return i
                }
            }
        }
        return -1
    }

    fun getIndexByMediaId(songs: List<Song>, mediaId: Long): Int {
        if (mediaId > -1) {
            val size = songs.size
            for (i in 0 until size) {
                if (mediaId == songs[i].mediaId) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Matches on id alone, so a different Song object with the same id is found; a negative id is
     * still searched.
     */
    fun getIndexBySong(songs: List<Song>, song: Song): Int {
        val size = songs.size
        for (i in 0 until size) {
            if (song.id == songs[i].id) {
                return i
            }
        }
        return -1
    }
}
