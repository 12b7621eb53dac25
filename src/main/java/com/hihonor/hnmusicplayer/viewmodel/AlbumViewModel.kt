/*
 * Supplies album data to the UI: LiveData holders, an album-count stream from AlbumRepository, and
 * three coroutine methods that read songs from SongRepository. getAlbumSongs and getAlbumSongsMap
 * both group songs by an (artist name, album name) pair, and the first turns each group into an
 * AlbumListData. Each callback is invoked inside Dispatchers.Default rather than on the main
 * thread, so callers must switch threads before touching views. The jobs run in viewModelScope and
 * are cancelled when the ViewModel is cleared.
 */
package com.hihonor.hnmusicplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.toSong
import com.hihonor.hnmusicplayer.viewmodel.repository.AlbumRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumViewModel : ViewModel() {
    val mSongRepository = SongRepository(App.context)

    var mAlbumNameList = MutableLiveData<Any>()
    var mAlbumSongList = MutableLiveData<Any>()
    var mAlbumDataList = MutableLiveData<Any>()
    var mAlbumSongByName = MutableLiveData<Any>()

    val mAlbumRepository = AlbumRepository(App.context)

    /**
     * Taken from the repository once, when the ViewModel is built.
     */
    val albumCountsDataList: LiveData<*> = mAlbumRepository.getAlbumCountsLiveData()

    fun getAlbumSongs(func: (mutableList: List<AlbumListData>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            // This local list shadows the mAlbumSongList field, so that LiveData is not updated
            // here.
            val mAlbumSongList = CopyOnWriteArrayList<AlbumListData>()
            // Songs grouped by (artist name, album name)
            val songListMap = ConcurrentHashMap<Pair<String?, String?>, ArrayList<Song>>()
            val albumSongs = mSongRepository.getAllAlbumSongs()
            for (items in albumSongs) {
                // The first song for a pair creates a one-element list, and later songs append to
                // it. Songs (A, X), (A, X), (B, X) give groups of sizes 2 and 1, so one album name
                // under two artists stays split.
                if (songListMap[Pair(items.artistName, items.albumName)] == null)
                    songListMap.put(Pair(items.artistName, items.albumName), arrayListOf(items.toSong()))
                else
                    songListMap[Pair(items.artistName, items.albumName)]?.add(items.toSong())
            }

            val set: MutableSet<MutableMap.MutableEntry<Pair<String?, String?>, ArrayList<Song>>> =
                songListMap.entries
            val iterator: MutableIterator<MutableMap.MutableEntry<Pair<String?, String?>, ArrayList<Song>>> =
                set.iterator()
            while (iterator.hasNext()) {
                val mentry: MutableMap.MutableEntry<Pair<String?, String?>, ArrayList<Song>> =
                    iterator.next()
                // Every group holds at least one song, so value[0] exists. A null artist or album
                // name makes !! throw, which ends the coroutine. Entries follow
                // ConcurrentHashMap's unordered iteration.
                mAlbumSongList.add(
                    AlbumListData(mentry.key.second!!, mentry.value.size,
                        mentry.key.first!!, mentry.value[0].albumId,
                        mentry.value)
                )
            }
            func(mAlbumSongList)
        }
    }

    fun getAlbumSongsMap(func: (songListMap: MutableMap<Pair<String?, String?>, ArrayList<Song>>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            val songListMap = ConcurrentHashMap<Pair<String?, String?>, ArrayList<Song>>()
            val albumSongs = mSongRepository.getAllAlbumSongs()
            for (items in albumSongs) {
                if (songListMap[Pair(items.artistName, items.albumName)] == null)
                    songListMap.put(Pair(items.artistName, items.albumName), arrayListOf(items.toSong()))
                else
                    songListMap[Pair(items.artistName, items.albumName)]?.add(items.toSong())
            }
            // The callback receives the grouping map itself rather than AlbumListData objects.
            func(songListMap)
        }
    }

    fun getSongsByAlbumName(albumName: String, func: (songList: List<Song>) -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default) {
            // The repository's result goes to the callback unchanged.
            val songs = mSongRepository.getSongsByAlbumName(albumName)
            func(songs)
        }
    }
}
