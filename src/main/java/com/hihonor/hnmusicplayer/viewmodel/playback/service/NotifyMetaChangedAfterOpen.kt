/*
 * Broadcasts the meta-changed action so listeners refresh track details after opening.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

internal fun MusicPlayerService.notifyMetaChangedAfterOpen() {
    notifyChange("com.hihonor.hnmusicplayer.metachanged")
}
