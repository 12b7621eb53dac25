/*
 * Linear layout manager whose smooth scrolls bring the target item to the start of the list at a
 * fixed, fast pace.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollerLayoutManager(private val context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(
        rv: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        val mScroller = TopScroller(context)
        mScroller.targetPosition = position
        startSmoothScroll(mScroller)
    }

    // Smooth scroller that aligns the target item with the start of the list
    private class TopScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // Divides 8 ms per inch by the screen density to get milliseconds per pixel, for
            // example about 0.0167 ms per pixel at 480 dpi.
            val millisecondPerInch = 8.0f
            return millisecondPerInch / displayMetrics?.densityDpi!!
        }

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Ignores snapPreference and returns the offset that puts the view's start on the box
            // start, so a view at 300 with the box at 0 gives -300.
            return (boxStart - viewStart)
        }
    }
}
