/*
 * Turns the pair's first string into a media id and resolves the song by looking it up in the
 * repository.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.net.Uri
import android.util.Log

import com.hihonor.hnmusicplayer.model.data.Song

internal suspend fun MusicPlayerService.identifySongById(
    data: Pair<String, String>,
    songUri: Uri, song: Song,
    onResolve: (Song) -> Unit,
) {
    try {
        val mediaId = data.first.toLong()
        loadSongFromRepository(songUri, song, mediaId, onResolve)
    } catch (e: NumberFormatException) {
        Log.e(
            TAG,
            "identifySong: parse Long error"
        )
        // A non-numeric id such as "abc" still resolves, with the song that was passed in.
        onResolve.invoke(song)
    }
}
