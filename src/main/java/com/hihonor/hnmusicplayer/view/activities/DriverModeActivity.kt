/*
 * Runs a full-screen driving mode screen that shows the current song with the mini playbar, up to
 * two lyric lines, and touch gestures for volume and track changes. onCreate binds the layout to
 * the shared App.playerViewModel, feeds touches from onTouchEvent into a gesture detector, and
 * observes the lyric index so updateLyrics can refill a two-slot line cache and render it through
 * setLyricsView. Vertical drags set volume relative to the level at touch-down, and horizontal
 * flings skip songs; flags reset on each touch-down keep one gesture from doing both. onResume
 * connects the player service and overrides the status bar text style, and onPause disconnects and
 * restores the saved style.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ActivityDriverModeBinding
import com.hihonor.hnmusicplayer.model.data.Lyrics
import com.hihonor.hnmusicplayer.utils.ColorUtils
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.VolumeUtils
import com.hihonor.hnmusicplayer.view.dialogs.DriverModeDialog
import com.hihonor.hnmusicplayer.view.fragments.MiniPlaybarFragment
import com.hihonor.hnmusicplayer.view.helper.GestureDetectorInJava
import com.hihonor.hnmusicplayer.view.helper.GestureDetectorInJava.OnGestureListenerInJava
import kotlin.math.abs

class DriverModeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDriverModeBinding

    var frag: Fragment? = null

    private var gestureListener: OnGestureListenerInJava? = null
    private var gestureDetector: GestureDetectorInJava? = null

    private var isAppearanceLightStatusBars = false
    private val TAG = DriverModeActivity::class.java.simpleName

    /**
     * Index -1 marks an empty slot, because isValidIndex never accepts a negative index.
     */
    private fun emptyLrc() = Pair(-1, "")
    /**
     * Id of the lyrics the cache was filled from; a different id forces a refill in updateLyrics.
     */
    private var lyricsId = -1L
    /**
     * Slot 0 feeds currentLyric and slot 1 feeds nextLyric, each stored as a pair of lyric index
     * and line text.
     */
    private var lyricText = arrayOf(emptyLrc(), emptyLrc())

    private inner class DriverModeGestureListener(val context: Context) :
        OnGestureListenerInJava {
        private val TAG = DriverModeGestureListener::class.java.simpleName
        // Drift past this many pixels on the other axis cancels the other action: vertical drift
        // blocks song skips, and horizontal drift blocks volume.
        private val moveLimit =
            resources.getDimensionPixelSize(R.dimen.activity_driver_mode_move_limit_dimen)
        private val moveThreshold =
            resources.getDimensionPixelSize(R.dimen.activity_driver_mode_move_threshold_dimen)
        private val maxVolume = VolumeUtils.getMaxVolume(context)
        // Half the screen height spans the full volume range
        private val pixelsPerVolume = resources.displayMetrics.heightPixels / (maxVolume * 2)

        private var downVolume: Int = 0
        private var hasChangeVolume: Boolean = false
        private var denyChangeVolume: Boolean = false
        private var denyChangeSong: Boolean = false

        // Each gesture starts from the volume at touch-down with all flags cleared; returning
        // false leaves the event unconsumed.
        override fun onDown(e: MotionEvent?): Boolean {
            downVolume = VolumeUtils.getVolume(this@DriverModeActivity)
            hasChangeVolume = false
            denyChangeVolume = false
            denyChangeSong = false
            return false
        }

        override fun onShowPress(e: MotionEvent?) {
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            e1 ?: return false
            e2 ?: return false

            // Once the finger has moved too far vertically, onFling will not change the song for
            // the rest of the gesture.
            if (abs(e1.y - e2.y) > moveLimit) {
                denyChangeSong = true
            }

            if (denyChangeVolume) {
                return false
            }

            // Horizontal drift only locks out volume before any volume change; after a change, the
            // drag keeps controlling volume.
            if (!hasChangeVolume && abs(e1.x - e2.x) > moveLimit) {
                denyChangeVolume = true
                return false
            }

            // Dragging up makes e1.y - e2.y positive and raises the volume; a 250 pixel drag at 80
            // pixels per step truncates to 3, so a start volume of 5 targets 8, clamped to
            // 0..maxVolume.
            val volumeDiff = ((e1.y - e2.y) / pixelsPerVolume).toInt()
            val targetVolume =
                (downVolume + volumeDiff).coerceAtLeast(0).coerceAtMost(maxVolume)

            val currentVolume = VolumeUtils.getVolume(this@DriverModeActivity)
            // setVolume runs only on a real change, so hasChangeVolume means the volume actually
            // moved during this gesture.
            if (currentVolume != targetVolume) {
                VolumeUtils.setVolume(context, targetVolume, true)
                hasChangeVolume = true
            }
            return false
        }

        override fun onLongPress(e: MotionEvent?) {
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent?,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            e1 ?: return false
            e2 ?: return false

            // A fling does nothing if the gesture already drifted vertically or changed the
            // volume.
            if (denyChangeSong || hasChangeVolume) {
                return false
            }

            // A swipe to the right plays the previous song and a swipe to the left plays the next
            // one; shorter swipes do nothing.
            if (e2.x - e1.x > moveThreshold) {
                App.playerViewModel.playPrevSong()
            } else if (e1.x - e2.x > moveThreshold) {
                App.playerViewModel.playNextSong()
            }
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDriverModeBinding.inflate(layoutInflater)
        binding.viewModel = App.playerViewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)

        ScreenUtils.setStatusBarBackground(window, true)

        // A TextView only runs marquee scrolling while it is selected.
        binding.musicTitle.isSelected = true

        binding.actionClose.setOnClickListener {
            finish()
        }

        // Flips the saved preference, applies the matching orientation lock, and updates the
        // button's tint and description.
        binding.actionRotate.setOnClickListener {
            PreferenceUtil.driverModeAutoRotation = !PreferenceUtil.driverModeAutoRotation
            requestedOrientation = if (PreferenceUtil.driverModeAutoRotation) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            refresh()
        }

        frag = MiniPlaybarFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, frag!!).commit()

        // The notice dialog appears on every launch until the driverModeNoticed preference is set.
        if (!PreferenceUtil.driverModeNoticed) {
            DriverModeDialog().show(
                supportFragmentManager,
                "DriverModeDialog"
            )
        }

        if (!PreferenceUtil.driverModeAutoRotation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        gestureListener = DriverModeGestureListener(this)
        gestureDetector =
            GestureDetectorInJava(this, gestureListener!!)

        // In multi-window mode the lyric lines are hidden from the start.
        if (isInMultiWindowMode) {
            hideViewInMultiWindowMode()
        }

        // Every change of the current lyric index redraws the two lyric lines.
        App.playerViewModel.currentLyricsIndex.observe(this) {
            updateLyrics(it ?: -1, App.playerViewModel.lyrics)
        }
        // isOneLineText needs currentLyric's real width, which is zero before layout. After the
        // first layout this one-shot listener clears the cache and redraws with proper
        // measurements.
        binding.currentLyric.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.currentLyric.viewTreeObserver.removeOnGlobalLayoutListener(this)
                lyricText = arrayOf(emptyLrc(), emptyLrc())
                updateLyrics(
                    App.playerViewModel.currentLyricsIndex.value ?: -1,
                    App.playerViewModel.lyrics
                )
            }
        })

        // Lets the window draw into the display cutout area.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }

    /**
     * On foldables this replaces the orientation with unlocked when expanded or portrait when
     * folded, whatever the auto-rotation preference says.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (LayoutHelperUtils.isFoldable()) {
            requestedOrientation = if (LayoutHelperUtils.isExpandState()) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        App.playerViewModel.disconnectService(this)
        ScreenUtils.setStatusBarsTextStatus(window, isAppearanceLightStatusBars)
    }

    override fun onResume() {
        super.onResume()
        App.playerViewModel.connectService(this)
        refresh()
        ScreenUtils.refreshWindowsSize(resources, resources.configuration)
        // The current style is saved before it is overridden, so onPause can restore it.
        isAppearanceLightStatusBars = ScreenUtils.getStatusBarsTextStatus(window)
        ScreenUtils.setStatusBarsTextStatus(window, false)
    }

    /**
     * With auto-rotation on, the button is tinted in the main color; with it off, it is white.
     * Both use 70% alpha.
     */
    private fun refresh() {
        val nextColor: Int
        if (PreferenceUtil.driverModeAutoRotation) {
            binding.actionRotate.contentDescription = getString(R.string.turn_off_screen_rotation)
            nextColor = getColor(R.color.main_color)
        } else {
            binding.actionRotate.contentDescription = getString(R.string.turn_on_screen_rotation)
            nextColor = Color.WHITE
        }
        binding.actionRotate.imageTintList =
            ColorStateList.valueOf(ColorUtils.withAlpha(nextColor, 0.7f))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before onCreate creates the detector, touches are reported as not handled.
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    private fun isOneLineText(activeLyrics: MaterialTextView, lrcText: String): Boolean {
        // Measures the text with the view's own paint. If the width is still zero, any non-empty
        // text counts as too long.
        return activeLyrics.paint.measureText(lrcText) <= activeLyrics.width
    }

    private fun isValidIndex(lyrics: Lyrics, index: Int): Boolean {
        return index >= 0 && index < lyrics.lyrics.size
    }
    private fun getCurrentColor(current: Boolean): Int {
        val textColorRes = if (current) {
            R.color.white_100
        } else {
            R.color.gray_500
        }
        return getColor(textColorRes)
    }

    /**
     * Called with no arguments, it blanks both lines.
     */
    private fun setLyricsView(
        currentLyricText: String = "",
        nextLyricText: String = "",
        currentLyricTextCurrent: Boolean = true,
        nextLyricTextCurrent: Boolean = false
    ) {
        binding.currentLyric.text = currentLyricText
        binding.currentLyric.setTextColor(getCurrentColor(currentLyricTextCurrent))
        binding.nextLyric.text = nextLyricText
        binding.nextLyric.setTextColor(getCurrentColor(nextLyricTextCurrent))
        // currentLyric's visibility is never changed here, so once hidden for multi-window it
        // stays hidden.
        binding.nextLyric.visibility =
            if (nextLyricText.isNotEmpty() && !isInMultiWindowMode) View.VISIBLE else View.GONE
    }

    /**
     * Lines advance in pairs: with slots (4, 5), index 5 only moves the highlight to slot 1, while
     * index 6 refills the slots with 6 and 7.
     */
    private fun updateLyrics(index: Int, lyrics: Lyrics) {
        if (!isValidIndex(lyrics, index)) {
            setLyricsView()
            return
        }

        // Refills only when the lyrics changed or the index is in neither slot.
        if (lyricsId != lyrics.id || (lyricText[0].first !=index && lyricText[1].first != index)) {
            lyricsId = lyrics.id
            lyricText[0] = Pair(index, lyrics.lyrics[index].getValue())
            if (isValidIndex(lyrics, index + 1)) {
                lyricText[1] = Pair(index + 1, lyrics.lyrics[index + 1].getValue())
            } else {
                lyricText[1] = emptyLrc()
            }
        }

        // If the first line needs wrapping, the next line is dropped so the two lines don't crowd
        // each other.
        if (isValidIndex(lyrics, lyricText[0].first) && !isOneLineText(binding.currentLyric, lyricText[0].second)) {
            lyricText[1] = emptyLrc()
        }
        // Slot 1 is also measured against currentLyric's width. If it doesn't fit there, it is
        // dropped, and reaching that index later forces a refill.
        if (isValidIndex(lyrics, lyricText[1].first) && !isOneLineText(binding.currentLyric, lyricText[1].second)) {
            lyricText[1] = emptyLrc()
        }

        // The line whose index is now playing is drawn white and the other gray.
        val currentLyricTextCurrent = index == lyricText[0].first
        val nextLyricTextCurrent = index == lyricText[1].first

        setLyricsView(lyricText[0].second, lyricText[1].second, currentLyricTextCurrent, nextLyricTextCurrent)
    }

    private fun hideViewInMultiWindowMode() {
        binding.currentLyric.visibility = View.GONE
        binding.nextLyric.visibility = View.GONE
    }
}
