package com.hihonor.hnmusicplayer.model.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * entity class for song
 * @property id song id
 * @property mediaId song mediaId
 * @property title song title
 * @property duration song duration
 * @property data song data
 * @property dataParent song dataParent
 * @property size song size
 * @property albumId song albumId
 * @property albumName song albumName
 * @property artistId song artistId
 * @property artistName song artistName
 * @property albumArtist album artist
 * @property dateAdded song date added
 * @property playCount song play count
 * @property visitTime song visit time
 * @property isFavorite song is favorite
 * @property favoriteTime song favorite time
 * @property isHidden song is hidden
 * @property isInvalid song is invalid
 */
@Entity(tableName = "songs")
class SongEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long = 0L,
    @ColumnInfo(name = "media_id")
    val mediaId: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "duration")
    val duration: Long,
    @ColumnInfo(name = "data")
    val data: String,
    @ColumnInfo(name = "data_parent")
    val dataParent: String,
    @ColumnInfo(name = "size")
    val size: Long,
    @ColumnInfo(name = "album_id")
    val albumId: Long,
    @ColumnInfo(name = "album_name")
    val albumName: String,
    @ColumnInfo(name = "artist_id")
    val artistId: Long,
    @ColumnInfo(name = "artist_name")
    val artistName: String,
    @ColumnInfo(name = "album_artist")
    val albumArtist: String?,
    @ColumnInfo(name = "date_added")
    val dateAdded: Long,
    @ColumnInfo(name = "play_count")
    val playCount: Int = 0,
    @ColumnInfo(name = "visit_time")
    val visitTime: Long = 0L,
    @ColumnInfo(name = "is_favorite")
    val isFavorite: Boolean = false,
    @ColumnInfo(name = "favorite_time", defaultValue = "0")
    val favoriteTime: Long = 0L,
    @ColumnInfo(name = "is_hidden")
    val isHidden: Boolean = false,
    @ColumnInfo(name = "is_invalid", defaultValue = "0")
    val isInvalid: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written positionally in constructor order, 19 values in all. createFromParcel
     * reads them back in the same order. A field added or moved here must change at the same
     * position there, or every later value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeLong(id)
        parcel.writeLong(mediaId)
        parcel.writeString(title)
        parcel.writeLong(duration)
        parcel.writeString(data)
        parcel.writeString(dataParent)
        parcel.writeLong(size)
        parcel.writeLong(albumId)
        parcel.writeString(albumName)
        parcel.writeLong(artistId)
        parcel.writeString(artistName)
        // albumArtist is the only nullable string. It is written as is and read back without !!,
        // so null survives the round trip.
        parcel.writeString(albumArtist)
        parcel.writeLong(dateAdded)
        parcel.writeInt(playCount)
        parcel.writeLong(visitTime)
        // Booleans are written as 1 or 0 and read back as != 0.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeLong(favoriteTime)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(if (isInvalid) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SongEntity> {
        override fun createFromParcel(parcel: Parcel): SongEntity {
            // Arguments are positional and follow the constructor parameter order. The id is read
            // from the parcel, so a round trip keeps the database id instead of the default 0.
            // Every string except albumArtist uses !!, which throws if the parcel holds null
            // there.
            return SongEntity(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SongEntity?> {
            return arrayOfNulls(size)
        }
    }
}
