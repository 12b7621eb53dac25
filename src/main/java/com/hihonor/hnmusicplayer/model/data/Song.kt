/*
 * Describes a song with ids, text fields, counters and flags, and converts it to and from Parcel
 * bytes. The companion is the Parceler that @Parcelize uses, so its create and write fix the field
 * order for all parcelling. toByteArray and toSong reuse that same pair to flatten a Song into a
 * ByteArray and rebuild it. Builder assembles a Song field by field from -1, empty-string and
 * false defaults. equals and hashCode agree on which fields count.
 */
package com.hihonor.hnmusicplayer.model.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
open class Song(
    open val id: Long,
    open val mediaId: Long,
    open var title: String,
    open val duration: Long,
    open val data: String,
    open val dataParent: String,
    open val size: Long,
    open val albumId: Long,
    open val albumName: String,
    open val artistId: Long,
    open val artistName: String,
    open val albumArtist: String?,
    open val dateAdded: Long,
    open val playCount: Int,
    open val visitTime: Long,
    open var isFavorite: Boolean,
    open val favoriteTime: Long,
    open val isHidden: Boolean,
    open val isInvalid: Boolean,
    open val uri: String
) : Parcelable {
    companion object : Parceler<Song> {
        /**
         * toSong returns this value when parsing throws. Ids, sizes and times are -1, strings are
         * empty, playCount is 0 and flags are false; albumArtist is an empty string, not null.
         */
        val emptySong = Song(
            -1,
            -1,
            "",
            -1,
            "",
            "",
            -1,
            -1,
            "",
            -1,
            "",
            "",
            -1,
            0,
            -1,
            false,
            -1,
            false,
            false,
            ""
        )
        private val TAG = Song::class.java.simpleName

        /**
         * Reads fields in exactly the order write writes them. A null string becomes an empty
         * string, except albumArtist, which stays nullable. Changing the order on one side shifts
         * every later field.
         */
        override fun create(parcel: Parcel): Song {
            return Song(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readBoolean(),
                parcel.readLong(),
                parcel.readBoolean(),
                parcel.readBoolean(),
                parcel.readString() ?: ""
            )
        }

        /**
         * albumArtist may be null. writeString accepts null, so create can read it back as null.
         */
        override fun Song.write(parcel: Parcel, flags: Int) {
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
            parcel.writeString(albumArtist)
            parcel.writeLong(dateAdded)
            parcel.writeInt(playCount)
            parcel.writeLong(visitTime)
            parcel.writeBoolean(isFavorite)
            parcel.writeLong(favoriteTime)
            parcel.writeBoolean(isHidden)
            parcel.writeBoolean(isInvalid)
            parcel.writeString(uri)
        }

        // Falls back to emptySong when the bytes cannot be parsed.
        fun toSong(bytes: ByteArray?): Song? {
            // A null input returns null. Bytes that fail to parse return emptySong instead, so
            // callers see two different results.
            if (bytes == null) {
                return null
            }
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the read position after the copied data, so it is rewound to 0
            // before create reads.
            parcel.setDataPosition(0)
            var song = emptySong
            try {
                // Only a thrown exception keeps the emptySong value. Bytes that decode without
                // throwing give whatever Song they produce.
                song = create(parcel)
            } catch (e: Exception) {
                Log.e(TAG, "toSong error")
            } finally {
                // Runs on both the success and the failure path, so the obtained Parcel is always
                // recycled.
                parcel.recycle()
            }
            return song
        }
    }

    /**
     * Setters exist only for some fields. playCount, visitTime, isFavorite, favoriteTime, isHidden
     * and isInvalid can be changed only through their public fields. Otherwise they keep their
     * defaults, and playCount defaults to -1 here but is 0 in emptySong.
     */
    class Builder {
        /**
         * Reads the current property values on each call, so one Builder can produce several
         * Songs. albumArtist is never null here, because the property is typed from "" and its
         * setter takes a non-null String.
         */
        fun build(): Song {
            return Song(
                id,
                mediaId,
                title,
                duration,
                data,
                dataParent,
                size,
                albumId,
                albumName,
                artistId,
                artistName,
                albumArtist,
                dateAdded,
                playCount,
                visitTime,
                isFavorite,
                favoriteTime,
                isHidden,
                isInvalid,
                uri
            )
        }

        @JvmField var id = -1L
        @JvmField var mediaId = -1L
        @JvmField var title = ""
        @JvmField var data = ""
        @JvmField var dataParent = ""
        @JvmField var duration = -1L
        @JvmField var size = -1L
        @JvmField var albumId = -1L
        @JvmField var albumName = ""
        @JvmField var artistId = -1L
        @JvmField var artistName = ""
        @JvmField var albumArtist = ""
        @JvmField var dateAdded = -1L
        @JvmField var playCount = -1
        @JvmField var visitTime = -1L
        @JvmField var isFavorite = false
        @JvmField var favoriteTime = -1L
        @JvmField var isHidden = false
        @JvmField var isInvalid = false
        @JvmField var uri = ""

        /**
         * Each setter returns this so calls can chain, for example
         * Builder().setId(5).setTitle("a").build().
         */
        fun setId(id: Long): Builder {
            this.id = id
            return this
        }

        fun setMediaId(mediaId: Long): Builder {
            this.mediaId = mediaId
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setData(data: String): Builder {
            this.data = data
            return this
        }

        fun setDataParent(dataParent: String): Builder {
            this.dataParent = dataParent
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setSize(size: Long): Builder {
            this.size = size
            return this
        }

        fun setAlbumId(albumId: Long): Builder {
            this.albumId = albumId
            return this
        }

        fun setAlbumName(albumName: String): Builder {
            this.albumName = albumName
            return this
        }

        fun setArtistId(artistId: Long): Builder {
            this.artistId = artistId
            return this
        }

        fun setArtistName(artistName: String): Builder {
            this.artistName = artistName
            return this
        }

        fun setAlbumArtist(albumArtist: String): Builder {
            this.albumArtist = albumArtist
            return this
        }

        fun setDateAdded(dateAdded: Long): Builder {
            this.dateAdded = dateAdded
            return this
        }

        fun setUri(uri: String): Builder {
            this.uri = uri
            return this
        }
    }

    /**
     * Compares 15 fields. playCount, visitTime, isFavorite, favoriteTime and uri are ignored, so
     * two Songs that differ only there are equal. A subclass instance also passes the is check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Song) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (mediaId != other.mediaId) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (duration != other.duration) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (dataParent != other.dataParent) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (albumId != other.albumId) {
            return false
        }
        if (albumName != other.albumName) {
            return false
        }
        if (artistId != other.artistId) {
            return false
        }
        if (artistName != other.artistName) {
            return false
        }
        if (albumArtist != other.albumArtist) {
            return false
        }
        if (dateAdded != other.dateAdded) {
            return false
        }
        if (isHidden != other.isHidden) {
            return false
        }
        if (isInvalid != other.isInvalid) {
            return false
        }
        return true
    }

    /**
     * Combines the same 15 fields that equals compares, so equal Songs hash equally. A null
     * albumArtist contributes 0, matching equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + dataParent.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + albumName.hashCode()
        result = 31 * result + artistId.hashCode()
        result = 31 * result + artistName.hashCode()
        result = 31 * result + (albumArtist?.hashCode() ?: 0)
        result = 31 * result + dateAdded.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + isInvalid.hashCode()
        return result
    }

    /**
     * Prints all twenty fields, including the ones equals ignores, so two equal Songs can print
     * differently.
     */
    override fun toString(): String {
        return "Song(id=$id, mediaId=$mediaId, title='$title', duration=$duration, data='$data', " +
            "dataParent='$dataParent', size=$size, albumId=$albumId, albumName='$albumName', " +
            "artistId=$artistId, artistName='$artistName', albumArtist=$albumArtist, dateAdded=$dateAdded, " +
            "playCount=$playCount, visitTime=$visitTime, isFavorite=$isFavorite, favoriteTime=$favoriteTime, " +
            "isHidden=$isHidden, isInvalid=$isInvalid, uri='$uri')"
    }

    /**
     * Flattens the Song through the companion's write extension, so the bytes follow create's
     * order and toSong can rebuild them. The flags value 0 is not read by write.
     */
    fun toByteArray(): ByteArray {
        val temp = Parcel.obtain()
        this.write(temp, 0)
        // The bytes are taken before recycle, because recycling releases the Parcel's data.
        val bytes: ByteArray = temp.marshall()
        temp.recycle()
        return bytes
    }
}
