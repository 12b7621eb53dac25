/*
 * Holds one playlist with its songs as Room loads them through the PlaylistSongRel junction: the
 * playlist's _id is matched to playlist_id, and each song_id to a song's _id. It can be parceled
 * as the playlist, then a song count, then each song in list order.
 */
package com.hihonor.hnmusicplayer.model.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Different types of results for the relation between the [PlaylistEntity] and List<[SongEntity]>
 * @property playlistEntity PlaylistEntity
 * @property songs List<SongEntity>
 */
data class PlaylistWithSongs(
    @Embedded val playlistEntity: PlaylistEntity,
    @Relation(
        entity = SongEntity::class,
        parentColumn = "_id",
        entityColumn = "_id",
        associateBy = Junction(
            value = PlaylistSongRel::class,
            parentColumn = "playlist_id",
            entityColumn = "song_id")
    )
    val songs: List<SongEntity>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Calls the entities' own writers instead of writeParcelable, so no class names are written.
     * createFromParcel must therefore call the matching CREATORs in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        playlistEntity.writeToParcel(parcel, flag)
        parcel.writeInt(songs.size)
        songs.forEach {
            it.writeToParcel(parcel, flag)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlaylistWithSongs> {
        override fun createFromParcel(parcel: Parcel): PlaylistWithSongs {
            val playlistEntity = PlaylistEntity.createFromParcel(parcel)
            val songsSize = parcel.readInt()
            val type: MutableList<SongEntity> = arrayListOf()
            // Reads exactly the count written earlier. For a playlist with 3 songs the Parcel
            // holds the playlist, 3, then three songs, and this loop runs 3 times; a count of 0
            // gives an empty list.
            repeat(songsSize) {
                type.add(SongEntity.createFromParcel(parcel))
            }
            return PlaylistWithSongs(
                playlistEntity,
                type
            )
        }

        override fun newArray(size: Int): Array<PlaylistWithSongs?> {
            return arrayOfNulls(size)
        }
    }
}
