/*
 * Parcelable playlist identified by its id and name. Both fields drive equals and hashCode, and
 * the parcel stores the id, then the name.
 */
package com.hihonor.hnmusicplayer.model.data

import android.os.Parcel
import android.os.Parcelable

open class Playlist(
    open val id: Long = 0,
    open var playlistName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playlist) return false
        if (id != other.id) return false
        if (playlistName != other.playlistName) return false

        return true
    }

    /**
     * Example: id 2 gives 62 + playlistName.hashCode().
     */
    override fun hashCode(): Int = (id.hashCode() * 31 + playlistName.hashCode())

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(playlistName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlist> {
            override fun createFromParcel(parcel: Parcel): Playlist {
                val id = parcel.readLong()
                val playlistName = parcel.readString()!!
                return Playlist(id, playlistName)
            }

            override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
        }

        /**
         * An id of -1 marks this shared instance as the empty placeholder.
         */
        val emptyPlaylist = Playlist(-1, "")
    }
}
