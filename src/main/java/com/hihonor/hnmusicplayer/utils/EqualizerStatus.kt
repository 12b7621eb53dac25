/*
 * Holds a snapshot of the equalizer: whether it is supported, whether it is on, the current entry
 * and the available names.
 */
package com.hihonor.hnmusicplayer.utils

data class EqualizerStatus(
        val support: Boolean,
        val on: Boolean,
        val current: String,
        val names: MutableList<String>
) {

    companion object {
        /**
         * A single shared instance with empty values, so its mutable names list is shared by every
         * caller that uses it.
         */
        val empty = EqualizerStatus(false, false, "", ArrayList())
    }
}
