/*
 * Names of custom media session events, each formed by appending a suffix to one shared private
 * prefix.
 */
package com.hihonor.hnmusicplayer.utils

class MediaSessionEvent {
    companion object {
        private const val BaseName = "com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent"
        const val LYRICS_LOADED = "$BaseName.LyricsLoaded"
        const val PROGRESS_UPDATE = "$BaseName.ProgressUpdate"
    }
}
