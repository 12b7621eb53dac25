/*
 * Serializable folder entry with its song count and a selected flag, true by default.
 */
package com.hihonor.hnmusicplayer.utils

import kotlinx.serialization.Serializable

@Serializable
data class SelectFoldersParam(
    val name: String,
    val path: String,
    var songCount: Int = 0,
    var selectState: Boolean = true
)
