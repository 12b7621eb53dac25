package com.hihonor.hnmusicplayer.utils

/**
 * Ids are joined with '|', e.g. [3, 17] gives "3|17"; an empty list gives "".
 */
fun marshal(list: List<Long>): String {
    val iterator = list.iterator()
    return StringBuilder().apply {
        while (iterator.hasNext()) {
            val id = iterator.next()
            append("$id|")
        }
        if (isNotEmpty() && last() == '|') {
            setLength(length - 1)
        }
    }.toString()
}

fun unMarshal(str: String?): List<Long> {
    return mutableListOf<Long>().apply {
        if (!str.isNullOrEmpty()) {
            val ids = str.split("|")
            ids.forEach {
                // Non-numeric segments are dropped, so "3||x|17" gives [3, 17].
                it.toLongOrNull()?.let { id -> add(id) }
            }
        }
    }
}
