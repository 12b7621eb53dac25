/*
 * Holds one lyric text style: color, size, animated size and boldness.
 */
package com.hihonor.hnmusicplayer.view.lyrics

import android.graphics.Color

data class LyricsTextViewAttr(
    var color: Int = Color.TRANSPARENT,
    var size: Float = 0f,
    var animationSize: Float = 0f,
    var bold: Boolean = false
)
