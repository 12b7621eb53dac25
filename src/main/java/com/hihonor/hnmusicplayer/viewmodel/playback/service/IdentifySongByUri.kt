/*
 * Same flow, keyed by a uri: the pair's first string becomes a media id for the repository lookup.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.net.Uri
import android.util.Log

import com.hihonor.hnmusicplayer.model.data.Song

internal suspend fun MusicPlayerService.identifySongByUri(
    data: Pair<String, String>,
    uri: Uri, song: Song,
    onResolve: (Song) -> Unit,
) {
    try {
        val mediaId = data.first.toLong()
        loadSongFromRepository(uri, song, mediaId, onResolve)
    } catch (e: NumberFormatException) {
        Log.e(TAG, "identifySong: parse long error")
        // On a parse failure the caller gets the original song back.
        onResolve.invoke(song)
    }
}
