/*
 * Holds the song data the UI observes as LiveData. That data comes from four sources: the full
 * library from the repository's allSongs, one song looked up by name, a merged search result list,
 * and songs read straight from the device MediaStore. The name lookup and search run on
 * Dispatchers.Default inside viewModelScope and publish with postValue, so observers get results
 * later on the main thread. loadMediaStoreSongs instead runs on the caller's thread and uses
 * setValue, so it must be called from the main thread.
 */
package com.hihonor.hnmusicplayer.viewmodel

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.SongEntity
import com.hihonor.hnmusicplayer.model.db.toSong
import com.hihonor.hnmusicplayer.utils.SearchUtils.ResultData
import com.hihonor.hnmusicplayer.utils.SearchUtils.resultType
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SongsViewModel: ViewModel() {
    private val mSongRepository = SongRepository(App.context)
    /**
     * Read once at construction from a second repository instance; getSongList hands out this same
     * LiveData.
     */
    private val mSongDataList = SongRepository(App.context).allSongs
    private var mSearchSong = MutableLiveData<List<Song>>()
    private var mSearchArtist = MutableLiveData<List<Song>>()
    private var mSearchAlbum = MutableLiveData<List<Song>>()
    private var mSearchData = MutableLiveData<List<ResultData>>()
    private var mSong = MutableLiveData<Song>()
    private val mMediaStoreSongs = MutableLiveData<List<Song>>()

    /**
     * Holds no value until loadMediaStoreSongs has run at least once.
     */
    fun getMediaStoreSongs(): MutableLiveData<List<Song>> {
        return mMediaStoreSongs
    }

    // Returns the path up to (not including) the last '/'
    fun getParentPath(s: String): String {
        // For example, "/storage/music/a.mp3" gives "/storage/music". A path with no '/' makes
        // indexOfLast return -1, and substring then throws.
        return s.substring(0, s.indexOfLast { it == '/' })
    }

    fun getSongBySongName(songName: String): Job{
        // Returns the Job so the caller can wait on or cancel the lookup; the song itself arrives
        // through the song LiveData.
        return viewModelScope.launch {
            withContext(Dispatchers.Default) {
                mSong.postValue(mSongRepository.getSongBySongName(songName))
                Log.d("SongsViewModel", "dev song name"+ mSong.value?.title)
            }
        }
    }

    val song: MutableLiveData<Song> get() {
        return mSong
    }

    fun getSongList(): LiveData<List<SongEntity>> {
        return mSongDataList
    }


    /**
     * Linear scan that only matches ALBUM entries, so a SONG entry sharing the album name does not
     * count as a duplicate.
     */
    fun isDuplicateAlbumData(data1: List<ResultData>, data2: Song): Boolean{
        for (d in data1){
            if (d.value1 == data2.albumName && d.type == resultType.ALBUM){
                return true
            }
        }
        return false
    }

    /**
     * Same scan as the album check, but only ARTIST entries with an equal artist name match.
     */
    fun isDuplicateArtistData(data1: List<ResultData>, data2: Song): Boolean{
        for (d in data1){
            if (d.value1 == data2.artistName && d.type == resultType.ARTIST){
                return true
            }
        }
        return false
    }

    // maxSize == -1 means no size limit
    fun loadMediaStoreSongs(context: Context, maxSize: Long) {
        val uri: Uri = MediaStore.Audio.Media.getContentUri("external")
        val projection = arrayOf("_id", "title", "duration", "_data", "_size", "album_id", "album", "artist_id",
            "artist", "album_artist", "date_added")
        // With maxSize 5000, only rows whose _size is at most 5000 bytes are returned. Any
        // negative value other than -1 keeps the filter, so no row can match.
        val cursor = if (maxSize != -1L) {
            context.contentResolver.query(uri, projection, "_size  <= ?", arrayOf(maxSize.toString()), null)
        } else {
            context.contentResolver.query(uri, projection, null, null, null)
        }
        val songs = ArrayList<Song>()
        // A null cursor leaves songs empty, so observers still receive an empty list.
        if (cursor != null) {
            // These lookups sit outside the per-row try, so a missing column throws out of the
            // method.
            val idColumn = cursor.getColumnIndexOrThrow("_id")
            val titleColumn = cursor.getColumnIndexOrThrow("title")
            val durationColumn = cursor.getColumnIndexOrThrow("duration")
            val dataColumn = cursor.getColumnIndexOrThrow("_data")
            val sizeColumn = cursor.getColumnIndexOrThrow("_size")
            val albumIdColumn = cursor.getColumnIndexOrThrow("album_id")
            val albumColumn = cursor.getColumnIndexOrThrow("album")
            val artistIdColumn = cursor.getColumnIndexOrThrow("artist_id")
            val artistColumn = cursor.getColumnIndexOrThrow("artist")
            val albumArtistColumn = cursor.getColumnIndexOrThrow("album_artist")
            val dateAddedColumn = cursor.getColumnIndexOrThrow("date_added")
            while (cursor.moveToNext()) {
                // Any exception while building one row is logged and that row is skipped. This
                // includes a _data path without '/' in getParentPath. The rest of the rows are
                // still read.
                try {
                    val entity = SongEntity(
                        mediaId = cursor.getLong(idColumn),
                        title = cursor.getString(titleColumn),
                        duration = cursor.getLong(durationColumn),
                        data = cursor.getString(dataColumn),
                        dataParent = getParentPath(cursor.getString(dataColumn)),
                        size = cursor.getLong(sizeColumn),
                        albumId = cursor.getLong(albumIdColumn),
                        albumName = cursor.getString(albumColumn),
                        artistId = cursor.getLong(artistIdColumn),
                        artistName = cursor.getString(artistColumn),
                        albumArtist = cursor.getString(albumArtistColumn),
                        dateAdded = cursor.getLong(dateAddedColumn)
                    )
                    songs.add(entity.toSong())
                } catch (e: Exception) {
                    Log.e("SongsViewModel", "loadMediaStoreSongs error")
                }
            }
            cursor.close()
        }
        // setValue publishes synchronously, which is why this method must run on the main thread.
        mMediaStoreSongs.value = songs
    }

    val searchResult: MutableLiveData<List<ResultData>> get() {
        return mSearchData
    }

    /**
     * Each call launches an independent job, and earlier searches are not cancelled here. Their
     * results post in whatever order the jobs finish.
     */
    fun search(query: String): Job {
        return viewModelScope.launch {
            Log.d("SongsViewModel", "dev debug enter getRes + $query")
            withContext(Dispatchers.Default) {
                mSearchSong.postValue(mSongRepository.searchSong(query))
                mSearchArtist.postValue(mSongRepository.searchArtist(query))
                mSearchAlbum.postValue(mSongRepository.searchAlbum(query))
                // The merged list keeps this order: all matching songs first, then new artists,
                // then new albums.
                val oList: MutableList<ResultData> = arrayListOf<ResultData>()
                for (s in mSongRepository.searchSong(query)) {
                    Log.d("SongsViewModel", "dev debug song name" + s.title + "type song")
                    oList.add(ResultData(s.title, s.artistName, s.albumName, resultType.SONG))
                }
                for (s in mSongRepository.searchArtist(query)) {
                    Log.d("SongsViewModel", "dev debug artist name" + s.artistName + "type artist")
                    // Collapses repeated artists, so two matching songs by the same artist yield
                    // one ARTIST entry.
                    if (!isDuplicateArtistData(oList, s)) {
                        oList.add(ResultData(s.artistName, s.artistName, s.albumName, resultType.ARTIST))
                    }
                }
                for (s in mSongRepository.searchAlbum(query)) {
                    Log.d("SongsViewModel", "dev debug album name" + s.albumName + "type album")
                    // Albums are deduplicated the same way, by album name among the ALBUM entries
                    // already added.
                    if (!isDuplicateAlbumData(oList, s)) {
                        oList.add(ResultData(s.albumName, s.artistName, s.albumName, resultType.ALBUM))
                    }
                }
                for (d in oList) {
                    if (d.type == resultType.SONG) {
                        Log.d("SongsViewModel", "dev debug list song " + d.value1)
                    } else if (d.type == resultType.ARTIST) {
                        Log.d("SongsViewModel", "dev debug list artist " + d.value2)
                    } else if (d.type == resultType.ALBUM) {
                        Log.d("SongsViewModel", "dev debug list album " + d.value3)
                    }
                }
                // Posted from the background dispatcher; searchResult observers see the whole list
                // at once, never a partial one.
                mSearchData.postValue(oList)
            }
        }
    }

}
