/*
 * Sets up process-wide shared state when the application starts. onCreate stores this Application
 * and creates one PlayerViewModel and one PlayListViewModel in companion fields, so every caller
 * of the accessors shares the same two instances. It then writes a timed-close value, records the
 * window size and a background colour in ScreenUtils, and loads the default album cover. All
 * companion accessors use !!, so calling them before onCreate has run throws NullPointerException.
 * Two reflection helpers scan the framework's ActivityThread activity records by paused state. Any
 * reflection failure is logged, and the helper then returns false or null.
 */
package com.hihonor.hnmusicplayer

import android.app.Activity
import android.app.Application
import android.util.Log
import com.hihonor.hnmusicplayer.utils.MusicUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.view.activities.PlaybackActivity
import com.hihonor.hnmusicplayer.viewmodel.PlayListViewModel
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel

class App : Application() {
    private val TAG: String = App::class.java.simpleName

    companion object {
        val TAG: String = App::class.java.simpleName

        /**
         * Null until onCreate assigns it; it is never cleared afterwards.
         */
        private var instance: App? = null
        private var playerViewModel_: PlayerViewModel? = null
        private var playlistViewModel_: PlayListViewModel? = null

        fun getContext() = instance!!
        val context @JvmName("context") get() = instance!!

        fun getPlayerViewModel() = playerViewModel_!!
        val playerViewModel @JvmName("playerViewModel") get() = playerViewModel_!!

        fun getPlaylistViewModel() = playlistViewModel_!!
        val playlistViewModel @JvmName("playlistViewModel") get() = playlistViewModel_!!

        // Inspects ActivityThread.mActivities via reflection for a paused PlaybackActivity
        fun hasPlaybackActivity(): Boolean {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread =
                    activityThreadClass.getMethod("currentActivityThread").invoke(null)
                val activitiesField = activityThreadClass.getDeclaredField("mActivities")
                activitiesField.setAccessible(true)
                // The records are the map's values. Null entries are skipped.
                val activities = activitiesField.get(activityThread) as Map<Any, Any>
                for (activityRecord in activities.values) {
                    if (activityRecord == null) {
                        continue
                    }
                    val activityRecordClass: Class<*> = activityRecord.javaClass
                    // The fields "paused" and "activity" are looked up by name on each record's
                    // class. If either is missing, the exception goes to the catch block, and no
                    // later records are checked.
                    val pausedField = activityRecordClass.getDeclaredField("paused")
                    pausedField.setAccessible(true)
                    if (pausedField.getBoolean(activityRecord)) {
                        val activityField = activityRecordClass.getDeclaredField("activity")
                        activityField.setAccessible(true)
                        // The cast allows null, because a record may have no activity attached;
                        // null simply fails the PlaybackActivity test.
                        val activity = activityField.get(activityRecord) as Activity?
                        if (activity is PlaybackActivity) return true
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "hasPlaybackActivity error")
            }
            return false
        }

        // Returns the first non-paused activity found in ActivityThread.mActivities
        fun currentActivity(): Activity? {
            try {
                val activityThreadClass = Class.forName("android.app.ActivityThread")
                val activityThread =
                    activityThreadClass.getMethod("currentActivityThread")
                        .invoke(null)
                val activitiesField =
                    activityThreadClass.getDeclaredField("mActivities")
                activitiesField.isAccessible = true
                val activities = activitiesField[activityThread] as Map<Any, Any>
                for (activityRecord in activities.values) {
                    if (activityRecord == null) {
                        continue
                    }
                    val activityRecordClass: Class<*> = activityRecord.javaClass
                    val pausedField = activityRecordClass.getDeclaredField("paused")
                    pausedField.setAccessible(true)
                    // When several activities are not paused, the map's iteration order decides
                    // which one is returned.
                    if (!pausedField.getBoolean(activityRecord)) {
                        val activityField =
                            activityRecordClass.getDeclaredField("activity")
                        activityField.setAccessible(true)
                        return activityField[activityRecord] as Activity?
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "currentActivity error")
            }
            return null
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        instance = this

        // Both view models are created once per process here, before any activity can use the
        // companion accessors.
        playerViewModel_ = PlayerViewModel()
        playlistViewModel_ = PlayListViewModel()

        // This runs on every process start with -1.
        PreferenceUtil.setTimedClose(-1)

        // The window size comes from the configuration in effect when the process starts.
        ScreenUtils.refreshWindowsSize(resources, resources.configuration)
        ScreenUtils.defaultBackgroundColor = getColor(R.color.fragment_background_color)

        MusicUtils.loadDefaultAlbumCover(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so this log line is not
        // a reliable sign of shutdown on devices.
        Log.d(TAG, "onTerminate")
    }

}
