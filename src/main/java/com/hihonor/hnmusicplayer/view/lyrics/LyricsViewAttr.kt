/*
 * Groups the lyrics view settings (line spacing, animation period, time width, padding, gravity
 * and a default label) with separate text styles for faded, present, time and default lines.
 */
package com.hihonor.hnmusicplayer.view.lyrics

data class LyricsViewAttr(
    var lineSpaceSize: Float = 0f,
    var animationPeriod: Long = 0L,
    var fade: LyricsTextViewAttr = LyricsTextViewAttr(),
    var present: LyricsTextViewAttr = LyricsTextViewAttr(),
    var time: LyricsTextViewAttr = LyricsTextViewAttr(),
    var defaultAttr: LyricsTextViewAttr = LyricsTextViewAttr(),
    var timeWidth: Float = 0f,
    var defaultLabel: String = "",
    var padding: Float = 0f,
    var gravity: Int = 0
)
