/*
 * Shows a bottom sheet that lists "Disable" plus the equalizer preset names from
 * MediaSessionHelper, and sends the picked name to MediaSessionHelper.setEqualizer. onCreateView
 * does all the setup: it takes the fragment's BottomSheetDialog and its behavior, makes the sheet
 * transparent, sizes it, registers sheetCallback and binds the adapter. The drag-handle image
 * follows the sheet state through sheetCallback and refreshSlideImage, which share slideImageRes
 * so the same image is not set twice. On dismiss, the companion flag is reset and the adapter is
 * passed to BigDataReporter.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogSongEffectBinding
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.view.helper.MediaSessionHelper
import com.hihonor.hnmusicplayer.viewmodel.adapter.SelectConfirmAdapter

class SongEffectDialog : BottomSheetDialogFragment() {
    private val TAG = SongEffectDialog::class.java.simpleName

    private var mSongEffectAdapter: SelectConfirmAdapter? = null

    private var behavior: BottomSheetBehavior<*>? = null
    private var sheetDialog: BottomSheetDialog? = null
    private var binding: DialogSongEffectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSongEffectBinding.inflate(inflater, container, false)
        // BottomSheetDialogFragment creates its dialog before onCreateView runs, so dialog is a
        // BottomSheetDialog here. behavior must be set before setBehaviorTransparent is called on
        // the next line.
        sheetDialog = dialog as BottomSheetDialog
        behavior = sheetDialog?.behavior
        setBehaviorTransparent()
        binding?.slideImage?.setOnClickListener {
            behavior?.let {
                // Tapping the handle dismisses the sheet only when it is settled expanded or
                // collapsed, not while it is dragging or settling.
                if (it.state == BottomSheetBehavior.STATE_EXPANDED || it.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    dismiss()
                }
            }
        }

        binding?.switchKey?.setOnCheckedChangeListener { _, b ->
            val equalizerStatus = MediaSessionHelper.equalizerStatus
            // This acts only when the new value differs from the current equalizer state, so
            // setting isChecked to equalizerStatus.on later in onCreateView does nothing. Turning
            // on applies the adapter's selected name, and turning off sends "Disable".
            if (equalizerStatus.support && (b != equalizerStatus.on)) {
                mSongEffectAdapter?.let {
                    MediaSessionHelper.setEqualizer(if (b) it.getSelect().second else "Disable")
                    it.setStatus(b)
                }
            }
        }
        // The sheet is 92% of screen height and peeks at 50%. For example, a 2400 px screen gives
        // a height of 2208 and a peek of 1200.
        val height = (resources.displayMetrics.heightPixels * 0.92).toInt()
        binding?.root?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        behavior?.setPeekHeight((resources.displayMetrics.heightPixels * 0.5).toInt())
        behavior?.addBottomSheetCallback(sheetCallback)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        val equalizerStatus = MediaSessionHelper.equalizerStatus
        // "Disable" always sits at index 0, so a current preset that is not in the list falls back
        // to that row. indexOf returns the first match if names repeat.
        val names: List<String> = ArrayList<String>().apply {
            add("Disable")
            addAll(equalizerStatus.names)
        }
        val index = if (names.isNotEmpty() && names.contains(equalizerStatus.current)) {
            names.indexOf(equalizerStatus.current)
        } else {
            0
        }

        mSongEffectAdapter = SelectConfirmAdapter(requireContext(), ArrayList(), names, index,
            object : SelectConfirmAdapter.SelectEvent {
                override fun onSelect(position: Int, name: String) {
                    MediaSessionHelper.setEqualizer(name)
                }
            })
        binding?.recyclerView?.adapter = mSongEffectAdapter
        binding?.switchKey?.isChecked = equalizerStatus.on
        // The switch is set to the live equalizer state first and then hidden, so the user cannot
        // toggle it from this sheet.
        binding?.switchKey?.visibility = View.GONE
        refreshSlideImage()
        // Lets the dialog window draw into the display cutout area.
        dialog?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        return binding?.root
    }

    private var slideImageRes = R.drawable.ic_playing_list_dialog_slide_down

    private val sheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                refreshSlideImage(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The sliding image is set only once per drag, because of the check against
                // slideImageRes. onStateChanged later replaces it when the sheet settles.
                if (slideImageRes != R.drawable.ic_playing_list_dialog_slideing) {
                    slideImageRes = R.drawable.ic_playing_list_dialog_slideing
                    binding?.slideImage?.setImageResource(slideImageRes)
                }
            }
        }

    /**
     * A negative state means the behavior's current state is read instead. Expanded or collapsed
     * shows slide_down and hidden shows slide_up. Dragging, settling and other states return -1
     * and keep the current image; for example, after a drag, SETTLING changes nothing and
     * COLLAPSED then sets slide_down.
     */
    fun refreshSlideImage(state: Int = -1) {
        var realState: Int? = state
        if (state < 0) {
            realState = behavior?.state
        }
        val newRes: Int = when (realState) {
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                R.drawable.ic_playing_list_dialog_slide_down
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                R.drawable.ic_playing_list_dialog_slide_up
            }

            else -> {
                -1
            }
        }
        if ((newRes != -1) and (slideImageRes != newRes)) {
            slideImageRes = newRes
            binding?.slideImage?.setImageResource(slideImageRes)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a hover-enter event on the title each time the sheet resumes, so accessibility
        // services are pointed at it.
        binding?.title?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
    }

    // Clears the sheet background tint through the behavior's private shape drawable.
    @SuppressLint("SoonBlockedPrivateApi", "DiscouragedPrivateApi")
    fun setBehaviorTransparent() {
        behavior?.let {
            // getDeclaredMethod looks only at the behavior's own runtime class and throws if the
            // method is not declared there.
            val getMaterialShapeDrawable =
                it.javaClass.getDeclaredMethod("getMaterialShapeDrawable")
            if (getMaterialShapeDrawable != null) {
                getMaterialShapeDrawable.isAccessible = true
                val materialShapeDrawable = getMaterialShapeDrawable.invoke(behavior)
                if (materialShapeDrawable != null) {
                    (materialShapeDrawable as MaterialShapeDrawable).setTint(Color.TRANSPARENT)
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDialogShowing = false
        BigDataReporter.reportSoundEffect(mSongEffectAdapter)
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance of this dialog.
         */
        var isDialogShowing = false
    }
}
