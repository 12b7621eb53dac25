/*
 * Routes a launch of the music app either to the main screen or to an external request (view a
 * file, pick songs, resume playback from a widget or with a play-page extra). onCreate binds the
 * shared player view model's service and checks permissions. If they are granted it routes at
 * once; otherwise a permission request runs, and onRequestPermissionsResult or onResume resumes
 * routing through startNextActivity. External requests wait for the service connection callback
 * before processIntent shows a song picker or playWithUri queues a lone URI song. The picker hands
 * its choices back through onConfirm, which turns them into the activity result.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ContentUris
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.PermissionUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.view.dialogs.ApplicationAgreeDialog
import com.hihonor.hnmusicplayer.view.dialogs.SongPickerDialog
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Splash entry activity that also acts as the song picker's listener, so picked songs come back
 * here as an activity result.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity(), SongPickerDialog.OnClickListener {

    companion object {
        @JvmField
        val TAG = SplashActivity::class.simpleName
    }

    /**
     * Gates the routing in onResume; only ever set to false here.
     */
    private var isNeedToShowConfirmDialog = false
    /**
     * True while the system permission request is in flight, so onResume does not stack the
     * go-to-settings dialog on top of it.
     */
    private var isRequiringPermissions = false
    /**
     * Keeps showGoToPermissionDialog from showing a second copy while one is open.
     */
    private var isShowingGoToPermissionDialog: Boolean = false

    /**
     * Uses the referrer's authority, which for an app referrer is its package name, or falls back
     * to the fixed marker.
     */
    fun getCallerPackageName(): String {
        return referrer?.authority ?: "NO_PACKAGE_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callerPackageName = getCallerPackageName()
        // Locale.ROOT keeps formatting locale-independent, e.g.
        // {CALLERPACKAGENAME:"NO_PACKAGE_NAME"} when there is no referrer.
        val packageDataStr = String.format(Locale.ROOT, "{CALLERPACKAGENAME:\"%s\"}", callerPackageName)
        BigDataReporter.report(BigDataReporter.EVENT_ID_CALLER_PACKAGE, packageDataStr)
        // Pads and expanded layouts may rotate freely; all other devices are locked to portrait.
        requestedOrientation =
            if (LayoutHelperUtils.isPad() || LayoutHelperUtils.isExpandState()) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_splash)
        ScreenUtils.setStatusBarBackground(window)
        isNeedToShowConfirmDialog = false
        // 检查权限，并播放声音
        initAudioPlayer()
        // 设置刘海屏全屏显示
        window.attributes.apply {
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
    }

    /**
     * Binding comes first so the view model's service is bound before either route uses it;
     * onDestroy undoes it.
     */
    fun initAudioPlayer() {
        App.getPlayerViewModel().bindService(this)
        // 判断权限
        if (arePermissionsGranted()) {
            val isStartThirdApp = isStartThirdApp()
            Log.d(TAG, "initAudioPlayer isStartThirdApp $isStartThirdApp,currentSong ${App.getPlayerViewModel().currentSong.id}, data ${intent.data} ")
            // 默认需要启动第三方Activity，但是点击图标启动的时候不需要启动
            val isDefaultToStartThirdApp = intent.action != Intent.ACTION_PICK && intent.action != Intent.ACTION_GET_CONTENT
            // Falls back to the main screen for an external launch with nothing to act on. For
            // example, ACTION_VIEW with no data while the current song is the empty song goes to
            // MainActivity. ACTION_PICK always goes on, because isDefaultToStartThirdApp is false.
            if (!isStartThirdApp || (isDefaultToStartThirdApp && intent.data == null && App.getPlayerViewModel().currentSong.id == Song.emptySong.id)) {
                startMainActivity()
            } else {
                startThirdAppActivity()
            }
        } else {
            requestPermissions()
        }
    }

    /**
     * Removes the whole task, so the splash screen is not left behind the player.
     */
    fun startPlaybackActivity() {
        App.getPlayerViewModel().startPlayerActivityImmediately()
        finishAndRemoveTask()
    }

    /**
     * 第三方启动
     */
    fun startThirdAppActivity() {
        if (intent.action == "com.hihonor.hnmusicplayer.start.from.widget") {
            startPlaybackActivity()
        } else {
            // The flag is cleared again in startMainActivity. The remaining work is deferred until
            // onConnect reports a connected service.
            App.getPlayerViewModel().isStartFromThird = true
            App.getPlayerViewModel().connectService(this, object : PlayerViewModel.ServiceCallback {
                override fun onConnect() {
                    Log.i(TAG, "onConnect: enter")
                    // A true result means a picker was shown or the task was closed, so the URI
                    // path is skipped.
                    if (processIntent()) {
                        Log.i(TAG, "onConnect: processIntent")
                    } else {
                        Log.i(TAG, "onConnect: playWithUri")
                        playWithUri(intent.data)
                    }
                }
            })
        }
    }

    /**
     * Pairs with bindService in initAudioPlayer and with connectService in startThirdAppActivity.
     */
    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        App.getPlayerViewModel().disconnectService(this)
        App.getPlayerViewModel().unbindService(this)
    }

    fun isStartThirdApp(): Boolean {
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                return true
            }
            Intent.ACTION_PICK -> {
                return true
            }
            Intent.ACTION_GET_CONTENT -> {
                return true
            }
            "com.hihonor.hnmusicplayer.start.from.widget" -> {
                // A widget launch counts as external only when App reports a playback activity;
                // otherwise it goes to the main screen.
                return App.hasPlaybackActivity()
            }
        }
        // Any other action is external only if the play-page extra is true.
        return intent.getBooleanExtra("com.hihonor.hnmusicplayer.start.to.playing.page", false)
    }

    fun processIntent(): Boolean {
        val action = intent.action
        if (action != null) {
            if (action == Intent.ACTION_PICK || action == Intent.ACTION_GET_CONTENT) {
                val pickerDialog = SongPickerDialog()
                pickerDialog.arguments = Bundle()
                pickerDialog.arguments?.putBoolean(
                    "bundle_key_multi_pick_flag",
                    intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                )
                // -1 is stored when the caller gave no size limit.
                pickerDialog.arguments?.putLong(
                    "bundle_key_max_file_size",
                    intent.getLongExtra("android.provider.MediaStore.extra.MAX_BYTES", -1)
                )
                try {
                    // Showing after state is saved would throw, so the dialog is skipped then, and
                    // any other show failure is swallowed. Both still return true.
                    if (!supportFragmentManager.isStateSaved) {
                        pickerDialog.show(supportFragmentManager.beginTransaction(), "SongPickerDialog")
                    }
                } catch (ignored: Exception) {
                }
                return true
            }
        }
        // With the play-page extra and a non-empty queue, the task simply closes; with an empty
        // queue, playWithUri is tried instead.
        if (intent.getBooleanExtra("com.hihonor.hnmusicplayer.start.to.playing.page", false) && !App.getPlayerViewModel().getPlayingQueue().isEmpty()) {
            finishAndRemoveTask()
            return true
        }
        return false
    }

    fun playWithUri(uri: Uri?): Boolean {
        // 文件为空
        if (uri?.toString().isNullOrEmpty()) {
            return false
        }

        // 设置隐藏底部可用空间状态
        DynamicConfigUtils.setAllHideStatus(true)

        val currentSong = App.getPlayerViewModel().currentSong
        var songId = -2L
        // Gives the new song an id unlike the current one, e.g. current id -2 gives -3, so the
        // player sees a different song.
        if (currentSong.id == songId) {
            // 保证歌曲切换
            songId = currentSong.id - 1
        }
        val song = Song.Builder()
            .setId(songId)
            .setUri(uri.toString())
            .build()
        val playerViewModel: PlayerViewModel = App.getPlayerViewModel()

        playerViewModel.cleanPlayingList()
        playerViewModel.addSongToNext(song, true)

        PreferenceUtil.currentSongInfo = song

        // If a real song is live now, the observer must first see the empty song emitted after
        // cleanPlayingList. Only then is a real value treated as the new one; otherwise the next
        // real value counts at once.
        var isWaitEmpty = false
        if (playerViewModel.currentSongLive.value != Song.emptySong) {
            isWaitEmpty = true
        }

        // The observer is tied to this activity's lifecycle and ends with finish once the player
        // screen is started.
        playerViewModel.currentSongLive.observe(this) {
            if (isWaitEmpty && it == Song.emptySong) {
                isWaitEmpty = false
            }
            if (!isWaitEmpty && it != Song.emptySong) {
                App.getPlayerViewModel().initTargetSong(it) { }
                App.getPlayerViewModel().startPlayerActivityImmediately(this, song.mediaId, true)
                finish()
            }
        }
        return true
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        App.getPlayerViewModel().isStartFromThird = false
        finish()
    }

    fun requestPermissions() {
        isRequiringPermissions = true
        // 101 is the request code matched in onRequestPermissionsResult.
        PermissionUtils.requestPermissions(this, 101)
    }

    fun arePermissionsGranted(): Boolean {
        return PermissionUtils.hasPermissionsGranted(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Cleared before the result is handled, so a denial can show the go-to-settings dialog
        // here and onResume may show it too; the showing flag stops duplicates.
        isRequiringPermissions = false
        when (requestCode) {
            101 -> {
                if (PermissionUtils.checkRequestPermissionsResult(permissions, grantResults)) {
                    startNextActivity()
                } else {
                    showGoToPermissionDialog()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        App.getPlayerViewModel().refreshNavigationBar(this)
        // Rechecked on every resume, so returning from system settings with permissions granted
        // continues routing.
        if (!isNeedToShowConfirmDialog) {
            if (arePermissionsGranted()) {
                startNextActivity()
            } else if (!isRequiringPermissions) {
                showGoToPermissionDialog()
            }
        }
    }

    fun startNextActivity() {
        if (!isStartThirdApp()) {
            startMainActivity()
        } else {
            startThirdAppActivity()
        }
    }

    fun showGoToPermissionDialog() {
        if (isShowingGoToPermissionDialog) {
            return
        }
        isShowingGoToPermissionDialog = true
        // The first callback only clears the flag; the second ends the task and exits the process
        // with status 0.
        val goToPermissionDialog: ApplicationAgreeDialog = ApplicationAgreeDialog.createGoToPermissionDialog(
            this,
            {
                isShowingGoToPermissionDialog = false
            },
            {
                isShowingGoToPermissionDialog = false
                finishAndRemoveTask()
                exitProcess(0)
            },
        )
        goToPermissionDialog.show(supportFragmentManager.beginTransaction(), "Dialog Fragment")
    }

    fun buildPickIntent(songs: List<Song>): Intent {
        val intent = Intent()
        // No songs give an Intent with neither data nor clipData.
        if (songs.isEmpty()) {
            return intent
        }
        val size = songs.size
        for (song in songs) {
            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.mediaId)
            // One song goes in as the data URI. Several go in as clipData: the first creates it
            // with its title as the label, and each later one is added, e.g. three songs give
            // three clip items.
            if (size == 1) {
                intent.data = uri
            } else {
                if (intent.clipData == null) {
                    intent.clipData = ClipData.newUri(contentResolver, song.title, uri)
                } else {
                    intent.clipData?.addItem(contentResolver, ClipData.Item(uri))
                }
            }
        }
        return intent
    }

    override fun onConfirm(selectSongs: List<Song>) {
        // An empty selection reports cancellation to the caller instead of an empty result.
        if (selectSongs.isEmpty()) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val result = buildPickIntent(selectSongs)
            setResult(Activity.RESULT_OK, result)
        }
        finish()
    }
}
