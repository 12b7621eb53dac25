/*
 * Returns the current playing list by suspending on the service's playing repository.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import com.hihonor.hnmusicplayer.model.data.Song

internal suspend fun MusicPlayerService.fetchPlayingSongs(): List<Song> {
    return playingRepository.getPlayingSongs()
}
