/*
 * Converts between Room entities and the app's data types Song, Playlist and PlaylistSongCross,
 * either one object at a time or a whole list. Every field is copied in constructor order.
 */
package com.hihonor.hnmusicplayer.model.db

import com.hihonor.hnmusicplayer.model.data.Playlist
import com.hihonor.hnmusicplayer.model.data.PlaylistSongCross
import com.hihonor.hnmusicplayer.model.data.Song

/**
 * [PlaylistSongCross] Extension
 */
fun PlaylistSongCross.toPlaylistSongRel() = PlaylistSongRel(playlistId, songId)

/**
 * [PlaylistEntity] Extension
 */
fun PlaylistEntity.toPlaylist(): Playlist = Playlist(id, playlistName)
/**
 * Keeps the playlist's id. Because PlaylistEntity autogenerates its key, an id of 0 lets Room
 * assign a new one on insert.
 */
fun Playlist.toPlaylistEntity(): PlaylistEntity = PlaylistEntity(id, playlistName)

/**
 * [SongEntity] Extension
 */
fun SongEntity.toSong() = Song(
    id, mediaId, title, duration, data, dataParent, size, albumId, albumName, artistId,
    artistName, albumArtist, dateAdded, playCount, visitTime, isFavorite, favoriteTime,
    isHidden, isInvalid, ""
)
/**
 * This has the same JVM signature as the extension above, so the JvmName prevents a clash. The
 * result matches the extension, and the last Song argument is always an empty string.
 */
@JvmName("songEntityToSong") fun toSong(songEntity: SongEntity) = songEntity.toSong()

/**
 * Convert [List<PlaylistEntity>] to [List<Playlist>]
 */
fun List<PlaylistEntity>.toPlaylists(): List<Playlist> {
    // Presizing to the input size means adding every element never grows the list; an empty input
    // returns an empty list.
    val list: MutableList<Playlist> = ArrayList(size)
    forEach {
        list.add(it.toPlaylist())
    }
    return list
}

/**
 * Convert [List<PlaylistSongCross>] to [List<PlaylistSongRel>]
 */
fun List<PlaylistSongCross>.toPlaylistSongsRels(): List<PlaylistSongRel> {
    val list: MutableList<PlaylistSongRel> = ArrayList(size)
    forEach {
        list.add(it.toPlaylistSongRel())
    }
    return list
}

/**
 * Convert [List<SongEntity>] to [List<Song>]
 */
fun List<SongEntity>.toSongs(): List<Song> {
    val list: MutableList<Song> = ArrayList(size)
    forEach {
        list.add(it.toSong())
    }
    return list
}
/**
 * The JvmName avoids a JVM signature clash with the toSongs extension above, which also compiles
 * to a static method taking a List.
 */
@JvmName("songEntitiesToSongs") fun toSongs(songEntities: List<SongEntity>) = songEntities.toSongs()
