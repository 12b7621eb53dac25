/*
 * Base fragment that casts its host activity to Callback in onAttach, so subclasses can use
 * mCallback only after attach. A host activity that does not implement Callback makes the cast
 * throw.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment

open class BottomBarFragment : Fragment() {
    val TAG: String? = BottomBarFragment::class.simpleName

    // parent activity for callback.
    lateinit var mCallback: Callback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(TAG, "onAttach called")
        mCallback = requireActivity() as Callback
    }

    // callback interface to be implemented by parent activity
    interface Callback {
        fun solveSong()

        fun solveAlbum()

        fun solveArtist()

        fun solveFavorite()
    }
}
