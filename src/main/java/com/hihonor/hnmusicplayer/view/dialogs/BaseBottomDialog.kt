package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager

/**
 * Base of the dialogs that sit full width at the bottom of the screen.
 */
open class BaseBottomDialog : BaseDialogFragment() {

    override fun onStart() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            setDimAmount(0.2f)
        }
        super.onStart()
    }
}
