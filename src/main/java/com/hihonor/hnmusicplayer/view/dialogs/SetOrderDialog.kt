/*
 * Shows a bottom-anchored dialog with up to four radio buttons for choosing how a song list is
 * ordered, plus an optional switch bound to PreferenceUtil.sortInvalidSongs. onCreateView reads
 * the caller's arguments (item list, switch flag, dialog type) and fills the buttons. It then
 * pre-checks the button whose type ordinal equals the stored order for that dialog type. The
 * RadioGroup listener keeps sortOrderType in step with the checked button. Confirm writes that
 * ordinal to favoriteSortOrder or songSortOrder, reports it, and first opens ManualSortFragment
 * when manual order is picked; RadioItem carries each label and type through the arguments Bundle.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import com.hihonor.hnmusicplayer.Constants
import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogSetOrderBinding
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.view.fragments.ManualSortFragment
import kotlin.properties.Delegates

/**
 * @ClassName SetOrderDialog
 * @Description 歌曲排序的弹窗
 */
class SetOrderDialog : DialogFragment() {

    // radioButtons 包含 radioButton 及其对应的 id, 以及 radioButton 对应的 ORDER_TYPE
    inner class RadioButtonInfo(
        val button: RadioButton,
        private val id: Int,
        val type: SORT_ORDER_TYPE
    )

    /**
     * Has no value until a button is checked, either by the stored-order match at the end of
     * onCreateView or by the user. Reading it earlier throws IllegalStateException, which in the
     * confirm handler falls into the catch, so the dialog only logs and stays open.
     */
    private var sortOrderType: SORT_ORDER_TYPE by Delegates.notNull()
    private var songs: List<*>? = null

    /**
     * Keyed by each RadioButton's view id, which is the checkedId the RadioGroup listener
     * receives, so a check event maps straight to its sort type; only visible buttons are added.
     */
    private val radioButtons = mutableMapOf<Int, RadioButtonInfo>()

    /**
     * 默认显示的按钮顺序
     */
    private var radioItems: MutableList<RadioItem> = RADIO_ITEMS.toMutableList()

    /**
     * Shared defaults; the instance field copies them with toMutableList, so clearing and
     * refilling radioItems from arguments never changes this list.
     */
    companion object {
        /**
         * 默认按钮的数目及其对应的排序方式
         */
        private val RADIO_ITEMS = mutableListOf(
            RadioItem(R.string.sort_order_by_added_time, SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED),
            RadioItem(R.string.sort_order_by_song_name, SORT_ORDER_TYPE.ORDER_BY_TITLE),
            RadioItem(R.string.sort_order_by_singer, SORT_ORDER_TYPE.ORDER_BY_ARTIST),
            RadioItem(R.string.sort_order_manually, SORT_ORDER_TYPE.ORDER_BY_MANUAL)
        )
    }

    /**
     * 是否显示开关按钮
     */
    private var showInvalidSongs = true

    /**
     * 需要区分对话框的种类:
     * 1.DIALOG_SONGS_FRAGMENT,在我的音乐中对歌曲进行排序
     * 2.DIALOG_FAVOR_FRAGMENT,在我喜欢中对歌曲进行排序
     * 要做对应的SharePreference存储
     */
    private var dialogType = Constants.SortDialogType.DIALOG_SONGS_FRAGMENT.ordinal

