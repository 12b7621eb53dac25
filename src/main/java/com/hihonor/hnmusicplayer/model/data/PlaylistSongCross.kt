/*
 * Pairs a playlist id with a song id as a value that compares and hashes on both ids and can be
 * sent through a Parcel. writeToParcel and CREATOR must handle the two longs in the same order,
 * playlistId first. If that order changes on one side only, the ids swap.
 */
package com.hihonor.hnmusicplayer.model.data

import android.os.Parcel
import android.os.Parcelable

open class PlaylistSongCross(
    open val playlistId: Long,
    open val songId: Long
) : Parcelable {

    /**
     * Uses an is check rather than a class match, so a subclass instance with the same two ids
     * counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistSongCross) return false
        if (playlistId != other.playlistId) return false
        if (songId != other.songId) return false
        return true
    }

    /**
     * Hashes the same two ids that equals compares, so equal pairs always hash equally.
     */
    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        result = 31 * result + songId.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(playlistId)
        parcel.writeLong(songId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val emptyPlaylistSongCross = PlaylistSongCross(-1, -1)

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistSongCross> = object : Parcelable.Creator<PlaylistSongCross> {
            override fun createFromParcel(parcel: Parcel): PlaylistSongCross {
                // Kotlin evaluates arguments left to right, so the first long read becomes
                // playlistId, matching writeToParcel.
                return PlaylistSongCross(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<PlaylistSongCross?> {
                return arrayOfNulls(size)
            }
        }
    }
}
