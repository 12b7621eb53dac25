/*
 * Holds settings and last playback state in a private SharedPreferences file opened lazily from
 * the app context on first use. Most values are delegated properties backed by Pref, which picks
 * the typed getter or putter from the runtime type of the default or the value. Manual sort orders
 * are kept as pipe-joined id strings through marshal and unMarshal, and the current song as Base64
 * Parcel bytes. Every write goes through the edit extension, which applies asynchronously by
 * default, and listeners registered here hear changes to any key.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE
import com.hihonor.hnmusicplayer.model.data.Song
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings and last state, kept in one SharedPreferences file.
 */
object PreferenceUtil {
    private val prefs: SharedPreferences by lazy { App.context.getSharedPreferences("hn_music_player", Context.MODE_PRIVATE) }

    /**
     * Typed String? so a stored null can be read back; it defaults to the text [].
     */
    var selectFoldersParam by Pref<String?>("select_folders_param", "[]")
    var songCountAfterScannerFilter by Pref("song_count_after_scanner_filter", 0)
    var isScanFilterWithDuration by Pref("scan_filter_with_duration", false)
    var filterDuration by Pref("filter_duration", 60)
    var isHiddenSongsShowed by Pref("hidden_songs_showed", false)
    var songSortOrder by Pref("song_sort_order", SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED.ordinal)
    var favoriteSortOrder by Pref("favorite_sort_order", SORT_ORDER_TYPE.ORDER_BY_FAVORITE_ADDED.ordinal)
    var sortInvalidSongs by Pref("sort_invalid_songs", false)
    var songEffect by Pref("song_effect", "")
    var playSpeed by Pref("play_speed", 1.0f)
    /**
     * Reads -1 until a value has been written.
     */
    var lastPlaybackSongPosition by Pref("last_playback_song_position", -1L)
    var lastPlaybackSongMediaId by Pref("last_playback_song_media_id", -1L)
    var currentSongMediaId by Pref("current_song_media_id", -1L)
    var isStartFromThirdApp by Pref("start_from_third_app", false)
    var playCoverStyleType by Pref("play_cover_style_type", 0)
    var driverModeAutoRotation by Pref("driver_mode_auto_rotation", false)
    var driverModeNoticed by Pref("driver_mode_noticed", false)

    /**
     * An absent key reads as an empty list; pieces that fail to parse are dropped.
     */
    val songsSortManual: List<Long> get() = unMarshal(prefs.getString("songs_sort_manual", ""))
    /**
     * Overwrites the whole stored order; an empty list stores an empty string, which reads back as
     * an empty list.
     */
    fun songsSortManual(list: List<Long>) = prefs.edit { putString("songs_sort_manual", marshal(list)) }
    val favoriteSortManual: List<Long> get() = unMarshal(prefs.getString("favorite_sort_manual", ""))
    fun favoriteSortManual(list: List<Long>) = prefs.edit { putString("favorite_sort_manual", marshal(list)) }

    /** The song as Parcel bytes in Base64; Song.emptySong when none is kept. */
    var currentSongInfo: Song
        get() = prefs.getString("current_song_info", null)?.let { Song.toSong(Base64.decode(it, Base64.NO_WRAP)) } ?: Song.emptySong
        set(value) = prefs.edit { putString("current_song_info", Base64.encodeToString(value.toByteArray(), Base64.NO_WRAP)) }

    fun setAgreed(agreed: Boolean) = prefs.edit { putBoolean("agreed", agreed) }
    /**
     * Reads -1 when no value was ever written; setTimedClose stores its argument as given.
     */
    fun getTimedClose(): Long = prefs.getLong("timed_close", -1L)
    fun setTimedClose(minutes: Long) = prefs.edit { putLong("timed_close", minutes) }

    fun registerOnChangedListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    /**
     * Read branches follow the default's runtime type, so a property's type is fixed by its
     * default: 0 gives Int, -1L Long, 1.0f Float, and anything else, a null default included, is
     * read as a String. Reading a key with a type other than the one it was stored with makes
     * SharedPreferences throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T = when (default) {
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            else -> prefs.getString(key, default as String?)
        } as T

        // Dispatches on the value rather than the default; for a String? property a null value
        // reaches putString, which removes the key.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = prefs.edit {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value as String?)
            }
        }
    }
}

/**
 * Joins ids with '|' and leaves no trailing separator: [3, 7, 12] gives "3|7|12", and an empty
 * list gives an empty string.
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

/**
 * Inverse of marshal: "3|7|12" gives [3, 7, 12]; null or empty input gives an empty list, and
 * non-numeric pieces such as the blank in "3||7" are skipped.
 */
fun unMarshal(str: String?): List<Long> {
    return mutableListOf<Long>().apply {
        if (!str.isNullOrEmpty()) {
            val ids = str.split("|")
            ids.forEach {
                it.toLongOrNull()?.let { id -> add(id) }
            }
        }
    }
}
