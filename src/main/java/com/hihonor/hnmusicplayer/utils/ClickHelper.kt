/*
 * Filters repeated clicks by storing each click's time in the view's tag. A click runs its action
 * only when no earlier time is stored, or when the previous click on that view was at least one
 * second earlier. This replaces any other tag value the view held.
 */
package com.hihonor.hnmusicplayer.utils

import android.util.Log
import android.view.View

class ClickHelper {
    companion object {
        private const val TIME: Int = 1000

        private fun isFastMultipleClick(view: View): Boolean {
            val curTime = System.currentTimeMillis()
            Log.d("ClickHelper", "@isFastMultipleClick current $curTime, last ${view.tag}")
            // The stored time is replaced even when a click is rejected, so tapping steadily less
            // than a second apart keeps rejecting. For example, clicks at 0, 600 and 1300 ms run
            // only the first. A negative difference, as when the clock moves back, counts as not
            // fast.
            return if (view.tag is Long) {
                val lastTime = view.tag as Long
                val diff = curTime - lastTime
                view.tag = curTime
                (diff in 0..(TIME - 1))
            } else {
                view.tag = curTime
                false
            }
        }

        fun onClick(view: View, doClick: () -> Unit) {
            if (!isFastMultipleClick(view)) {
                doClick()
            } else {
                Log.e(
                        "ClickHelper", "isFastMultipleClick" +
                        " current ${System.currentTimeMillis()}, last ${view.tag}"
                )
            }
        }
    }
}
