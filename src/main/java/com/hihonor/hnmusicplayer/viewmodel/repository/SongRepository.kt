/*
 * Keeps the local song table in step with the device's audio library and answers the player's song
 * queries from it. scanMediaStore reads audio rows from MediaStore, optionally drops short tracks,
 * skips folders the user has deselected, and recounts songs per folder in the JSON folder list
 * kept in PreferenceUtil. It then stores the visible-song count and the updated folder list, and
 * hands the kept rows to syncSongsFromMediaStore. That method updates or inserts rows by mediaId
 * and then runs the DAO's deletion sync. The other methods read or flag rows through the same DAO,
 * sorting, grouping or converting SongEntity rows to Song.
 */
package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Audio.Media
import android.util.Log
import androidx.lifecycle.LiveData
import com.hihonor.hnmusicplayer.Constants
import com.hihonor.hnmusicplayer.model.data.FolderData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase
import com.hihonor.hnmusicplayer.model.db.SongDao
import com.hihonor.hnmusicplayer.model.db.SongEntity
import com.hihonor.hnmusicplayer.model.db.toSong
import com.hihonor.hnmusicplayer.model.db.toSongs
import com.hihonor.hnmusicplayer.model.requests.UpdateSongFromMediaStoreRequest
import com.hihonor.hnmusicplayer.utils.JsonUtil
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.SelectFoldersParam
import java.text.Collator

/**
 * Every database read and write goes through mSongDao; the only state held here is that DAO and
 * the companion's log tag.
 */
class SongRepository(context: Context) {

    private val mSongDao = AudioPlayerDatabase.getInstance(context).songDao()

    /**
     * Appends a folder entry with songCount 1 for the current song and selectState true, so a
     * newly seen folder is scanned unless the user deselects it later; the name is the last path
     * segment, e.g. "/sdcard/Music" gives "Music".
     */
    private fun addSelectFoldersParam(
        mediaAudio: SongEntity,
        selectFoldersParams: MutableList<SelectFoldersParam>,
    ) {
        selectFoldersParams.add(
            SelectFoldersParam(
                mediaAudio.dataParent.substring(mediaAudio.dataParent.lastIndexOf('/') + 1),
                mediaAudio.dataParent,
                1,
                true
            )
        )
    }

    suspend fun deleteSongsByMediaId(mediaIds: List<Long>) {
        mSongDao.deleteSongsByMediaId(mediaIds)
    }

    /**
     * Returns the DAO's list as SongEntity in DAO order; getAllSongsByOrder is the sorted,
     * converted variant.
     */
    fun getAllAlbumSongs(): List<SongEntity> {
        return mSongDao.getAllSongsExceptHidden()
    }

    /**
     * The custom getter calls the DAO on every read, so each access returns the LiveData that call
     * produces.
     */
    val allSongs: LiveData<List<SongEntity>>
        get() = mSongDao.getAllSongsExceptHiddenLiveData()

    /**
     * Picks the comparator by matching PreferenceUtil.songSortOrder against SORT_ORDER_TYPE
     * ordinals; the text sorts use a locale-aware Collator.
     */
    fun getAllSongsByOrder(): List<Song> {
        val collator = Collator.getInstance()
        var songs = mSongDao.getAllSongsExceptHidden()
        when (PreferenceUtil.songSortOrder) {
            Constants.SORT_ORDER_TYPE.ORDER_BY_TITLE.ordinal -> {
                songs = songs.sortedWith { song1, song2 ->
                    collator.compare(song1.title, song2.title)
                }
            }

            Constants.SORT_ORDER_TYPE.ORDER_BY_ARTIST.ordinal -> {
                songs = songs.sortedWith { song1, song2 ->
                    collator.compare(song1.artistName, song2.artistName)
                }
            }

            Constants.SORT_ORDER_TYPE.ORDER_BY_ALBUM.ordinal -> {
                songs = songs.sortedWith { song1, song2 ->
                    collator.compare(song1.albumName, song2.albumName)
                }
            }

            // Manual order keeps the DAO order; a preference value matching no branch also leaves
            // the list unsorted.
            Constants.SORT_ORDER_TYPE.ORDER_BY_MANUAL.ordinal -> {}
            // The arguments are swapped so the result is descending; the Long timestamps are
            // compared as their decimal text through the collator, not as numbers.
            Constants.SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED.ordinal -> {
                songs = songs.sortedWith { song1, song2 ->
                    collator.compare(
                        song2.dateAdded.toString(),
                        song1.dateAdded.toString()
                    )
                }
            }
            // Numeric descending sort, so the most played song comes first.
            Constants.SORT_ORDER_TYPE.ORDER_BY_PLAY_COUNT.ordinal -> {
                songs = songs.sortedWith { song1, song2 ->
                    compareValues(
                        song2.playCount,
                        song1.playCount
                    )
                }
            }
        }
        return toSongs(songs)
    }

