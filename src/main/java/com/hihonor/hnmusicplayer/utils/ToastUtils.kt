/*
 * Shows short toasts inflated from a shared layout, placed at the bottom with an offset taken from
 * a dimension resource. The single lastToast field ties the two overloads together: each call
 * cancels the toast still showing before creating its own, so rapid calls replace each other
 * instead of queuing.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.hihonor.hnmusicplayer.R

/**
 * Toast工具类
 */
object ToastUtils {

    private var lastToast: Toast? = null

    /**
     * 默认布局的Toast
     */
    fun show(context: Context, @StringRes srcId: Int) {
        // Cancelling first keeps at most one toast from this object on screen, and the old
        // reference is then overwritten.
        lastToast?.cancel()
        lastToast = Toast(context)
        val view = LayoutInflater.from(context).inflate(R.layout.toast_default, null)
        view.findViewById<TextView>(R.id.text).text = context.resources.getString(srcId)
        lastToast?.apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
            setGravity(
                Gravity.BOTTOM,
                0,
                context.resources.getDimension(R.dimen.toast_y_offset).toInt()
            )
            show()
        }
    }

    /**
     * 默认布局的Toast
     */
    fun show(context: Context, text: CharSequence) {
        lastToast?.cancel()
        lastToast = Toast(context)
        val view = LayoutInflater.from(context).inflate(R.layout.toast_default, null)
        // Unlike the other overload, the text is shown as given, with no resource lookup.
        view.findViewById<TextView>(R.id.text).text = text
        lastToast?.apply {
            this.view = view
            duration = Toast.LENGTH_SHORT
            setGravity(
                Gravity.BOTTOM,
                0,
                context.resources.getDimension(R.dimen.toast_y_offset).toInt()
            )
            show()
        }
    }
}
