/*
 * Parcelable folder entry with a name, a parent path, its songs, a count and a display string.
 * Unlike the album and artist classes, equality and the hash include the song list. countString is
 * left out of both, so changing it does not affect comparisons. parentPath is a var, so changing
 * it after the object is put in a hash-based collection changes its hash.
 */
package com.hihonor.hnmusicplayer.model.data

import android.os.Parcel
import android.os.Parcelable

class FolderData(
    val folderName: String,
    var parentPath: String,
    val songs: List<Song>,
    val count: Int = 0,
    var countString: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderData) return false

        if (folderName != other.folderName) return false
        if (parentPath != other.parentPath) return false
        if (songs != other.songs) return false
        if (count != other.count) return false

        return true
    }

    override fun hashCode(): Int {
        // This expands to folderName·29791 + parentPath·961 + songs·31 + count, using the same
        // four fields as equals.
        return ((folderName.hashCode() * 31 + parentPath.hashCode()) * 31 + songs.hashCode()) * 31 + count
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(folderName)
        out.writeString(parentPath)
        // The song block sits between parentPath and count. The reader must consume it in exactly
        // this order, or count and countString would be read from song data.
        out.writeInt(songs.size)
        songs.forEach {
            out.writeParcelable(it, flags)
        }
        out.writeInt(count)
        out.writeString(countString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FolderData> {
            override fun createFromParcel(parcel: Parcel): FolderData {
                val folderName = parcel.readString()!!
                val parentPath = parcel.readString()!!
                val size = parcel.readInt()
                val songs = ArrayList<Song>(size)
                for (i in 0 until size) {
                    songs.add(parcel.readParcelable<Song>(FolderData::class.java.classLoader)!!)
                }
                val count = parcel.readInt()
                // The !! relies on writeToParcel always storing a non-null countString.
                val countString = parcel.readString()!!

                return FolderData(folderName, parentPath, songs, count, countString)
            }

            override fun newArray(size: Int): Array<FolderData?> = arrayOfNulls(size)
        }

        /**
         * Placeholder that leaves count at 0 and countString at the empty default.
         */
        val emptyFolderData = FolderData("", "", emptyList(), 0)
    }

}
