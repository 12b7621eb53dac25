/*
 * Compares the device's SDK level with a version code; for example, hasOreo is true from API 26.
 */
package com.hihonor.hnmusicplayer.utils

import android.os.Build

/**
 * Checks of the running Android version.
 */
object VersionUtils {
    fun hasVersion(code: Int) = Build.VERSION.SDK_INT >= code
    fun hasMarshmallow() = hasVersion(Build.VERSION_CODES.M)
    fun hasOreo() = hasVersion(Build.VERSION_CODES.O)
    fun hasT() = hasVersion(Build.VERSION_CODES.TIRAMISU)
}
