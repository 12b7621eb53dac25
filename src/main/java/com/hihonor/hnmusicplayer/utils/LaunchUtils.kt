/*
 * Reads how the current activity was launched from its intent extras.
 */
package com.hihonor.hnmusicplayer.utils

import android.app.Activity

object LaunchUtils {

    /**
     * 是否是从第三方APP中启动
     * @return 第三方启动返回true
     */
    fun isFromThirdStart(activity: Activity): Boolean =
            activity.intent.getBooleanExtra("media_hide", false)
}
