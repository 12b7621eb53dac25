/*
 * Runs when opening the current song finishes. It reports the result first, then stores the song's
 * media id, sets up the equalizer and broadcasts the meta change.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import com.hihonor.hnmusicplayer.utils.PreferenceUtil

import kotlinx.coroutines.launch

internal class OpenCurrentCallback(
    private val completion: (Boolean) -> Unit,
    private val service: MusicPlayerService
) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        completion.invoke(success)
        // The id is stored even when success is false, since nothing here checks it.
        PreferenceUtil.currentSongMediaId = service.currentSong.mediaId
        service.createEqualizer()
        // Meta change is broadcast once the favorite state is known, whatever it is
        service.isCurrentFavorite {
            service.serviceScope.launch {
                service.notifyChange("com.hihonor.hnmusicplayer.metachanged")
            }
        }
    }
}
