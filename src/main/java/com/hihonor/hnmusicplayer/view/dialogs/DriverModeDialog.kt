/*
 * Shows a notice about driver mode that cannot be dismissed by the back button or an outside tap,
 * so the user must press one of its two buttons. Agreeing records the choice in PreferenceUtil and
 * closes the dialog. Declining records false, closes the dialog and finishes the host activity.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.hihonor.hnmusicplayer.databinding.DialogDriverModeBinding
import com.hihonor.hnmusicplayer.utils.PreferenceUtil

class DriverModeDialog : DialogFragment() {
    private lateinit var binding: DialogDriverModeBinding

    /**
     * The choice is saved before dismissal, so the stored flag is set even when the activity is
     * finished right after.
     */
    fun doAgreeAction(isAgree: Boolean) {
        PreferenceUtil.driverModeNoticed = isAgree
        dismiss()
        if (!isAgree) activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogDriverModeBinding.inflate(inflater, container, false)
        binding.cancelButton.setOnClickListener { doAgreeAction(false) }
        binding.agreeButton.setOnClickListener { doAgreeAction(true) }
        // Blocks dismissal with the back button, so the choice must go through doAgreeAction.
        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        val dialog = this.dialog
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
        }
        // Blocks dismissal by tapping outside the dialog as well.
        dialog?.setCanceledOnTouchOutside(false)
        super.onStart()
    }
}
