/*
 * Hosts the full-screen playback view on the shared `App.playerViewModel` and places a
 * `PlaybackFragment` in its container. The activity ties the view model's service link to its own
 * lifecycle: `bindService` in `onCreate`, `connectService` in `onResume`, `disconnectService` in
 * `onPause` and `unbindService` in `onDestroy`. Once the service connects, the last song can be
 * reloaded from the preference cache. Finishing clears that cache, so a screen closed on purpose
 * is not restored later.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ActivityPlaybackBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.LaunchUtils
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.view.fragments.PlaybackFragment
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel

class PlaybackActivity : AppCompatActivity() {
    private val TAG: String = PlaybackActivity::class.java.simpleName
    private lateinit var binding: ActivityPlaybackBinding

    /**
     * Forces the font scale to 1.0 on a configuration taken from the base context, so the system
     * font-size setting does not resize this screen's layout.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        var newOverride: Configuration? = newBase?.resources?.configuration
        newOverride?.fontScale = 1.0f
        applyOverrideConfiguration(newOverride)
    }

    /**
     * Removes the whole task from recents instead of only this activity. It then clears the cached
     * song so `restoreStateOnForceStop` finds nothing to reload, and plays the slide-down exit
     * animation.
     */
    override fun finish() {
        super.finishAndRemoveTask()
        removeSongInCache()
        overridePendingTransition(R.anim.slide_no_bottom, R.anim.slide_out_bottom)
    }

    override fun onBackPressed() {
        // On a third-party start, back only sends the task to the background, so `finish` is
        // skipped and the cached song is kept.
        if (LaunchUtils.isFromThirdStart(this)) {
            moveTaskToBack(true)
            return
        }
        finish()
    }

    override fun onConfigurationChanged(config: Configuration) {
        // On foldables the orientation follows the fold state each time the configuration changes:
        // free rotation when expanded, portrait when folded.
        if (LayoutHelperUtils.isFoldable()) {
            requestedOrientation = if (LayoutHelperUtils.isExpandState()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onConfigurationChanged(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pads and expanded foldables may rotate freely, while other devices are locked to
        // portrait.
        requestedOrientation = if (LayoutHelperUtils.isPad() || LayoutHelperUtils.isExpandState()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        Log.d(TAG, "onCreate")
        binding = ActivityPlaybackBinding.inflate(layoutInflater)
        binding.viewModel = App.playerViewModel
        // Setting the lifecycle owner lets LiveData used in the layout update the views while this
        // activity is active.
        binding.lifecycleOwner = this
        setContentView(binding.root)

        App.playerViewModel.bindService(this)
        DynamicConfigUtils.setAllHideStatus(PreferenceUtil.isStartFromThirdApp)
        val fragment = PlaybackFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "PlaybackFragment")
            .commit()
        // Lets the window content extend into the display cutout area.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        App.playerViewModel.unbindService(this)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        App.playerViewModel.disconnectService(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        App.playerViewModel.connectService(this, object : PlayerViewModel.ServiceCallback {
            override fun onConnect() {
                // Restoring here, after the connection is made, means `currentSong` is checked
                // against the live service state and not an unconnected one.
                restoreStateOnForceStop()
                if (LaunchUtils.isFromThirdStart(this@PlaybackActivity)) {
                    App.playerViewModel.removeSongsOnFinished(true)
                }
            }
        })
    }

    fun removeSongInCache() {
        PreferenceUtil.currentSongInfo = Song.emptySong
    }

    /**
     * Runs only when the intent has no `media_id`, so `getLongExtra` returns the -1 default; a
     * null intent gives null, which never equals -1. For example, with no extra and `currentSong`
     * equal to `Song.emptySong`, a non-empty cached song is queued as next and the intent is
     * marked `media_hide`.
     */
    fun restoreStateOnForceStop() {
        // Launch from force stop or process killed
        val id = this.intent?.getLongExtra("media_id", -1L)
        if (id?.toInt() == -1) {
            val song = App.playerViewModel.currentSong
            if (song != Song.emptySong) {
                return
            }
            Log.w(TAG, "We should not go here when song is empty, try load in preference cache")

            val lastSong = PreferenceUtil.currentSongInfo
            if (lastSong != Song.emptySong) {
                this.intent?.putExtra("media_hide", true)
                App.playerViewModel.addSongToNext(lastSong, true)
            }
        }
    }
}
