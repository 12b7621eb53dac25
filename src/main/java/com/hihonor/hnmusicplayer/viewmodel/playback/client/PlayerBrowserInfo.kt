package com.hihonor.hnmusicplayer.viewmodel.playback.client

import android.app.Activity

/**
 * What a PlayerController needs from its host: the activity that holds the media controller.
 */
interface PlayerBrowserInfo {
    fun getActivity(): Activity
}
