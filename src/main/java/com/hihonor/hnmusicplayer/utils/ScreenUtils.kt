/*
 * Helpers for screen metrics and system bar appearance, mostly stateless reads of resources and
 * the display. Unit conversion uses the app context's density, and bar heights come from platform
 * dimen resources, reading 0 when the resource is absent. The refreshWindowsSize overloads push a
 * width and height to the shared player view model. The bar styling methods set flags and colors
 * on a Window: setDarkSystemBarColors acts only in night mode, and setStatusBarBackground draws
 * edge to edge with a transparent status bar, using defaultBackgroundColor for the navigation bar
 * unless the play bar is shown.
 */
package com.hihonor.hnmusicplayer.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import kotlin.math.roundToInt

object ScreenUtils {
    /**
     * Navigation bar color that setStatusBarBackground uses when the play bar is hidden; a change
     * takes effect on its next call.
     */
    var defaultBackgroundColor = Color.WHITE

    /**
     * dp 转 px
     *
     * @param dpVal dp 值
     * @return 像素值
     */
    fun dp2px(dpVal: Int): Int {
        // For example, 24 dp at density 2.75 gives 66 px.
        val scale = App.context.resources.displayMetrics.density
        return (dpVal * scale).roundToInt()
    }

    /**
     * 获取底部导航栏的高度
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier(
            "navigation_bar_height", "dimen", "android"
        )
        return if (resourceId != 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * 获取状态栏高度
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(activity: Activity): Int {
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId != 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    // 检查状态栏字体颜色
    fun getStatusBarsTextStatus(window: Window): Boolean {
        val nativeDecorView = window.decorView
        val windowInsetsController = ViewCompat.getWindowInsetsController(nativeDecorView)
        // True means dark status bar icons; false is also returned when no controller is attached
        // to the decor view.
        return windowInsetsController?.isAppearanceLightStatusBars ?: false
    }

    /**
     * 判断是是否有导航栏
     */
    fun isNavigationBarShow(activity: Activity): Boolean {
        val realSize = getNavigationBarHeight(activity)
        val statusBarHeight = getStatusBarHeight(activity)
        val fitSize = activity.resources.getDimensionPixelSize(R.dimen.dp_24)
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        val windowHeight = activity.resources.displayMetrics.heightPixels
        Log.d(
            "ScreenUtils",
            "DisplayHeight ${metrics.heightPixels} windowHeight $windowHeight StatusBarHeight " +
                    "$statusBarHeight NavigationBarHeight $realSize vs $fitSize"
        )

        // Only a navigation bar at least as tall as dp_24 counts; it is then judged visible when
        // the window plus status bar is shorter than the real display: display 2400, window 2200
        // and status bar 100 give 2300 < 2400, so true.
        return if (realSize >= fitSize) {
            windowHeight + statusBarHeight < metrics.heightPixels
        } else {
            false
        }
    }

    /**
     * px 转 dp
     *
     * @param pxVal 像素值
     * @return dp 值
     */
    fun px2dp(pxVal: Int): Int {
        val scale = App.context.resources.displayMetrics.density
        // For example, 66 px at density 2.75 gives 24 dp; because both directions round, dp2px and
        // px2dp need not round-trip exactly.
        return (pxVal / scale).roundToInt()
    }

    fun refreshWindowsSize(activity: Activity) {
        val size = Point()
        val windowMgr =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getSize gives the app's usable area, which can be smaller than the physical display.
        windowMgr.defaultDisplay.getSize(size)
        App.playerViewModel.refreshWindowsSize(size.x, size.y)
    }

    fun refreshWindowsSize(resources: Resources, config: Configuration) {
        // In landscape the pair is swapped, so the model always receives the portrait width then
        // height: a 2400 by 1080 landscape metric is passed as 1080, 2400.
        val size = if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.displayMetrics.heightPixels to resources.displayMetrics.widthPixels
        } else {
            resources.displayMetrics.widthPixels to resources.displayMetrics.heightPixels
        }
        App.playerViewModel.refreshWindowsSize(size.first, size.second)
    }

    fun setDarkSystemBarColors(activity: Activity) {
        // Masks uiMode down to the night bits; any state other than night yes, undefined included,
        // returns with no change.
        val currentNightMode = activity.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode != Configuration.UI_MODE_NIGHT_YES)return
        val nativeDecorView: View = activity.window.decorView
        val window = activity.window
        window.run {
            statusBarColor = Color.BLACK
            navigationBarColor = Color.BLACK
            setBackgroundDrawableResource(R.color.black)
            val windowInsetsController =
                WindowCompat.getInsetsController(window, nativeDecorView)
            // False gives light icons, readable on the black bars.
            windowInsetsController.isAppearanceLightNavigationBars = false
            windowInsetsController.isAppearanceLightStatusBars = false
        }
    }

    fun setStatusBarBackground(activity: Activity) {
        val window = activity.window
        // A null value counts as the play bar being hidden.
        val showPlayBar =
            App.playerViewModel.isShowPlayBar.value ?: false
        setStatusBarBackground(window, showPlayBar)
    }

    fun setStatusBarBackground(window: Window, showPlayBar: Boolean = false) {
        Log.d("ScreenUtils", "setStatusBarBackground: $showPlayBar")
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The assignment replaces any earlier flags; the two light flags give dark status and
            // navigation bar icons.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            if (showPlayBar) {
                // Lets content extend under the navigation bar while the play bar shows, matching
                // the transparent navigation color set below.
                decorView.systemUiVisibility = decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            isNavigationBarContrastEnforced = false
            navigationBarColor = if (!showPlayBar) defaultBackgroundColor else Color.TRANSPARENT
        }
    }

    fun setStatusBarsTextStatus(window:Window, isLightStatusBars:Boolean) {
        val controller = ViewCompat.getWindowInsetsController(window.decorView)
        controller?.isAppearanceLightStatusBars = isLightStatusBars
    }
}