    fun getFavoriteSongsLiveData(): LiveData<MutableList<SongEntity>> {
        return mSongDao.getFavoriteSongsLiveData()
    }

    /**
     * Scans every folder path from the DAO; only a path equal to folderDataIn.parentPath loads its
     * songs. With no match the result is FolderData("", "", emptyList()), and if a path repeats,
     * the last match is returned.
     */
    fun getFolderData(folderDataIn: FolderData): FolderData {
        var folderDataOut: FolderData = FolderData("", "", emptyList())
        val parentPaths: List<String> = mSongDao.getFolders()
        for (parentPath in parentPaths) {
            val folderName = parentPath.substring(parentPath.lastIndexOf('/') + 1)
            if (folderDataIn.parentPath == parentPath) {
                val songs: List<SongEntity> = mSongDao.getSongsByFolderPath(parentPath)
                folderDataOut = FolderData(folderName, parentPath, toSongs(songs))
            }
        }
        return folderDataOut
    }

    /**
     * Keeps everything before the last '/', e.g. "/a/b/song.mp3" gives "/a/b"; a path without '/'
     * makes substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    fun getParentPath(path: String): String {
        return path.substring(0, path.lastIndexOf('/'))
    }

    /**
     * When hidden songs are shown, every scanned song counts. Otherwise, each stored row with the
     * same mediaId counts once if it is not hidden, and a song with no stored row counts as 1.
     * Example: three scanned songs, one stored hidden, one stored visible and one new, give 2.
     */
    suspend fun getRealSongCount(songs: List<SongEntity>): Int {
        if (PreferenceUtil.isHiddenSongsShowed) {
            return songs.size
        }
        var songCount = 0
        for (song in songs) {
            val songList = mSongDao.getAllSongsByMediaId(song.mediaId)
            if (songList.isNotEmpty()) {
                for (hntemp in songList) {
                    if (hntemp.isHidden.not()) {
                        songCount += 1
                    }
                }
            } else {
                songCount += 1
            }
        }
        return songCount
    }

    /**
     * Uses the first row for the mediaId, or Song.emptySong when none exists, so callers never get
     * null.
     */
    suspend fun getSongByMediaId(mediaId: Long): Song {
        val songList = mSongDao.getAllSongsByMediaId(mediaId)
        return songList.firstOrNull()?.let {
            toSong(it)
        } ?: Song.emptySong
    }

    suspend fun getSongBySongName(songName: String): Song? {
        val songEntity = mSongDao.getSongBySongName(songName)
        return songEntity?.let { toSong(it) }
    }

    suspend fun getSongsByAlbumName(albumName: String): List<Song> {
        return toSongs(mSongDao.getSongsByAlbumName(albumName))
    }

    suspend fun getSongsByArtistName(artistName: String): List<Song> {
        return toSongs(mSongDao.getSongsByArtistName(artistName))
    }

    /**
     * Excludes a song only when an entry with the same folder path has selectState false; with an
     * empty list or an unknown folder, the song is kept.
     */
    fun isScannerFolderSelected(
        mediaAudio: SongEntity,
        selectFoldersParams: List<SelectFoldersParam>,
    ): Boolean {
        if (selectFoldersParams.isNotEmpty()) {
            for (param in selectFoldersParams) {
                if ((param.path == mediaAudio.dataParent) && (!param.selectState)) {
                    return false
                }
            }
        }
        return true
    }

    fun isSongFavorite(mediaId: Long): Boolean {
        return mSongDao.isSongFavorite(mediaId).isNotEmpty()
    }

    /**
     * Counts the song toward its folder entry, or adds a new entry with count 1. Because
     * scanMediaStore zeroes the counts first, each count ends as the number of scanned rows in
     * that folder, deselected folders included.
     */
    private fun updateSelectFoldersParams(
        mediaAudio: SongEntity,
        selectFoldersParams: MutableList<SelectFoldersParam>,
    ) {
        if (selectFoldersParams.isEmpty()) {
            addSelectFoldersParam(mediaAudio, selectFoldersParams)
            return
        }
        for (param in selectFoldersParams) {
            if (param.path == mediaAudio.dataParent) {
                // Mutates the entry inside the list, so the change reaches saveSelectFoldersParams
                // without reassigning anything.
                ++param.songCount
                return
            }
        }
        Log.d(TAG, "updateSelectFoldersParams Add new folder ${mediaAudio.dataParent}")
        addSelectFoldersParam(mediaAudio, selectFoldersParams)
    }

