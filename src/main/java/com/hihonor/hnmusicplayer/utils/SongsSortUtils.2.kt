package com.hihonor.hnmusicplayer.utils

/**
 * 用 tmp 的元素替换当前列表的全部内容
 */
fun <E> MutableList<E>.swap(tmp: List<E>) {
    // Clearing first leaves the list holding exactly tmp's elements, in tmp's order.
    clear()
    addAll(tmp)
}
