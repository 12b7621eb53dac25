/*
 * Finishes a play-at request. The session state is refreshed for both outcomes. A successful open
 * then starts playback, while a failed one marks the file invalid and tells the user.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PlaySongAtCallback(private val service: MusicPlayerService) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        service.playerSession.updateState()
        if (success) {
            service.play()
            service.serviceScope.launch(Dispatchers.IO) {
                // Repository writes go to the IO dispatcher, off the calling thread.
                service.playingRepository.updateSongPlayingPropById(service.currentSong.id)
            }
        } else {
            service.serviceScope.launch(Dispatchers.IO) {
                service.songRepository.setSongInvalid(service.currentSong.mediaId, 1)
            }

            // Toasts need the main thread, so this is posted there.
            service.runOnUiThread {
                ToastUtils.show(
                    service,
                    R.string.unplayable_media_file
                )
            }
        }
    }
}
