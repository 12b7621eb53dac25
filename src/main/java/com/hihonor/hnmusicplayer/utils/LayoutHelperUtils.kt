/*
 * Answers layout questions about the device: whether a foldable screen is unfolded, whether it
 * folds inward, whether the configuration is portrait, and whether the device is a tablet. Fold
 * queries go to the fold screen manager class. The tablet check reads the ro.build.characteristics
 * system property by reflection.
 */
package com.hihonor.hnmusicplayer.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import com.hihonor.android.fsm.HwFoldScreenManagerEx

/**
 * Class: Layout helper utils.
 */
class LayoutHelperUtils {
    companion object {
        private const val TABLET = "tablet"
        private const val RO_CHARACTERISTICS = "ro.build.characteristics"
        /**
         * Loaded by reflection once, when the companion object first initialises, and reused by
         * every isPad call.
         */
        private val systemPropertiesClass = Class.forName("com.hihonor.android.os.SystemPropertiesEx")
        /**
         * If is expand state.
         */
        fun isExpandState(): Boolean {
            // Non-foldable devices report false before their display mode is read.
            if (!HwFoldScreenManagerEx.isFoldable()) return false
            val displayMode = getDisplayMode()
            // display mode 1 is the expanded state
            return displayMode == 1
        }

        /**
         * If is portrait state.
         */
        fun isPort(context: Context?): Boolean {
            // A null context, resources or configuration compares as null against PORTRAIT and so
            // yields false.
            return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        }

        fun isFoldable(): Boolean {
            return HwFoldScreenManagerEx.isFoldable()
        }

        fun getDisplayMode(): Int {
            return HwFoldScreenManagerEx.getDisplayMode()
        }

        @SuppressLint("PrivateApi")
        fun isPad(): Boolean {
            // Calls the static get(key, default) method through reflection with an empty default,
            // so a missing property reads as "" and the device is not reported as a tablet.
            val method = systemPropertiesClass.getDeclaredMethod("get", String::class.java, String::class.java)
            val device = method.invoke(null, RO_CHARACTERISTICS, "") as String
            return TABLET == device
        }

        fun isInwardFold(): Boolean {
            return HwFoldScreenManagerEx.isInwardFoldDevice()
        }
    }
}