    suspend fun scanMediaStore(context: Context) {
        val external: Uri = MediaStore.Audio.Media.getContentUri("external")
        val projection =
            arrayOf(
                Media._ID,
                Media.TITLE,
                Media.DURATION,
                Media.DATA,
                Media.SIZE,
                Media.ALBUM_ID,
                Media.ALBUM,
                Media.ARTIST_ID,
                Media.ARTIST,
                Media.ALBUM_ARTIST,
                Media.DATE_ADDED,
            )
        val selectionValues: Array<String>
        // MediaStore DURATION is in milliseconds, so the preference is scaled by 1000; a
        // filterDuration of 30 gives the argument "30000".
        val cursor = if (PreferenceUtil.isScanFilterWithDuration) {
            selectionValues =
                arrayOf((1000 * PreferenceUtil.filterDuration).toString())
            context.contentResolver.query(
                external, projection, "duration  >= ?",
                selectionValues, null
            )
        } else {
            context.contentResolver.query(
                external,
                projection,
                null,
                null,
                null,
            )
        }
        val mediaAudios = mutableListOf<SongEntity>()
        // The !! throws if the preference was never set; the parsed list is mutated in place
        // during the scan and saved afterwards.
        val selectFoldersParams =
            JsonUtil.parseSelectFoldersParamsFromJsonArrayString(
                PreferenceUtil.selectFoldersParam!!
            )

        // Zeroed so the counts rebuilt below reflect only this scan, not earlier totals.
        for (selectFolder in selectFoldersParams) {
            selectFolder.songCount = 0
        }
        // use closes the cursor afterwards; if the query returned null, the count, folder list and
        // database are all left unchanged.
        cursor?.use { cur ->
            val idColumn: Int = cur.getColumnIndexOrThrow(Media._ID)
            val displayNameColumn: Int = cur.getColumnIndexOrThrow(Media.TITLE)
            val durationColumn: Int = cur.getColumnIndexOrThrow(Media.DURATION)
            val dataColumn: Int = cur.getColumnIndexOrThrow(Media.DATA)
            val sizeColumn: Int = cur.getColumnIndexOrThrow(Media.SIZE)
            val albumIdColumn: Int = cur.getColumnIndexOrThrow(Media.ALBUM_ID)
            val albumColumn: Int = cur.getColumnIndexOrThrow(Media.ALBUM)
            val artistIdColumn: Int = cur.getColumnIndexOrThrow(Media.ARTIST_ID)
            val artistColumn: Int = cur.getColumnIndexOrThrow(Media.ARTIST)
            val albumArtistColumn: Int = cur.getColumnIndexOrThrow(Media.ALBUM_ARTIST)
            val dateAddedColumn: Int = cur.getColumnIndexOrThrow(Media.DATE_ADDED)

            while (cur.moveToNext()) {
                val mediaId: Long = cur.getLong(idColumn)
                val songName: String = cur.getString(displayNameColumn)
                val duration: Long = cur.getLong(durationColumn)
                val data: String = cur.getString(dataColumn)
                val dataParent: String = getParentPath(cur.getString(dataColumn))
                val size: Long = cur.getLong(sizeColumn)
                val albumId: Long = cur.getLong(albumIdColumn)
                val albumName: String = cur.getString(albumColumn)
                val artistId: Long = cur.getLong(artistIdColumn)
                val artistName: String = cur.getString(artistColumn)
                // Album artist is the only text column declared nullable; a null in the other
                // string columns fails their non-null declarations.
                val albumArtist: String? = cur.getString(albumArtistColumn)
                val dateAdded: Long = cur.getLong(dateAddedColumn)
                val mediaAudio = SongEntity(
                    mediaId = mediaId, title = songName, duration = duration,
                    data = data, dataParent = dataParent, size = size,
                    albumId = albumId, albumName = albumName,
                    artistId = artistId, artistName = artistName, albumArtist = albumArtist,
                    dateAdded = dateAdded,
                )

                // Songs in deselected folders are left out of mediaAudios but still counted at
                // updateSelectFoldersParams, so those folders keep their entries and counts.
                if (isScannerFolderSelected(
                        mediaAudio,
                        selectFoldersParams
                    )
                ) {
                    mediaAudios += mediaAudio
                }

                updateSelectFoldersParams(mediaAudio, selectFoldersParams)
            }
            // The count runs before the sync, so it reads the hidden flags as stored before this
            // scan's updates and inserts.
            PreferenceUtil.songCountAfterScannerFilter = getRealSongCount(mediaAudios)
            saveSelectFoldersParams(selectFoldersParams)
            syncSongsFromMediaStore(context, mediaAudios)
        }
    }

