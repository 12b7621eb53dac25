/*
 * Keeps process-wide shared state in one singleton: lists of songs, artists and albums with their
 * selected subsets, single artist, folder and album objects for detail views, and callbacks that
 * take songs to remove. Each list field is one fixed ArrayList whose contents are swapped in place
 * by its setter, so a reference read earlier sees later updates. Callbacks start as no-ops until a
 * setter supplies one.
 */
package com.hihonor.hnmusicplayer.utils

import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.model.data.FolderData
import com.hihonor.hnmusicplayer.model.data.Song

object PersistLargeDataUtils {
    /**
     * The public list references never change, but callers can read and mutate them directly as
     * well as through the matching setter.
     */
    val allSongsForSongsDetail = arrayListOf<Song>()
    val isSelectedSongsForSongsDetail = arrayListOf<Song>()
    val allArtistForArtistEdit = arrayListOf<ArtistListData>()
    val isSelectedArtistsForArtistEdit = arrayListOf<ArtistListData>()
    val allAlbumForDetailEdit = arrayListOf<AlbumListData>()
    val isSelectedAlbumForDetailEdit = arrayListOf<AlbumListData>()
    /**
     * Reachable only through setSongsForOrder and getSongsForOrder.
     */
    private val songsForOrderList = arrayListOf<Song>()
    val allSongsForSolveSong = arrayListOf<Song>()
    val isSelectedSongsForSolveSong = arrayListOf<Song>()
    val isSelectedSongsForAddSong = arrayListOf<Song>()
    /**
     * Invoking a callback before its setter runs does nothing, because it starts as an empty
     * lambda; private set routes every change through the setter.
     */
    var removeFuncForHideSongsDialog: (List<Song>) -> Unit = { _ -> }
        private set
    var removeFuncForDeleteSongsDialog: (List<Song>) -> Unit = { _ -> }
        private set
    var removePlayingSongsFunc: () -> Unit = {}
        private set
    /**
     * These stay null until the matching setter is called.
     */
    var artistDataForDetail: ArtistListData? = null
        private set
    var folderDataForDetail: FolderData? = null
        private set
    var albumDataForDetail: AlbumListData? = null
        private set

    val selectedSongsForDelete = arrayListOf<Song>()
    val selectedSongsForHide = arrayListOf<Song>()
    fun setAlbumDataForDetail(albumData: AlbumListData) {
        // Stores a new object built by AlbumListData.copy from the album and its songs, not the
        // caller's instance.
        albumDataForDetail = AlbumListData.copy(albumData, albumData.songs)
    }

    fun setAllAlbumForDetailEdit(allAlbumData: ArrayList<AlbumListData>) {
        // Clearing first makes the list hold exactly the passed elements: 5 old items replaced by
        // 3 new ones leaves 3. If the argument is this same list, clear empties it first and it
        // stays empty.
        allAlbumForDetailEdit.clear()
        allAlbumForDetailEdit.addAll(allAlbumData)
    }

    fun setAllArtistForArtistEdit(artistList: ArrayList<ArtistListData>) {
        allArtistForArtistEdit.clear()
        allArtistForArtistEdit.addAll(artistList)
    }

    fun setAllSongsForSolveSong(songs: ArrayList<Song>) {
        allSongsForSolveSong.clear()
        allSongsForSolveSong.addAll(songs)
    }

    fun setAllSongsForSongsDetail(songs: ArrayList<Song>) {
        allSongsForSongsDetail.clear()
        allSongsForSongsDetail.addAll(songs)
    }

    fun setArtistDataForDetail(artistData: ArtistListData) {
        // The new object takes the name, count and songs of the argument; the songs list is passed
        // as the same reference.
        artistDataForDetail = ArtistListData(artistData.name, artistData.count, artistData.songs)
    }

    fun setFolderDataForDetail(folderData: FolderData) {
        folderDataForDetail = FolderData(
            folderData.folderName,
            folderData.parentPath,
            folderData.songs,
            folderData.count,
            folderData.countString
        )
    }

    fun setIsSelectedAlbumForDetailEdit(selectedList: ArrayList<AlbumListData>) {
        isSelectedAlbumForDetailEdit.clear()
        isSelectedAlbumForDetailEdit.addAll(selectedList)
    }

    fun setIsSelectedArtistsForArtistEdit(selectedList: ArrayList<ArtistListData>) {
        isSelectedArtistsForArtistEdit.clear()
        isSelectedArtistsForArtistEdit.addAll(selectedList)
    }

    fun setIsSelectedSongsForAddSong(songs: ArrayList<Song>) {
        isSelectedSongsForAddSong.clear()
        isSelectedSongsForAddSong.addAll(songs)
    }

    fun setIsSelectedSongsForSolveSong(songs: ArrayList<Song>) {
        isSelectedSongsForSolveSong.clear()
        isSelectedSongsForSolveSong.addAll(songs)
    }

    fun setIsSelectedSongsForSongsDetail(songs: ArrayList<Song>) {
        isSelectedSongsForSongsDetail.clear()
        isSelectedSongsForSongsDetail.addAll(songs)
    }

    /**
     * The default empty lambda lets a call with no argument reset the callback to a no-op.
     */
    fun setRemoveFuncForDeleteSongsDialog(remove: (List<Song>) -> Unit = { _ -> }) {
        removeFuncForDeleteSongsDialog = remove
    }

    fun setRemoveFuncForHideSongsDialog(remove: (List<Song>) -> Unit = { _ -> }) {
        removeFuncForHideSongsDialog = remove
    }

    fun setRemovePlayingSongsFunc(remove: () -> Unit = {}) {
        removePlayingSongsFunc = remove
    }

    fun setSelectedSongsForDelete(songList: ArrayList<Song>) {
        selectedSongsForDelete.clear()
        selectedSongsForDelete.addAll(songList)
    }

    fun setSelectedSongsForHide(songList: ArrayList<Song>) {
        selectedSongsForHide.clear()
        selectedSongsForHide.addAll(songList)
    }

    fun setSongsForOrder(songs: List<Song>) {
        songsForOrderList.clear()
        songsForOrderList.addAll(songs)
    }

    /**
     * Returns the backing list itself, so a later setSongsForOrder changes what earlier callers
     * hold.
     */
    fun getSongsForOrder(): List<Song> {
        return songsForOrderList
    }
}
