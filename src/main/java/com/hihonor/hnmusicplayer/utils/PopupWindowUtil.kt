/*
 * Wraps one PopupWindow built around the given view and sized to wrap its content. A caller fills
 * the menu with setPairs, opens it below or above an anchor with showAsDown or showAsUp, and
 * closes it with dismiss, while isShowing reports its state. Both show methods allow touches
 * outside the popup, measure the view, and choose top-start gravity in right-to-left layouts and
 * top-end otherwise.
 */
package com.hihonor.hnmusicplayer.utils

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.viewmodel.adapter.MenuAdapter

class PopupWindowUtil(private val popupView: View) {
    private val mPopupWindow: PopupWindow = PopupWindow(
        popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    /**
     * Only dismisses when showing, so calling it on a closed popup does nothing.
     */
    fun dismiss() {
        if (mPopupWindow.isShowing) {
            mPopupWindow.dismiss()
        }
    }

    val isShowing: Boolean get() {
        return mPopupWindow.isShowing
    }

    /**
     * Expects the popup view to hold a RecyclerView with id menu_rv; each call installs a new
     * MenuAdapter over the list and a vertical LinearLayoutManager.
     */
    fun setPairs(list: List<Pair<*, *>>) {
        popupView?.run {
            val menuRv: RecyclerView = findViewById(R.id.menu_rv)
            menuRv.adapter = MenuAdapter(list)
            menuRv.layoutManager = LinearLayoutManager(popupView.context)
        }
    }

    /**
     * 向下弹出
     *
     * @param anchor
     */
    fun showAsDown(anchor: View, xOff: Int, yOff: Int) {
        mPopupWindow.isOutsideTouchable = true
        // 设置弹出菜单的大小
        popupView.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var location = IntArray(2)
        anchor.getLocationOnScreen(location)
        var gravity = if (anchor.resources.configuration.layoutDirection ==
            View.LAYOUT_DIRECTION_RTL
        ) {
            Gravity.TOP or Gravity.START
        } else {
            Gravity.TOP or Gravity.END
        }
        // xOff and yOff are offsets from the window corner chosen by gravity, not from the anchor;
        // the anchor only supplies the window to attach to.
        mPopupWindow.showAtLocation(anchor, gravity, xOff, yOff)
    }

    /**
     * 向上弹出
     *
     * @param anchor
     */
    fun showAsUp(anchor: View, xOff: Int, yOff: Int) {
        mPopupWindow.isOutsideTouchable = true
        // 设置弹出菜单的大小
        popupView.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        var gravity = if (anchor.resources.configuration.layoutDirection ==
            View.LAYOUT_DIRECTION_RTL
        ) {
            Gravity.TOP or Gravity.START
        } else {
            Gravity.TOP or Gravity.END
        }
        // 菜单的高度
        var popupHeight = popupView.measuredHeight
        // 获取 anchor 的坐标
        val location = IntArray(2)
        // measuredHeight is valid only because measure ran above; the y offset moves the popup
        // popupHeight pixels above the anchor's top, then adds yOff: anchor top 1200, popup 300
        // tall and yOff 0 give y 900, so the menu's bottom meets the anchor's top.
        anchor.getLocationInWindow(location)
        // 设置菜单的位置
        mPopupWindow.showAtLocation(
            anchor, gravity, xOff,
            location[1] - popupHeight + yOff
        )
    }
}
