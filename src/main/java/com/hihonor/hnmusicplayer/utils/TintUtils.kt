/*
 * Tints a view with one colour by choosing a per-type routine from the view's runtime class.
 * setTintAuto is the public entry: its resource-ID overload resolves the colour against an
 * optional theme and passes it to the colour-int overload, which dispatches to the private
 * applyColor or setTint helpers. Views of any other type are left unchanged.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider

object TintUtils {

    @JvmStatic
    private fun applyColor(indicator: CircularProgressIndicator, @ColorInt color: Int) {
        // The track gets a faded copy of the colour from ColorUtils.withAlpha, so it reads as a
        // background behind the indicator.
        indicator.trackColor = ColorUtils.withAlpha(color, 0.2f)
        indicator.setIndicatorColor(color)
    }

    @JvmStatic
    private fun applyColor(slider: Slider, @ColorInt color: Int) {
        slider.thumbTintList = ColorStateList.valueOf(color)
        slider.trackActiveTintList = ColorStateList.valueOf(color)
        // Only the inactive track is faded; the thumb, active track and halo all share the full
        // colour.
        slider.trackInactiveTintList = ColorStateList.valueOf(ColorUtils.withAlpha(color, 0.1f))
        slider.haloTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    private fun setTint(view: ImageView, @ColorInt color: Int, container: Boolean) {
        view.imageTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    private fun setTint(view: TextView, @ColorInt color: Int, container: Boolean) {
        view.setTextColor(color)
    }

    @JvmStatic
    private fun setTint(view: ProgressBar, @ColorInt color: Int, horizontal: Boolean = false) {
        val stateList = ColorStateList.valueOf(color)
        view.progressTintList = stateList
        @Suppress("DEPRECATION")
        view.secondaryProgressTintList = stateList
        // Horizontal bars skip the indeterminate tint; the dispatcher relies on the default false,
        // so views tinted through it always get this tint.
        if (!horizontal)
            @Suppress("DEPRECATION")
            view.indeterminateTintList = stateList
    }

    @JvmStatic
    fun setTintAuto(view: View, @ColorRes color: Int, theme: Resources.Theme?, forceBackground: Boolean) {
        setTintAuto(
            view,
            ColorUtils.getColor(view.context, color, theme),
            forceBackground
        )
    }

    @JvmStatic
    fun setTintAuto(view: View, @ColorInt color: Int, forceBackground: Boolean) {
        // Order matters here: CircularProgressIndicator is itself a ProgressBar, so it must be
        // matched before the generic ProgressBar branch.
        when (view) {
            is Slider -> applyColor(view, color)
            is CircularProgressIndicator -> applyColor(view, color)
            is ProgressBar -> setTint(view, color)
            is ImageView -> setTint(view, color, forceBackground)
            is TextView -> setTint(view, color, forceBackground)
        }
    }
}
