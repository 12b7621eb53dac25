/*
 * Shows a bottom popup with details about files the scanner does not support. The constructor
 * inflates the layout, puts the formatted details into a scrollable text view and measures that
 * text at full screen width. The window height is the text height, capped at half the screen
 * height. show then anchors the window to the bottom of the parent's window.
 */
package com.hihonor.hnmusicplayer.view.widgets

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.PopupWindow
import android.widget.TextView
import com.hihonor.hnmusicplayer.R
import kotlin.math.min

/**
 * Bottom popup showing the details about files the scanner does not support.
 */
class UnSupportedScannerPopupWindow(private val mContext: Context) {
    private var mPopWindowView: View
    private var mPopupWindow: PopupWindow? = null

    init {
        mPopWindowView =
                LayoutInflater.from(mContext).inflate(R.layout.unsupport_scanner_popwindow_view, null, false)
        val size: DisplayMetrics = mPopWindowView.resources.displayMetrics
        val height: Int = size.heightPixels
        // The popup never takes more than half of the screen height
        val maxHeight = height / 2
        val popupText = mPopWindowView.findViewById<TextView>(R.id.popup_text)
        val rawText = mContext.getString(R.string.not_support_scan_files_details, 1, 2, 3, 4, 5, 1, 2, 3)
        popupText.text = rawText
        // The window height may be capped below the text height, so scrolling keeps the rest of
        // the text reachable.
        popupText.movementMethod = ScrollingMovementMethod.getInstance()
        popupText.measure(
            View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A measured height of zero falls back to the cap. On a 2400px screen the cap is 1200, so
        // an 800px text gives 800 and a 1500px text gives 1200.
        val messageHeight = if (popupText.measuredHeight > 0) popupText.measuredHeight else maxHeight
        val finalHeight = min(messageHeight, maxHeight)
        // The height set here replaces WRAP_CONTENT with the computed value.
        mPopupWindow = PopupWindow(mPopWindowView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true)
            .apply { this.height = finalHeight }
    }

    fun dip2Pix(dpValue: Int, context: Context): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun show(parent: View) {
        mPopupWindow?.showAtLocation(
            parent, Gravity.BOTTOM, 0,
            dip2Pix(
                mContext.resources.getDimensionPixelOffset(R.dimen.scanner_popup_window_y_offset),
                mContext
            )
        )
    }

    companion object {
        private val TAG: String = UnSupportedScannerPopupWindow::class.java.simpleName
    }
}
