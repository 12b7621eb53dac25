package com.hihonor.hnmusicplayer.model.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * entity class for the lyrics of a song
 * @property id song id
 * @property fileName lyrics file path
 * @property rawData lyrics text
 */
@Entity(tableName = "lyrics")
class LyricsEntity(
    @PrimaryKey @ColumnInfo(name = "_id") val id: Long,
    @ColumnInfo(name = "file_name") val fileName: String?,
    @ColumnInfo(name = "raw_data") val rawData: String?
)
