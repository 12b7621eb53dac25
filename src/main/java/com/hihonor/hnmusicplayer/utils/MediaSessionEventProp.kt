/*
 * Keys for extras sent with media session events: playback progress and duration, and lyrics id,
 * name and data, all under one shared prefix.
 */
package com.hihonor.hnmusicplayer.utils

class MediaSessionEventProp {
    companion object {
        private const val BaseName = "com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp"
        const val PROGRESS = "$BaseName.Progress"
        const val DURATION = "$BaseName.Duration"
        const val LYRICS_ID = "$BaseName.Id"
        const val LYRICS_NAME = "$BaseName.Name"
        const val LYRICS_DATA = "$BaseName.Data"
    }
}
