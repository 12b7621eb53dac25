/*
 * Maps the folder_count view, which gives one row per distinct data_parent with the number of
 * songs under it that are not hidden.
 */
package com.hihonor.hnmusicplayer.model.db

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

@DatabaseView(
    "SELECT COUNT(*) as count, data_parent FROM songs WHERE is_hidden != 1 GROUP BY data_parent",
    viewName = "folder_count"
)
class FolderCount(
    @ColumnInfo(name = "count") val count: Int,
    @ColumnInfo(name = "data_parent") val dataParent: String
)
