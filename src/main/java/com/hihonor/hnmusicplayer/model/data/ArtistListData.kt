/*
 * Parcelable entry for one artist: a name, a count and that artist's songs. Equality and the hash
 * use only name and count, so song lists are ignored when comparing. The parcel holds the name,
 * the count, then the song size followed by each Song, and CREATOR reads them in that order.
 */
package com.hihonor.hnmusicplayer.model.data

import android.os.Parcel
import android.os.Parcelable

open class ArtistListData(open val name: String, open val count: Int, open val songs: List<Song>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArtistListData) return false

        if (name != other.name) return false
        if (count != other.count) return false

        return true
    }

    /**
     * Example: count 2 gives 62 + name.hashCode().
     */
    override fun hashCode(): Int = count.hashCode() * 31 + name.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(count)
        // The size prefix tells the reader how many Song parcelables follow.
        out.writeInt(songs.size)
        songs.forEach {
            out.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ArtistListData> {
            override fun createFromParcel(parcel: Parcel): ArtistListData {
                val name = parcel.readString()!!
                val count = parcel.readInt()
                val size = parcel.readInt()
                val songs = ArrayList<Song>(size)
                for (i in 0 until size) {
                    // The !! fails if a stored Song comes back null.
                    songs.add(parcel.readParcelable<Song>(ArtistListData::class.java.classLoader)!!)
                }

                return ArtistListData(name, count, songs)
            }

            override fun newArray(size: Int): Array<ArtistListData?> = arrayOfNulls(size)
        }

        /**
         * Shared empty placeholder with a zero count and no songs.
         */
        val emptyArtistlist = ArtistListData("", 0, ArrayList())
    }
}
