/*
 * Sets a ConstraintLayout child's height percent from the binding attribute; views with other
 * parents are ignored.
 */
package com.hihonor.hnmusicplayer.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

@BindingAdapter("layout_constraintHeight_percent")
fun View.setLayoutConstraintHeightPercent(percent: Float) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.matchConstraintPercentHeight = percent
        // Reassigning the params requests a new layout with the percent.
        layoutParams = it
    }
}
