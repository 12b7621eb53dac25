/*
 * Sets a song from the device audio library as the default notification or alarm sound and reports
 * the outcome with a toast. setRingtone writes a system setting, so where needShowDialog returns
 * true that permission must be granted first, through the dialog opened by showDialog. Before
 * writing, setRingtone confirms that the song's media id matches exactly one row.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.ContentUris
import android.content.Context
import android.media.RingtoneManager
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.view.dialogs.ApplyForRingtonePermissionDialog

object RingtoneUtil {
    private const val TAG = "RingtoneUtil"
    /**
     * Fills a success or failure template with the sound's name; any other type, such as
     * TYPE_RINGTONE, maps to -1 and shows no toast at all.
     */
    private fun showToast(context: Context, type: Int, success: Boolean) {
        val idPrompt = if (success) R.string.set_ringtone_prompt else
            R.string.set_ringtone_failed_prompt
        val idWhat = when (type) {
            RingtoneManager.TYPE_NOTIFICATION -> R.string.notification_ringtone
            RingtoneManager.TYPE_ALARM -> R.string.alarm_ringtone
            else -> -1
        }
        if (idWhat != -1) {
            val what = context.getString(idWhat)
            val prompt = context.getString(idPrompt, what)
            ToastUtils.show(context, prompt)
        }
    }

    /**
     * Is display WRITE_SETTINGS permission acquisition dialog
     */
    fun needShowDialog(context: Context): Boolean {
        // The version check runs first, so canWrite is only called when hasMarshmallow is true.
        return VersionUtils.hasMarshmallow() && !Settings.System.canWrite(
            context
        )
    }

    /**
     * The uri is built from the media id up front; the query only checks that the id exists, and
     * its title column is never read.
     */
    fun setRingtone(context: Context, song: Song, type: Int) {
        val ringtoneUri = ContentUris.withAppendedId(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.mediaId
        )
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.AudioColumns.TITLE  //Name
            ),
            MediaStore.Audio.Media._ID + "=?",
            arrayOf(song.mediaId.toString()),
            null
        ).use { cursor ->
            if (cursor != null && cursor.count == 1) {
                //Found the ringtone to use
                cursor.moveToFirst()

                //Set the system setting to make this the current ringtone
                RingtoneManager.setActualDefaultRingtoneUri(context, type, ringtoneUri)
                showToast(context, type, true)
            } else {
                // Reached when no row or more than one row matches, or when the query returns
                // null.
                Log.e(TAG, "Invalid song.id " + song.mediaId + " " + ringtoneUri + " ")
                showToast(context, type, false)
            }
        }
    }

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    fun showDialog(context: Context) {
        (context as FragmentActivity).run {
            ApplyForRingtonePermissionDialog().show(supportFragmentManager, "Dialog Fragment")
        }
    }
}
