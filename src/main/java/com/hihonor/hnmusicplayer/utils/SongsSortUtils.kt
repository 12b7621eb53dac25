/*
 * Reorders the list from getSongs in place according to the sort type from getCurrentSort, then
 * optionally moves invalid songs to the end. Title, artist and album sort ascending by collated
 * text. Date added, favorite time and play count sort descending. Manual order follows the ids
 * from getManualIdsConfig. Every step rewrites the same list through swap, so the list getSongs
 * handed over is both mutated and returned.
 */
package com.hihonor.hnmusicplayer.utils

import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE.*
import com.hihonor.hnmusicplayer.model.data.Song
import java.text.Collator

/**
 * @param getSongs 获取乱序歌单
 * @param getCurrentSort 获取当前歌单排序类型
 * @param getManualIdsConfig 获取歌单手动排序歌单id配置
 */
class SongsSortUtils(private val getSongs:() ->MutableList<Song>, private val getCurrentSort:()-> Int= {PreferenceUtil.songSortOrder}, private val getManualIdsConfig:()-> List<Long>) {
    /**
     * @description:对已排序好的歌单做异常歌曲的重排处理
     * @name:invalidSongsSort
     * @param songs:MutableList<Song>
     */
    private fun invalidSongsSort(songs: MutableList<Song>) {
        val invalidSongs = ArrayList<Song>()
        val normalSongs = ArrayList<Song>()
        songs.onEach {
            if (it.isInvalid) {
                invalidSongs.add(it)
            } else {
                normalSongs.add(it)
            }
        }
        // Partitioning keeps the relative order inside each group, so the earlier sort survives
        // within the valid and invalid songs.
        songs.swap(normalSongs)
        songs.addAll(invalidSongs)
    }


    /**
     * 按手动排序配置的id顺序排列歌曲，配置中没有的歌曲保持原顺序追加在末尾
     */
    private fun manualSort(songs: MutableList<Song>){
        // An empty config returns early, leaving the list exactly as supplied.
        val manualIds = getManualIdsConfig.invoke()
        if (manualIds.isEmpty()){
            return
        }
        val normalSongs = ArrayList<Song>()
        val manualSongs = ArrayList<Song>()
        normalSongs.addAll(songs)
        // An id with no matching song is skipped, and each matched song is removed from
        // normalSongs so it cannot be placed twice.
        manualIds.onEach { id->
            normalSongs.firstOrNull { it.id==id }?.let {
                manualSongs.add(it)
                normalSongs.remove(it)
            }
        }
        if (normalSongs.isNotEmpty()) manualSongs.addAll(normalSongs)
        songs.swap(manualSongs)
    }

    /**
     * 按prop取得的字符串排序，reverse为true时倒序，相等时按id升序
     */
    private fun sort(songs: MutableList<Song>, reverse: Boolean = false, prop: (Song)->String) {
        // The Collator uses the default locale, so text order follows locale collation rules
        // rather than raw character codes.
        val collator = Collator.getInstance()
        val sortedSongs=songs.sortedWith { first, second ->
            val firstV = if (reverse) second else first
            val secondV = if (reverse) first else second
            collator.compare(prop(firstV),prop(secondV)).let {
                if (it == 0){
                    first.id.compareTo(second.id)
                }else{
                    it
                }
            }
        }
        songs.swap(sortedSongs.toMutableList())
    }

    /**
     * @description:进行生成排序好的歌单
     * @name:sortList
     * @return List<Song>
     */
    fun sortList():List<Song>{
        val songs = getSongs.invoke()
        // A sort value that matches no branch leaves the songs in their supplied order.
        getCurrentSort.invoke().let { currentSort ->
            when (currentSort) {
                ORDER_BY_TITLE.ordinal -> {
                    sort(songs, prop = {song->
                        song.title
                    })
                }

                ORDER_BY_ARTIST.ordinal -> {
                    sort(songs, prop = { song ->
                        song.artistName
                    })
                }

                ORDER_BY_ALBUM.ordinal -> {
                    sort(songs, prop = {song->
                        song.albumName
                    })
                }

                ORDER_BY_MANUAL.ordinal -> {
                    manualSort(songs)
                }

                ORDER_BY_DATE_ADDED.ordinal -> {
                    // With reverse set, the largest string comes first; these numbers are compared
                    // as text.
                    sort(songs, true, prop = {
                        it.dateAdded.toString()
                    })
                }

                ORDER_BY_FAVORITE_ADDED.ordinal->{
                    sort(songs, true, prop = {
                        it.favoriteTime.toString()
                    })
                }

                ORDER_BY_PLAY_COUNT.ordinal->{
                    // Zero-padding to 10 digits makes text order match numeric order: 9 becomes
                    // 0000000009 and ranks below 0000000010, whereas unpadded "9" would collate
                    // above "10".
                    sort(songs, true, prop = {
                        it.playCount.toString().padStart(10, '0')
                    })
                }
            }
        }
        // Runs after every sort type, manual included, but only when the preference is enabled.
        if (PreferenceUtil.sortInvalidSongs) invalidSongsSort(songs)
        return songs
    }
}

/**
 * 用 tmp 的元素替换当前列表的全部内容
 */
fun <E> MutableList<E>.swap(tmp: List<E>) {
    // Keeps the same list instance, so anyone holding this reference sees the new order.
    clear()
    addAll(tmp)
}
