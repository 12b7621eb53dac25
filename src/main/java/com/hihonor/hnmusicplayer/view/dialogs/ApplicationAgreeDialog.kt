/*
 * Shows an agreement prompt as a bottom sheet. Confirm saves the agreed flag through
 * PreferenceUtil, runs the confirm callback and closes. Cancel runs the cancel callback, which by
 * default ends the app. The factory swaps in callbacks and a button label that send the user to
 * this app's system details page instead. Each setter only writes a field: the listeners read the
 * callbacks when clicked, but the button label is read once, when the view is built.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogConfirmBinding
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import kotlin.system.exitProcess

/**
 * Dialog that asks the user to agree before using the app; it can also be built to lead to the app's settings page.
 */
class ApplicationAgreeDialog : DialogFragment() {

    companion object {
        val TAG: String = ApplicationAgreeDialog::class.java.simpleName

        /**
         * On confirm the shared path sets the agreed flag first, then runs onFinished, opens the
         * settings page and dismisses. On cancel it runs onCancel and dismisses, replacing the
         * default that exits the process.
         */
        fun createGoToPermissionDialog(
            activity: Activity,
            onFinished: () -> Unit,
            onCancel: () -> Unit
        ): ApplicationAgreeDialog {
            val dialog = ApplicationAgreeDialog()
            dialog.setCallback {
                onFinished()
                activity.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Uri.fromParts yields "package:<packageName>", which tells
                    // ACTION_APPLICATION_DETAILS_SETTINGS which app's page to open.
                    data = Uri.fromParts("package", activity.packageName, null)
                })
            }
            dialog.setCancelCallback {
                onCancel()
                dialog.dismiss()
            }
            // Only the button label changes; the body text is still prompt_msg_of_agree.
            dialog.setConfirmButtonTextId(R.string.music_common_string_no_permission_to_open_permission)
            return dialog
        }
    }
    private lateinit var binding: DialogConfirmBinding
    /**
     * The default does nothing. The argument is a fresh Any made on each click and carries no
     * data.
     */
    private var mCallback: (Any) -> Unit = { _ -> }
    /**
     * Default cancel: finish and remove the task, dismiss, then exitProcess(0), so declining ends
     * the app unless a caller replaces this.
     */
    private var mCancelCallback: () -> Unit = {
        requireActivity().finishAndRemoveTask()
        dismiss()
        exitProcess(0)
    }
    /**
     * Read only in onCreateView, so setConfirmButtonTextId has to run before the view is created.
     */
    private var confirmButtonTextId: Int = R.string.agree

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has lost its callbacks, so it closes. Its caller shows a
        // new one.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        binding.run {
            title.visibility = View.GONE
            describe.text = getString(R.string.prompt_msg_of_agree)
            cancelButton.text = getString(R.string.cancel)
            confirmButton.text = getString(confirmButtonTextId)
            // The lambda reads mCancelCallback at click time, so a callback set after the view
            // exists still takes effect.
            cancelButton.setOnClickListener { mCancelCallback() }
            confirmButton.setOnClickListener {
                // The flag is stored before the callback runs, so code started from the callback
                // already sees the agreed state.
                PreferenceUtil.setAgreed(true)
                mCallback(Any())
                dismiss()
            }
        }
        return binding.root
    }

    override fun onStart() {
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                setDimAmount(0.2f)
            }
            // Not cancelable, so back presses and outside taps do nothing; only the two buttons
            // close the dialog.
            setCancelable(false)
        }
        // The window is styled before super.onStart, which shows the dialog: full width, content
        // height, bottom gravity, light dim.
        super.onStart()
    }

    /**
     * Callbacks are held only on this instance, so a fragment the system recreates closes itself.
     */
    fun setCallback(callback: (Any) -> Unit) {
        mCallback = callback
    }

    fun setCancelCallback(callback: () -> Unit) {
        mCancelCallback = callback
    }

    fun setConfirmButtonTextId(confirmButtonTextId: Int) {
        this.confirmButtonTextId = confirmButtonTextId
    }
}
