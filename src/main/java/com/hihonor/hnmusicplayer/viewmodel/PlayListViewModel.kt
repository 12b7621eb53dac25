/*
 * Wraps the playlist and song repositories for the UI: each public method starts a coroutine in
 * viewModelScope, runs the repository call on Dispatchers.Default, and returns the Job so callers
 * can wait on it or cancel it. Results reach observers only through postValue on the
 * MutableLiveData fields, which the read-only properties hand out directly. Reads post fresh data,
 * and only addPlayList, addSongsToPlayList and removeSongsFromList trigger a reload. Other writes
 * change the database without posting, so the caller must run the matching getter afterwards to
 * see the change.
 */
package com.hihonor.hnmusicplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.Playlist
import com.hihonor.hnmusicplayer.model.data.PlaylistSongCross
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.viewmodel.repository.PlaylistRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every load runs in viewModelScope, so pending work is cancelled when this ViewModel is cleared.
 */
class PlayListViewModel : ViewModel() {
    /**
     * Both repositories are built from the application context, so they do not hold on to any
     * Activity.
     */
    private val mPlaylistRepository = PlaylistRepository(App.context)
    private val mSongRepository = SongRepository(App.context)
    private var mPlaylistDataList = MutableLiveData<List<Playlist>>()
    private var mSongDataList = MutableLiveData<List<Song>>()
    private var mSongListMap = MutableLiveData<Map<Playlist, List<Song>>>()
    private var mOneListSongList = MutableLiveData<List<Song>>()
    private var mSong = MutableLiveData<Any>()
    /**
     * Holds the id that the playlist insert returns in addPlayList, and is exposed as addSongId.
     */
    private var mId = MutableLiveData<Long>()

    fun getSongsById(id: Long): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                if (mOneListSongList != mPlaylistRepository.getPlaylistWithSongs(id)) {
                    // postValue is needed because this code runs off the main thread. The
                    // repository is queried twice here, once for the comparison and once for the
                    // value that is posted.
                    mOneListSongList.postValue(mPlaylistRepository.getPlaylistWithSongs(id))
                }
            }
        }
    }

    fun addPlayList(name: String): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The id is posted before the reload. getAllPlayList then starts its own coroutine
                // rather than running inline, so the new list can arrive after the id does.
                mId.postValue(
                    mPlaylistRepository.insert(
                        Playlist(
                            playlistName = name,
                        )
                    )
                )
                getAllPlayList()
            }
        }
    }

    /**
     * Nothing is posted after the delete, so playDataList keeps showing the removed playlist until
     * getAllPlayList runs again.
     */
    fun removePlayList(playlist: Playlist): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mPlaylistRepository.deletePlaylist(playlist)
            }
        }
    }

    /**
     * Returns the same mId instance, so observers get every id that addPlayList posts.
     */
    val addSongId: MutableLiveData<Long> get() {
        return mId
    }

    val playDataList: MutableLiveData<List<Playlist>> get() {
        return mPlaylistDataList
    }

    fun getAllPlayList(): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mPlaylistDataList.postValue(mPlaylistRepository.getAllPlaylists())
            }
        }
    }

    fun getAllPlaylistMap(): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mSongListMap.postValue(mPlaylistRepository.getPlaylistsWithSongs())
            }
        }
    }

    fun getAllSong(): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mSongDataList.postValue(mSongRepository.getAllSongsByOrder())
            }
        }
    }

    val songListMap: MutableLiveData<Map<Playlist, List<Song>>> get() {
        return mSongListMap
    }

    val playSongList: MutableLiveData<List<Song>> get() {
        return mSongDataList
    }

    val oneListSongList: MutableLiveData<List<Song>> get() {
        return mOneListSongList
    }

    fun renamePlayList(playlistId: Long, newName: String): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mPlaylistRepository.renamePlaylist(playlistId = playlistId, newName = newName)
            }
        }
    }

    fun addSongsToFav(song: Song): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Marks the song with flag 1 and the current epoch time in milliseconds, for
                // example 1700000000000.
                mSongRepository.setSongFavorite(song.mediaId, 1, System.currentTimeMillis())
            }
        }
    }

    fun removeSongsFromFav(song: Song): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // Clears the flag to 0 and stores -1L in place of a timestamp.
                mSongRepository.setSongFavorite(song.mediaId, 0, -1L)
            }
        }
    }

    /**
     * Makes the same repository call as deleteSongsByMediaId below.
     */
    fun removeSongsByMediaId(mediaIds: List<Long>): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mSongRepository.deleteSongsByMediaId(mediaIds)
            }
        }
    }

    fun deleteSongsByMediaId(mediaIds: List<Long>): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mSongRepository.deleteSongsByMediaId(mediaIds)
            }
        }
    }

    /**
     * After the insert, one getSongsById reload is launched for each cross entry. Entries for
     * playlists 3, 3 and 5 launch three reloads that all post to oneListSongList, so observers end
     * up with whichever result is posted last.
     */
    fun addSongsToPlayList(list: ArrayList<PlaylistSongCross>): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mPlaylistRepository.addSongsToPlaylist(list)
                if (list.isNotEmpty()) {
                    for (data in list) {
                        getSongsById(data.playlistId)
                    }
                }
            }
        }
    }

    /**
     * Mirrors addSongsToPlayList: the crosses are removed first, then one reload is launched per
     * entry into the same shared LiveData.
     */
    fun removeSongsFromList(playlistSongCrosses: List<PlaylistSongCross>): Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mPlaylistRepository.removeSongsFromPlaylist(playlistSongCrosses)
                if (playlistSongCrosses.isNotEmpty()) {
                    for (data in playlistSongCrosses) {
                        getSongsById(data.playlistId)
                    }
                }
            }
        }
    }

    /**
     * Sets the hidden flag to 1 for the song's mediaId. No list is reloaded afterwards.
     */
    fun hideSong(song: Song) : Job {
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mSongRepository.setSongHidden(song.mediaId,1)
            }
        }
    }
}
