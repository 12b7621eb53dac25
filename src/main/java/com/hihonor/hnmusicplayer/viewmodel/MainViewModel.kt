/*
 * Gives the main screen the song, playing and playlist repositories, all built on the application
 * context, and exposes the repository song list plus holders for albums, songs, artists, folders
 * and search results. createPlayingList inserts a playlist only when the playing repository finds
 * none.
 */
package com.hihonor.hnmusicplayer.viewmodel

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.Album
import com.hihonor.hnmusicplayer.model.data.Artist
import com.hihonor.hnmusicplayer.model.data.Folder
import com.hihonor.hnmusicplayer.model.data.Playlist
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.viewmodel.repository.PlayingRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.PlaylistRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {
    companion object {
        private val TAG: String? = MainViewModel::class.simpleName
    }

    private val mSongRepository = SongRepository(App.getContext())
    private val mPlayingRepository = PlayingRepository(App.getContext())
    private val mPlaylistRepository = PlaylistRepository(App.getContext())

    val albums: MutableLiveData<List<Album>> = MutableLiveData()
    val songs: MutableLiveData<List<Song>> = MutableLiveData()
    val artists: MutableLiveData<List<Artist>> = MutableLiveData()
    val folders: MutableLiveData<List<Folder>> = MutableLiveData()
    val searchResults: MutableLiveData<MutableList<Any>> = MutableLiveData()

    /**
     * Refers to the song repository's allSongs value, read once when this ViewModel is created.
     */
    val songList = mSongRepository.allSongs
    /**
     * Runs in viewModelScope, so it is cancelled if the ViewModel is cleared; the insert happens
     * only when checkPlayingExists returns false, so repeated calls skip it once a playing list is
     * reported.
     */
    fun createPlayingList() = viewModelScope.launch {
        if (mPlayingRepository.checkPlayingExists()) {
            return@launch
        }
        val playingListId = mPlaylistRepository.insert(
            Playlist(
                playlistName = ""
            )
        )
        // The id returned by the insert is only logged; nothing in this ViewModel keeps it.
        Log.d(TAG, "playing id is $playingListId")
    }
}
