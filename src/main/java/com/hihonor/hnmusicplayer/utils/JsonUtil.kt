package com.hihonor.hnmusicplayer.utils

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The scan folder choices as a JSON array, the form PreferenceUtil.selectFoldersParam keeps.
 */
object JsonUtil {
    fun parseSelectFoldersParamsFromJsonArrayString(json: String): MutableList<SelectFoldersParam> =
        Json.decodeFromString(json)

    fun changeSelectFoldersToJsonArrayString(list: List<SelectFoldersParam>): String = Json.encodeToString(list)
}
