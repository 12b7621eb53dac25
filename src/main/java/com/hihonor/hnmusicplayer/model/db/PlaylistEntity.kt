/*
 * Room entity for the playlist table that can also be written to a Parcel. writeToParcel and
 * CREATOR must handle the same fields in the same order.
 */
package com.hihonor.hnmusicplayer.model.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * entity class for playlist
 * @property id playlist id
 * @property playlistName playlist name
 */
@Entity(tableName = "playlist")
class PlaylistEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id") val id: Long,
    @ColumnInfo(name = "playlist_name") val playlistName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the id, then the name. PlaylistWithSongs calls this directly and appends songs after
     * it, so this layout is part of that format too.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeLong(id)
        parcel.writeString(playlistName)
    }

    companion object CREATOR : Parcelable.Creator<PlaylistEntity> {
        /**
         * Reads in write order. The !! throws if a null name string was read, which a non-null
         * playlistName never writes.
         */
        override fun createFromParcel(parcel: Parcel): PlaylistEntity {
            return PlaylistEntity(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlaylistEntity?> {
            return arrayOfNulls(size)
        }
    }
}
