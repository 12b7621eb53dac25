/*
 * Reports the open result, prepares the next track only on success, and always broadcasts the meta
 * change.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

internal class OpenSongAndPrepareNextCallback(
    private val completion: (Boolean) -> Unit,
    private val service: MusicPlayerService
) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        completion.invoke(success)
        if (success) {
            service.prepareNextImpl()
        }
        service.notifyChange("com.hihonor.hnmusicplayer.metachanged")
        // Cleared after the broadcast, so the current song's meta change counts as handled.
        service.notHandledMetaChangedForCurrentSong = false
    }
}
