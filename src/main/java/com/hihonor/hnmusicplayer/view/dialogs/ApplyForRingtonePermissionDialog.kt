/*
 * Shows a bottom sheet that explains why the app needs permission to change system settings for
 * ringtones. Confirm dismisses and opens the system write-settings page for this package; cancel
 * only dismisses. It holds no state beyond the view binding.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogConfirmBinding

/**
 * Dialog that asks for Android Permission which is used to modify system settings.
 */
class ApplyForRingtonePermissionDialog : DialogFragment() {

    companion object {
        val TAG: String = ApplyForRingtonePermissionDialog::class.java.simpleName
    }

    private lateinit var binding: DialogConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        // Unlike the agreement dialog, the title is shown here. The button labels keep whatever
        // the layout defines.
        binding.title.text = getString(R.string.set_as_ringtone_permission)
        binding.describe.text = getString(R.string.set_as_ringtone_permission_prompt)
        with(binding) {
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener {
                dismiss()
                val intent = Intent()
                val packageString = context?.applicationContext?.packageName
                intent.apply {
                    action = android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS
                    // The "package:" URI tells ACTION_MANAGE_WRITE_SETTINGS which app's toggle to
                    // show.
                    data = Uri.parse("package:$packageString")
                }
                startActivity(intent)
            }
        }
        return binding.root
    }

    /**
     * A transparent window background lets the layout's own shape show. The sheet spans the full
     * width at the bottom with a 0.2 dim, and it stays cancelable by back press or outside tap.
     */
    override fun onStart() {
        dialog?.run {
            val window = window
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                setDimAmount(0.2f)
            }
        }
        super.onStart()
    }
}
