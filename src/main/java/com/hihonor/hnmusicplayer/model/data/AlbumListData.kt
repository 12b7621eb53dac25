/*
 * Parcelable summary of one album: its name, declared song count, artist, id and song list.
 * Equality compares only the four scalar fields, so two albums with different song lists are
 * equal. writeToParcel and CREATOR use the same fixed field order. Songs are stored as a count
 * followed by each Song.
 */
package com.hihonor.hnmusicplayer.model.data

import android.os.Parcel
import android.os.Parcelable

open class AlbumListData(
    open val albumName: String,
    open val songsNumber: Int,
    open val artistName: String,
    open val albumId: Long,
    open val songs: List<Song>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlbumListData) return false

        if (albumName != other.albumName) return false
        if (songsNumber != other.songsNumber) return false
        if (artistName != other.artistName) return false
        if (albumId != other.albumId) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode mixes three of the fields compared in equals, so equal objects always hash
        // alike. Example: with songsNumber 3 the result is 93 + albumName.hashCode() +
        // artistName.hashCode().
        return songsNumber.hashCode() * 31 + albumName.hashCode() + artistName.hashCode()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(albumName)
        out.writeInt(songsNumber)
        out.writeString(artistName)
        out.writeLong(albumId)
        // The size is written before the items so that createFromParcel knows how many Song
        // entries to read back.
        out.writeInt(songs.size)
        songs.forEach {
            out.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlbumListData> {
            override fun createFromParcel(parcel: Parcel): AlbumListData {
                // The !! throws if the parcel holds a null string. writeToParcel always writes
                // these non-null fields, so a matching write never triggers it.
                val albumName = parcel.readString()!!
                val songsNumber = parcel.readInt()
                val artistName = parcel.readString()!!
                val albumId = parcel.readLong()
                val size = parcel.readInt()
                val songs = ArrayList<Song>(size)
                for (i in 0 until size) {
                    // The Song instances are created with AlbumListData's class loader.
                    songs.add(parcel.readParcelable(AlbumListData::class.java.classLoader)!!)
                }

                return AlbumListData(albumName, songsNumber, artistName, albumId, songs)
            }

            override fun newArray(size: Int): Array<AlbumListData?> = arrayOfNulls(size)
        }

        /**
         * Shared placeholder with id -1, empty strings and an empty list.
         */
        val emptyAlbumlist = AlbumListData("", 0, "", -1, ArrayList())

        /**
         * A null songList keeps the original songs. songsNumber is copied unchanged, even if the
         * new list has a different size.
         */
        fun copy(data: AlbumListData, songList: List<Song>?): AlbumListData =
            AlbumListData(
                data.albumName,
                data.songsNumber,
                data.artistName,
                data.albumId,
                songList ?: data.songs
            )
    }
}