    /**
     * The DAO query runs twice: the first result is only logged, and the returned list comes from
     * the second call. searchArtist and searchSong follow the same pattern.
     */
    suspend fun searchAlbum(key: String): List<Song> {
        val songEntityList = mSongDao.searchAlbum(key)
        val songList = toSongs(songEntityList)
        for (hntemp in songList) {
            Log.d("SongRepository","xyz album name"+hntemp.albumName+"type album")
        }
        return toSongs(mSongDao.searchAlbum(key))
    }

    suspend fun searchArtist(key: String): List<Song> {
        val songEntityList = mSongDao.searchArtist(key)
        val songList = toSongs(songEntityList)
        for (hntemp in songList) {
            Log.d("SongRepository","xyz artist name"+hntemp.artistName+"type srtist")
        }
        return toSongs(mSongDao.searchArtist(key))
    }

    suspend fun searchSong(key: String): List<Song> {
        val songEntityList = mSongDao.searchSong(key)
        val songList = toSongs(songEntityList)
        for (hntemp in songList) {
            Log.d("SongRepository","xyz song name"+hntemp.title+"type song")
        }
        return toSongs(mSongDao.searchSong(key))
    }

    /**
     * Serialised back into the same preference that scanMediaStore parses at the start of the next
     * scan.
     */
    private fun saveSelectFoldersParams(selectFoldersParams: List<SelectFoldersParam>) {
        val selectFoldersParamString =
            JsonUtil.changeSelectFoldersToJsonArrayString(selectFoldersParams)
        Log.d(TAG, "saveSelectFoldersParams selectFoldersParam is $selectFoldersParamString")
        PreferenceUtil.selectFoldersParam = selectFoldersParamString
    }

    suspend fun setSongFavorite(mediaId: Long, hidden: Int, dateModified: Long) {
        mSongDao.setSongFavorite(mediaId, hidden, dateModified)
    }

    suspend fun setSongHidden(mediaId: Long, hidden: Int) {
        mSongDao.setSongHidden(mediaId, hidden)
    }

    suspend fun setSongInvalid(mediaId: Long, isInvalid: Int) {
        mSongDao.setSongInvalid(mediaId, isInvalid)
    }

    /**
     * For each scanned entity, every stored row with its mediaId gets fresh metadata and keeps its
     * own row id; when there are no stored rows, the entity is inserted. The collected ids then go
     * to the DAO's deletion sync, and those ids include only songs that passed the folder filter.
     */
    suspend fun syncSongsFromMediaStore(context: Context, songEntities: List<SongEntity>) {
        val mediaIds = mutableListOf<Long>()
        for (mediaStore in songEntities) {
            mediaStore.mediaId.let { mediaIds += it }
            val songs: List<SongEntity> = mSongDao.getAllSongsByMediaId(mediaStore.mediaId)
            if (songs.isNotEmpty()) {
                for (song in songs) {
                    // While hidden songs are shown, each updated row has its hidden flag reset to
                    // false; otherwise the row keeps its stored flag.
                    if (PreferenceUtil.isHiddenSongsShowed) {
                        val updatedSongs = UpdateSongFromMediaStoreRequest(
                            song.id, song.mediaId,
                            mediaStore.title, mediaStore.duration, mediaStore.data,
                            mediaStore.size, mediaStore.albumId, mediaStore.albumName,
                            mediaStore.artistId, mediaStore.artistName,
                            mediaStore.albumArtist, mediaStore.dateAdded, false
                        )
                        mSongDao.updateSongById(updatedSongs)
                    } else {
                        val updatedSongs = UpdateSongFromMediaStoreRequest(
                            song.id, song.mediaId,
                            mediaStore.title, mediaStore.duration, mediaStore.data,
                            mediaStore.size, mediaStore.albumId, mediaStore.albumName,
                            mediaStore.artistId, mediaStore.artistName,
                            mediaStore.albumArtist, mediaStore.dateAdded, song.isHidden
                        )
                        mSongDao.updateSongById(updatedSongs)
                    }
                }
            } else {
                mSongDao.insert(mediaStore)
            }
        }

        // sync deletion (checks the ids)
        mSongDao.syncMediaAudiosDeleted(mediaIds)
    }

    /**
     * simpleName is nullable; the tag is used only for debug logging.
     */
    companion object {
        private val TAG = SongRepository::class.simpleName
    }
}
