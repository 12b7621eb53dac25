/*
 * Presents a single-choice radio list of operation names, showing known audio effect names from
 * string resources and any other name as raw text. mPosition holds the chosen index, and binding
 * checks only the row that matches it. Taps go through onOneSelect, which flips the cached
 * RadioButtons directly and reports the choice to SelectEvent. setStatus tints and disables every
 * cached button, and while disabled, taps are ignored. setSelect changes the choice from outside
 * and redraws all rows.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.R

class SelectConfirmAdapter(
    private val context: Context,
    private val contentDescription: List<CharSequence>,
    private val operations: List<String>,
    private var mPosition: Int = 0,
    private val selectEvent: SelectEvent? = null,
    private var mDisable: Boolean = false
) : RecyclerView.Adapter<SelectConfirmAdapter.SelectConfirmViewHolder>() {
    /**
     * Keys must match operations entries exactly, and any name not listed is shown unchanged.
     */
    private val mTranslateMap = mutableMapOf(
        "Disable" to R.string.audio_effect_disable,
        "Normal" to R.string.audio_effect_normal,
        "Classical" to R.string.audio_effect_classical,
        "Dance" to R.string.audio_effect_dance,
        "Flat" to R.string.audio_effect_flat,
        "Folk" to R.string.audio_effect_folk,
        "Heavy Metal" to R.string.audio_effect_heavy_metal,
        "Hip Hop" to R.string.audio_effect_hip_hop,
        "Jazz" to R.string.audio_effect_jazz,
        "Pop" to R.string.audio_effect_pop,
        "Rock" to R.string.audio_effect_rock
    )

    class SelectConfirmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: MaterialTextView = itemView.findViewById(R.id.item_text)
        var radio: RadioButton = itemView.findViewById(R.id.item_radio)
        var line: View = itemView.findViewById(R.id.item_line)
    }

    interface SelectEvent {
        fun onSelect(position: Int, name: String)
    }

    /**
     * Maps each bound position to the RadioButton last bound there, so checked and enabled state
     * can change without a rebind. Entries are replaced but never removed.
     */
    private val mRadioButtons = mutableMapOf<Int, RadioButton>()

    override fun getItemCount(): Int {
        return operations.size
    }

    override fun onBindViewHolder(holder: SelectConfirmViewHolder, position: Int) {
        val str = mTranslateMap[operations[position]]
        if (str != null) {
            holder.text.text = context.getString(str)
        } else {
            holder.text.text = operations[position]
        }
        // Descriptions are optional and may be fewer than operations, and rows past their end keep
        // whatever description they already had.
        if (contentDescription.isNotEmpty() && contentDescription.size > position) {
            holder.text.contentDescription = contentDescription[position]
        }
        mRadioButtons[position] = holder.radio
        holder.radio.isChecked = (position == mPosition)
        holder.itemView.setOnClickListener { onOneSelect(position) }
        holder.radio.setOnClickListener { onOneSelect(position) }
        // Only the last row hides its divider, so with 4 operations only row 3 has no line.
        holder.line.setVisibility(if (position >= (operations.size - 1)) View.INVISIBLE else View.VISIBLE)
        updateRadioButton(holder.radio, getRadioButtonColor())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectConfirmViewHolder {
        val itemView: View
        // Picks the layout by the parent's id: a parent with the recyclerView id gets
        // item_song_effect, and any other parent gets select_confirm_lines.
        if (parent.id == R.id.recyclerView) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_song_effect, parent, false)
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.select_confirm_lines, parent, false)
        }
        return SelectConfirmViewHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(currentPos: Int) {
        mPosition = currentPos
        notifyDataSetChanged()
    }

    fun setStatus(isAble: Boolean) {
        // Acts only when the state really changes, with mDisable stored as the inverse of isAble.
        if (mDisable != !isAble) {
            mDisable = !isAble
            updateRadioButtons()
        }
    }

    fun getSelect(): Pair<Int, String> {
        // An index outside operations still comes back, paired with an empty name, so mPosition 5
        // with 3 entries gives (5, "").
        return Pair(mPosition, if (mPosition in operations.indices) operations[mPosition] else "")
    }
    /**
     * Uses the same lookup as getSelect but falls back to UNKNOWN.
     */
    val soundEffectName: String get() {
        return operations.getOrNull(mPosition) ?: "UNKNOWN"
    }

    private fun getRadioButtonColor(): Int {
        return if (mDisable) R.color.gray_501 else R.color.main_color
    }

    private fun updateRadioButton(button: RadioButton, @ColorRes colorRes: Int) {
        CompoundButtonCompat.setButtonTintList(
            button,
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
        )
        button.isEnabled = !mDisable
    }

    private fun updateRadioButtons() {
        val color = getRadioButtonColor()
        for ((_, view) in mRadioButtons) {
            updateRadioButton(view, color)
        }
    }

    private fun onOneSelect(position: Int) {
        if (mDisable) {
            return
        }
        // Positions that have never been bound have no cached button, so they are ignored.
        if (!mRadioButtons.containsKey(position)) {
            return
        }
        // Unchecks the previous row's cached button before moving mPosition, so only one button
        // stays checked without a rebind.
        mRadioButtons[mPosition]?.isChecked = false
        mPosition = position
        (mRadioButtons[mPosition])?.isChecked = true
        selectEvent?.onSelect(mPosition, operations[mPosition])
    }
}