    /**
     * DataBinding
     */
    private lateinit var binding: DialogSetOrderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        songs = PersistLargeDataUtils.getSongsForOrder()
        arguments?.let { bundle ->
            // 设置对话框RadioButton的默认数目和排序方式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed getParcelableArrayList overload; older releases
                // use the deprecated one that takes the type from the generic argument.
                arguments?.getParcelableArrayList("bundle_key_radio_items", RadioItem::class.java)?.toMutableList()
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelableArrayList<RadioItem>("bundle_key_radio_items")?.toMutableList()
            }?.let { list ->
                if (list.isNotEmpty()) {
                    // A missing or empty list keeps the four defaults, while a non-empty one
                    // replaces them entirely, e.g. three items leave radio4 hidden below.
                    radioItems.clear()
                    radioItems.addAll(list)
                }
            }
            // 设置是否显示开关按钮
            showInvalidSongs = bundle.getBoolean("bundle_key_show_invalid_songs", false)
            // 设置DialogType
            dialogType = bundle.getInt("bundle_key_dialog_type")
        }
        // 在这里初始化ViewBinding
        binding = DialogSetOrderBinding.inflate(inflater, container, false)
        // 记录radioButton及其对应的排序方式, 并设置按钮文字
        fun putRadio(radio: RadioButton, resourceId: Int, type: SORT_ORDER_TYPE) {
            // The view id is both the map key and the stored id, so a second call with the same
            // button replaces its entry.
            radioButtons[radio.id] = RadioButtonInfo(radio, radio.id, type)
            radio.text = getString(resourceId)
        }
        // Only these four buttons exist, so radioItems entries past the fourth are never shown or
        // selectable.
        val radios = mutableListOf(binding.radio1, binding.radio2, binding.radio3, binding.radio4)
        // 遍历radios, 设置对应的radioButton
        for (i in radios.indices) {
            // 隐藏radios中多余的按钮
            if (i >= radioItems.size) {
                // Example: with two items, indices 2 and 3 are GONE and never enter radioButtons,
                // so they can't be matched or checked.
                radios[i].visibility = View.GONE
            } else {
                // 设置radios中每个按钮的text, 并且存入相应radioButton及其对应的排序方式SORT_ORDER_TYPE
                putRadio(radios[i], radioItems[i].stringResId, radioItems[i].sortType)
                // 如果存在按播放次数排序的按钮, 把最后一条分割线从可见改成不可见
                if (radioItems[i].sortType == SORT_ORDER_TYPE.ORDER_BY_PLAY_COUNT) {
                    // Any play-count item hides the last divider; INVISIBLE keeps the line's space
                    // in the layout, unlike GONE.
                    binding.lastLineV.visibility = View.INVISIBLE
                }
            }
        }
        // 监听RadioGroup对象，获取选择变更后的radioButton
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            // 获取选中的 radioButton 对应的 ORDER_TYPE
            radioButtons[checkedId]?.let {
                // An id not in the map leaves sortOrderType unchanged. This listener also fires
                // when isChecked is set in code at the end of onCreateView, which is how the
                // stored order becomes the initial value.
                sortOrderType = it.type
            }
        }
        // 监听 showInvalidSongs == true 时的按键事件
        if (showInvalidSongs) {
            binding.switchKey.visibility = View.VISIBLE
            // The switch starts from the stored preference, and each toggle writes it at once, so
            // Cancel doesn't undo a change made here.
            binding.switchKey.isChecked = PreferenceUtil.sortInvalidSongs
            binding.switchKey.setOnCheckedChangeListener { _, isChecked ->
                PreferenceUtil.sortInvalidSongs = isChecked
            }
        } else {
            binding.switchKey.visibility = View.GONE
        }
        // 监听确认键事件
        binding.confirmButton.setOnClickListener {
            try {
                // 对应歌曲排序方式的type选中排序
                if (sortOrderType == SORT_ORDER_TYPE.ORDER_BY_MANUAL) {
                    // For manual order the editor is shown on the parent manager before this
                    // dialog is dismissed, and it receives the same dialog type through its
                    // arguments. The chosen order is still saved and reported below.
                    val manualSortFragment = ManualSortFragment()
                    manualSortFragment.arguments = Bundle()
                    manualSortFragment.arguments?.putInt("bundle_key_dialog_type", dialogType)
                    manualSortFragment.show(parentFragmentManager, "ManualSortFragmentDialog")
                }
                onOrderTypeSelect(sortOrderType)
                BigDataReporter.reportSortType(sortOrderType)
                dismiss()
            } catch (e: Exception) {
                // Any exception from showing, saving, reporting or dismissing is only logged, and
                // the dialog stays open.
                Log.e(Companion.javaClass.simpleName, "select the SortOrderType exception: ${e.message}")
            }
        }
        // 监听取消键事件
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        // 获取dialogTyp对应的SharePreference里面存储的排序方式
        val songSortOrder = if (dialogType == Constants.SortDialogType.DIALOG_FAVOR_FRAGMENT.ordinal) {
            // The favourites dialog reads favoriteSortOrder; every other dialogType value uses
            // songSortOrder, matching the write in onOrderTypeSelect.
            PreferenceUtil.favoriteSortOrder
        } else {
            PreferenceUtil.songSortOrder
        }
        // 获取SharePreference里面存储的排序方式匹配的map对应的SORT_ORDER_TYPE, 只有一个
        val sortOrderTypeMap = radioButtons.filter {
            // Stored values are enum ordinals. If none of the shown types matches, e.g. a stored
            // play-count order while only the defaults are shown, no button is checked and
            // sortOrderType stays unset.
            songSortOrder == it.value.type.ordinal
        }
        // 只有一个，所以遍历一次
        sortOrderTypeMap.forEach {
            // 设置sortOrderType默认值为选中的sortOrderType
            sortOrderType = it.value.type
            // 设置选中状态
            it.value.button.isChecked = true
        }
        return binding.root
    }

    // 处理选中事件
    private fun onOrderTypeSelect(sortOrderType: SORT_ORDER_TYPE) {
        // Saves the ordinal, not the name, so stored values depend on the declaration order of
        // SORT_ORDER_TYPE.
        if (dialogType == Constants.SortDialogType.DIALOG_FAVOR_FRAGMENT.ordinal) {
            // 将更新后的排序设置，应用到对应的SharePreference
            PreferenceUtil.favoriteSortOrder = sortOrderType.ordinal
        } else {
            // 将更新后的排序设置，应用到对应的SharePreference
            PreferenceUtil.songSortOrder = sortOrderType.ordinal
        }
    }

    override fun onStart() {
        // Runs before super.onStart, which shows the dialog, so the transparent background, full
        // width and bottom gravity are in place when it appears. If the dialog has no window,
        // nothing is changed.
        dialog?.window?.apply {
            // 设置背景颜色为透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置窗口宽高
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM // 设置窗口垂直居下
            }
            // 设置对话框窗口背景的透明度
            setDimAmount(0.2f) // 0.0f表示完全透明，1.0f表示完全不透明
        }
        super.onStart()
    }

    /**
     * 按钮的文字资源及其对应的排序方式
     */
    open class RadioItem(
        val stringResId: Int,
        val sortType: SORT_ORDER_TYPE
    ) : Parcelable {
        /**
         * Fields are written as an int and then the enum name, and createFromParcel reads them in
         * that same order, so both sides must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(stringResId)
            dest.writeString(sortType.name)
        }

        /**
         * Parcelable interface must also have a CREATOR field that generates instances of your Parcelable class from a Parcel.
         */
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RadioItem> {
                // valueOf throws for a name that is not in SORT_ORDER_TYPE, and the !! throws if
                // the string read is null.
                override fun createFromParcel(parcel: Parcel) =
                    RadioItem(parcel.readInt(), SORT_ORDER_TYPE.valueOf(parcel.readString()!!))
                override fun newArray(size: Int) = arrayOfNulls<RadioItem>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun toString() = "RadioItem(stringResId=$stringResId, sortType=$sortType)"

        /**
         * Equality compares both fields, and hashCode combines the same two, so equal items always
         * hash alike.
         */
        override fun equals(other: Any?) = other is RadioItem && stringResId == other.stringResId && sortType == other.sortType

        override fun hashCode() = 31 * stringResId + sortType.hashCode()
    }
}
