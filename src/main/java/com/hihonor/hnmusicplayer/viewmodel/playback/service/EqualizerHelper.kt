/*
 * Wraps an Android Equalizer for one audio session so that presets can be listed, applied by name
 * and remembered. On construction it builds a map from preset name to index and reapplies the
 * preset saved in preferences. setPresets saves the chosen name and then notifies the
 * EqualizerEvent. If the Equalizer cannot be created, the methods fall back to the empty map, to
 * null or to doing nothing.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.media.audiofx.Equalizer
import android.util.Log
import com.hihonor.hnmusicplayer.utils.PreferenceUtil

class EqualizerHelper(val sessionId: Int, private val event: EqualizerEvent) {

    // 当前音效
    private var mEqualizer: Equalizer? = null;

    // 音效组
    private val mPresetsNameList = mutableMapOf<String, Int>()

    init {
        try {
            // Creation can throw; the catch then leaves mEqualizer null, which is what support
            // reports.
            mEqualizer = Equalizer(1, sessionId)
            if (mPresetsNameList.isEmpty()) {
                getPresetsNames()
            }
            // The map must be filled first, because a saved name is reapplied only if the device
            // still offers a preset with that name.
            val name = saveEffect
            if (name.isNotEmpty() && mPresetsNameList.containsKey(name)) {
                setPresets(name)
            }
        } catch (e: Exception) {
            Log.e("EqualizerHelper", e.message.toString())
        }

    }

    val support: Boolean
        get() {
            return mEqualizer != null
        }

    fun getPresetsNames(): MutableMap<String, Int> {
        try {
            val equalizer = this.mEqualizer ?: return this.mPresetsNameList
            val c = equalizer.numberOfPresets
            // With 5 presets and 5 map entries, the existing map is returned without querying the
            // equalizer again; any size mismatch rebuilds the map.
            if (c == mPresetsNameList.size.toShort()) {
                return mPresetsNameList
            }

            this.mPresetsNameList.clear()
            for (i in 0..< c) {
                val name = equalizer.getPresetName(i.toShort()).toString()
                this.mPresetsNameList[name] = i
            }
        } catch (e: Exception) {
            Log.e("EqualizerHelper", e.message.toString())
        }

        return this.mPresetsNameList
    }

    fun curPreset(): Pair<String, Int>? {
        var pair: Pair<String, Int>? = null
        try {
            mEqualizer?.apply {
                // A disabled equalizer reports no preset, so callers get null both when the
                // equalizer is unsupported and when it is off.
                if (enabled) {
                    pair = Pair(getPresetName(currentPreset), currentPreset.toInt())
                }
            }
        } catch (e: RuntimeException) {
            Log.e("EqualizerHelper", "getPresetName error")
        }
        return pair
    }

    fun setPresets(name: String) {
        mEqualizer?.apply {
            // Saving "Disable" replaces the stored preset name that init would otherwise reapply.
            if (name == "Disable" && enabled) {
                saveEffect = name
                enabled = false
            } else {
                // An unknown name changes nothing and is not saved, yet the listener is still
                // notified.
                mPresetsNameList[name]?.let {
                    saveEffect = name
                    if (!enabled) {
                        enabled = true
                    }
                    usePreset(it.toShort())
                }
            }
            event.onEqChange()
        }
    }

    fun release() {
        mEqualizer?.release()
    }

    /**
     * Stored in PreferenceUtil rather than in a field, so the next instance's init reads it back.
     */
    var saveEffect: String
        get() = PreferenceUtil.songEffect
        set(str) {
            PreferenceUtil.songEffect = str
        }

    abstract class EqualizerEvent {
        abstract fun onEqChange();
    }

    companion object {
        fun namesToString(helper: EqualizerHelper): String {
            val map: MutableMap<String, Int> = helper.getPresetsNames()
            if (map.isEmpty()) {
                return ""
            }
            val names: MutableSet<String?> = LinkedHashSet<String?>()
            names.addAll(map.keys)

            val builder = StringBuilder()
            for (name in names) {
                builder.append(name)
                builder.append(";|")
            }
            // Drops the trailing separator: names Normal and Rock give "Normal;|Rock;|", then
            // "Normal;|Rock".
            builder.setLength(builder.length - 2)
            return builder.toString()
        }

        fun stringToNames(names: String): MutableList<String> {
            val list: MutableList<String> = ArrayList()
            // A lone name without the separator, such as "A", yields a one-element list.
            if (!names.isEmpty()) {
                list.addAll(names.split(";|"))
            }
            return list
        }
    }
}
