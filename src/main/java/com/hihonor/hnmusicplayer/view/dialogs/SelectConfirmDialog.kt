/*
 * Shows a bottom-anchored, full-width single-choice list with cancel and confirm buttons. The
 * items, their accessibility descriptions and the confirm action all come from the
 * SelectConfirmEvent, which must be non-null when the view is created. The initial selection is
 * the index of defaultString if it is in the list, otherwise defaultItem. Confirm passes the
 * adapter's selected position and text to onConfirm and then dismisses. getSelect and setSelect
 * use the adapter built in onCreateView, so they need the view to exist first.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hihonor.hnmusicplayer.databinding.DialogSelectConfirmBinding
import com.hihonor.hnmusicplayer.viewmodel.adapter.SelectConfirmAdapter

open class SelectConfirmDialog(
    private var title: String,
    private var confirmEvent: SelectConfirmEvent?,
    private var defaultString: String?,
    private var defaultItem: Int,
) : DialogFragment() {
    private val tag = SelectConfirmDialog::class.java.simpleName

    private lateinit var binding: DialogSelectConfirmBinding

    private var mOperationAdapter: SelectConfirmAdapter? = null

    var mIsDismissOnConfigurationChanged: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectConfirmBinding.inflate(inflater, container, false)
        binding.title.text = title
        binding.options.layoutManager = LinearLayoutManager(context).also {
            it.orientation = RecyclerView.VERTICAL
        }
        val list = confirmEvent!!.onGetItemList()
        // Cap the list height at 60% of the screen when there are many options
        if (list.size > 7) {
            // For example, a 2400 px tall screen caps the list at 1440 px; with no context the
            // 1080 fallback gives 648 px.
            val params = binding.options.layoutParams
            params.height =
                (0.6 * (context?.resources?.displayMetrics?.heightPixels ?: 1080)).toInt()
        }
        // For list ["A", "B", "C"], a defaultString of "B" selects 1; a null or absent
        // defaultString falls back to defaultItem.
        val initSelect = if (list.isNotEmpty() && list.contains(defaultString)) {
            list.indexOf(defaultString)
        } else {
            defaultItem
        }

        val listDescription = confirmEvent!!.onGetItemListContentDescription()
        mOperationAdapter = SelectConfirmAdapter(
            requireContext(), listDescription, list, initSelect
        )
        binding.options.adapter = mOperationAdapter
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // The dialog is dismissed whether or not a selection was delivered, so onConfirm runs
            // at most once per click.
            mOperationAdapter?.getSelect()?.let { selectConfirm ->
                Log.d(tag, "confirmButton enter ${selectConfirm.first} ${selectConfirm.second}")
                confirmEvent!!.onConfirm(selectConfirm.first, selectConfirm.second)
            }
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        // Makes the window background transparent so the layout's own background shows, and pins
        // the window full width with wrapped height at the bottom of the screen.
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = window.attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
            }
        }
        super.onStart()
    }

    fun getSelect(): Pair<Int, String> {
        return mOperationAdapter!!.getSelect()
    }

    /**
     * Only stores new values. They take effect the next time onCreateView builds the list, not in
     * a list already shown.
     */
    fun reset(
        title: String,
        confirmEvent: SelectConfirmEvent?,
        defaultString: String? = "",
        defaultItem: Int = 0
    ) {
        this.title = title
        this.confirmEvent = confirmEvent
        this.defaultString = defaultString
        this.defaultItem = defaultItem
    }
    fun setSelect(position: Int) {
        mOperationAdapter!!.setSelect(position)
    }

    /**
     * Supplies the item texts and a matching list of content descriptions, and receives the chosen
     * position and text on confirm.
     */
    interface SelectConfirmEvent {
        fun onGetItemList(): List<String>
        fun onGetItemListContentDescription(): List<String>
        fun onConfirm(position: Int, string: String)
    }
}
