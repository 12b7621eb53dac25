/*
 * Groups the song library by artist off the main thread and passes the results to callbacks
 * supplied by the caller. It also exposes a LiveData of artist counts from the artist repository.
 * Each fetch method launches in viewModelScope, so its work is cancelled when the ViewModel is
 * cleared. It then switches to Dispatchers.Default, so every callback runs on a background thread,
 * not the main thread.
 */
package com.hihonor.hnmusicplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.toSong
import com.hihonor.hnmusicplayer.viewmodel.repository.ArtistRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description ArtistViewModel
 */
class ArtistViewModel : ViewModel() {
    private val mSongRepository = SongRepository(App.context)

    // 歌手状态数据
    var mArtistDataList = MutableLiveData<Any>()
    var mArtistSongList = MutableLiveData<Any>()
    var mArtistNameList = MutableLiveData<Any>()
    var mArtistSongByName = MutableLiveData<Any>()

    private val mArtistRepository = ArtistRepository(App.context)
    /**
     * Fetched once when the ViewModel is built, and artistCountsDataList returns this same
     * instance on every read.
     */
    private val mArtistCountsDataList =
        mArtistRepository.getArtistCountsLiveData()

    val artistCountsDataList
        get() = mArtistCountsDataList

    @Suppress("FunctionName")
    fun getArtistSongs(func: (List<ArtistListData>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            val tmpArtistList = CopyOnWriteArrayList<ArtistListData>()
            val tmpArtistMap = ConcurrentHashMap<String, ArrayList<Song>>()
            for (entity in mSongRepository.getAllAlbumSongs()) {
                // Groups songs by artistName: songs a, b and c with artists X, Y and X give X to
                // [a, c] and Y to [b], keeping song order within each artist.
                if (tmpArtistMap[entity.artistName] == null) {
                    tmpArtistMap[entity.artistName] = arrayListOf(entity.toSong())
                } else {
                    tmpArtistMap[entity.artistName]?.add(entity.toSong())
                }
            }
            // List order follows the hash map's iteration, not song or alphabetical order, and
            // each entry's count is the size of that artist's song list.
            for ((k, v) in tmpArtistMap) {
                tmpArtistList.add(ArtistListData(k, v.size, v))
            }
            func(tmpArtistList)
        }
    }

    @Suppress("FunctionName")
    fun getArtistSongsMap(func: (Map<String, ArrayList<Song>>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default) {

            val tmpArtistMap = ConcurrentHashMap<String, ArrayList<Song>>()
            for (entity in mSongRepository.getAllAlbumSongs()) {
                if (tmpArtistMap[entity.artistName] == null) {
                    tmpArtistMap[entity.artistName] = arrayListOf(entity.toSong())
                } else {
                    tmpArtistMap[entity.artistName]?.add(entity.toSong())
                }
            }
            func(tmpArtistMap)
        }
    }

    @Suppress("FunctionName")
    fun getSongsByArtistName(artistName: String, func: (List<Song>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            // Unlike the two methods above, filtering is left to the repository, and its list is
            // passed straight to the callback.
            func(mSongRepository.getSongsByArtistName(artistName))
        }
    }
}
