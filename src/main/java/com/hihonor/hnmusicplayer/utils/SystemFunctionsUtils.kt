/*
 * Builds a share intent for one or more audio URIs and opens the system chooser with it, logging
 * the error instead of throwing if no activity can start.
 */
package com.hihonor.hnmusicplayer.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log

object SystemFunctionsUtils {

    private val TAG = SystemFunctionsUtils::class.simpleName

    fun shareAudios(activity: Activity, audioUris: ArrayList<Uri>) {
        val shareIntent: Intent
        // A single URI goes out as ACTION_SEND; any other count, including an empty list, takes
        // the ACTION_SEND_MULTIPLE branch.
        if (audioUris.size == 1) {
            shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_STREAM, audioUris.first())
        } else {
            shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, audioUris)
        }
        shareIntent.type = "audio/*"

        try {
            activity.startActivity(Intent.createChooser(shareIntent, ""))
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
    }
}
