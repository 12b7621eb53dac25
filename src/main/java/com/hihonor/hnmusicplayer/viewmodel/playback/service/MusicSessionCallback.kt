/*
 * Each transport callback forwards straight to one MusicPlayerService method, and the callback
 * keeps no state of its own. Custom actions are told apart by their action string, and their
 * arguments travel in the extras Bundle under fixed keys, with song lists passed as SongsBinder
 * objects fetched with getBinder. An unknown action matches no branch of the when and does
 * nothing.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import com.hihonor.hnmusicplayer.utils.SongsBinder

/**
 * Turns transport controls and custom actions from session clients into service calls. Queue ids
 * are Song ids.
 */
class MusicSessionCallback(private val musicService: MusicPlayerService) : MediaSessionCompat.Callback() {
    override fun onPlay() = musicService.play()

    override fun onPause() = musicService.pause()

    override fun onSkipToNext() = musicService.playNextSong()

    override fun onSkipToPrevious() = musicService.playPreviousSong()

    /**
     * indexOfFirst gives the queue position of the first song whose id matches; with no match it
     * yields -1, which is passed to playSongAt unchanged.
     */
    override fun onSkipToQueueItem(id: Long) =
        musicService.playSongAt(musicService.playingQueue.indexOfFirst { it.id == id })

    override fun onSeekTo(pos: Long) = musicService.seek(pos.toInt())

    override fun onStop() = musicService.quit()

    override fun onCustomAction(action: String, extras: Bundle?) {
        when (action) {
            "com.hihonor.hnmusicplayer.add.songs.to.next" -> {
                // Null extras, a missing binder or a binder that is not a SongsBinder ends the
                // action before anything is added.
                val songs = (extras?.getBinder("com.hihonor.hnmusicplayer.add.songs.to.next.items") as? SongsBinder)?.songs ?: return
                // The target is optional: the first song of a second binder, or null when that
                // binder is absent or empty.
                val target = (extras.getBinder("com.hihonor.hnmusicplayer.add.songs.to.target.song") as? SongsBinder)?.songs?.firstOrNull()
                // Bundle.getBoolean returns false for an absent key, so both flags default to off.
                musicService.addSongs(
                    songs,
                    extras.getBoolean("com.hihonor.hnmusicplayer.add.songs.to.next.one"),
                    extras.getBoolean("com.hihonor.hnmusicplayer.add.songs.to.next.now"),
                    target
                )
            }
            "com.hihonor.hnmusicplayer.remove.songs" ->
                extras?.getLongArray("com.hihonor.hnmusicplayer.remove.songs.ids")?.let { musicService.removeSongs(it) }
            "com.hihonor.hnmusicplayer.remove.songs.on.destroy" ->
                musicService.removeSongsOnDestroy = extras?.getBoolean("com.hihonor.hnmusicplayer.remove.songs.on.destroy.value") ?: false
            "com.hihonor.hnmusicplayer.toggle.play.mode" -> musicService.togglePlayMode()
            "com.hihonor.hnmusicplayer.toggle.favorite" -> musicService.toggleFavorite()
            "com.hihonor.hnmusicplayer.action.eq.set" ->
                extras?.getString("com.hihonor.hnmusicplayer.play.eq.set")?.let { musicService.equalizerHelper?.setPresets(it) }
        }
    }
}
