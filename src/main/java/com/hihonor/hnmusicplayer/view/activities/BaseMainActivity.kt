/*
 * Base activity that asks for runtime permissions on creation and shows a bottom play bar when the
 * shared player view model says it should. On each resume it reads the playing repository on a
 * main-thread coroutine scope and, if songs are queued, asks the view model to show the toolbar.
 * The view model's LiveData then calls showToolbar, which attaches the play bar fragment once. The
 * coroutine scope lasts as long as the activity and is cancelled in onDestroy.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentContainerView
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.fragments.BottomPlaybarFragment
import com.hihonor.hnmusicplayer.viewmodel.repository.PlayingRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseMainActivity : AppCompatActivity() {
    open val TAG = BaseMainActivity::class.java.simpleName
    /**
     * Main-dispatcher scope owned by the activity; onDestroy cancels it so pending repository
     * lookups stop with the activity.
     */
    val serviceScope = CoroutineScope(Job() + Dispatchers.Main)
    private val playingRepository = PlayingRepository(App.context)
    val permissions : Array<String>
    /**
     * Set through setMIsShowFrag; while it is true, showToolbar will not attach another play bar
     * fragment.
     */
    @JvmField var mIsShowFrag = false
    fun setMIsShowFrag(isShow: Boolean) { mIsShowFrag = isShow }

    init {
        val permissionList = mutableListOf<String>()
        permissionList.add(Manifest.permission.FOREGROUND_SERVICE)
        // The media-playback foreground service permission is added only above API 33 (TIRAMISU),
        // that is, from API 34 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)
        }
        permissionList.add(Manifest.permission.RECORD_AUDIO)
        permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions = permissionList.toTypedArray()
    }

    fun checkPlayingRepository() {
        serviceScope.launch {
            val mediaSongs = playingRepository.getPlayingSongs()
            if (mediaSongs.isNotEmpty()) {
                App.playerViewModel.showPlayToolbar()
            }
        }
    }

    /**
     * A mediaId equal to the empty song's id means "use the current song". For example,
     * launchPlaybackActivity() opens the player on currentSong.mediaId, while
     * launchPlaybackActivity(42) opens it on id 42. If the playing list is empty, only a toast is
     * shown.
     */
    fun launchPlaybackActivity(mediaId: Long = Song.emptySong.mediaId) {
        serviceScope.launch {
            val mediaSongs = playingRepository.getPlayingSongs()
            if (mediaSongs.isNotEmpty()) {
                val mediaIdTemp = if (mediaId == Song.emptySong.mediaId) {
                    App.playerViewModel.currentSong.mediaId
                } else {
                    mediaId
                }
                App.playerViewModel.startPlayerActivityImmediately(this@BaseMainActivity, mediaIdTemp)
                App.playerViewModel.showPlayToolbar()
            } else {
                ToastUtils.show(this@BaseMainActivity, R.string.playing_list_empty)
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        requestPermissions()
        // Only true values act here; a false value does not hide a bar that is already shown.
        App.playerViewModel.isShowPlayToolbar.observe(this) { isShowToolbar ->
            if (isShowToolbar) {
                showToolbar()
            }
        }
        window.apply {
            ScreenUtils.setStatusBarBackground(this)
            // Lets the window draw into the display cutout area on every edge.
            attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        // Checked on every resume so the play bar appears once songs have been queued while the
        // activity was not in front.
        checkPlayingRepository()
        App.playerViewModel.refreshNavigationBar(this)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        serviceScope.cancel()
    }

    fun requestPermissions() {
        // Uses request code 100; onRequestPermissionsResult only forwards to super, so this
        // activity does not act on the result.
        ActivityCompat.requestPermissions(this, permissions, 100)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showToolbar() {
        // The view model's current value must still be true, even when this is called from the
        // observer.
        if (!App.playerViewModel.isShowPlayToolbarValue()) {
            return
        }
        val fragmentContainerView = findViewById<FragmentContainerView>(R.id.playToolbar)
        val rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)
        // Falls back to true when the current layout has no root_layout view.
        App.playerViewModel.setFitsSystemWindows(rootLayout?.fitsSystemWindows ?: true)
        val ll = findViewById<LinearLayout>(R.id.playToolbar_ll)
        // A visible container or a true mIsShowFrag means a bar is already present, so a second
        // fragment is not added.
        if (fragmentContainerView != null && fragmentContainerView.visibility != View.VISIBLE && !mIsShowFrag) {
            val fragment = BottomPlaybarFragment()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.playToolbar, fragment)
                .commit()

            fragmentContainerView.visibility = View.VISIBLE
            ll.visibility = View.VISIBLE
            // Records in the view model that the bar is now shown.
            App.playerViewModel.setShowPlayBar(true)
        }
    }
}
