/*
 * Base fragment for a playback cover screen. Subclasses override the nullable view getters, and
 * initView wires up whichever of those views exist: it sets visibility, opens dialogs, and
 * forwards clicks to listeners set from outside. initView reads viewLifecycleOwner, so it has to
 * be called once the fragment's view exists. A global layout listener keeps the root's last size
 * in keepWidth and keepHeight, and it asks the shared player view model to rescale the cover only
 * when that size changes. The artist-name LiveData feeds the artist view through ArtistUtils.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.RingtoneUtil
import com.hihonor.hnmusicplayer.view.dialogs.PlayingOptionsDialog
import com.hihonor.hnmusicplayer.view.dialogs.SetRingtoneDialog
import com.hihonor.hnmusicplayer.view.dialogs.SetTimerCloseDialog

abstract class AbsCoverFragment(@LayoutRes layout: Int) : Fragment(layout) {

    open val TAG: String = AbsCoverFragment::class.java.simpleName

    // Subclasses provide the actual views by overriding these getters
    open val actionTimer: AppCompatImageButton? = null
    open val actionRing: AppCompatImageButton? = null
    open val actionMore: AppCompatImageButton? = null

    open val playBarStyle: MaterialTextView? = null
    open val songEffects: MaterialTextView? = null
    open val title: MaterialTextView? = null
    open val artistName: MaterialTextView? = null
    open val layoutRoot: ConstraintLayout? = null
    @JvmField
    var keepWidth = 0
    @JvmField
    var keepHeight = 0
    @JvmField
    var styleOnClickListener: View.OnClickListener? = null
    @JvmField
    var effectsOnClickListener: View.OnClickListener? = null
    /**
     * initView uses this to pick the effects view's visibility, and setSetSongEffectShow changes
     * it later.
     */
    @JvmField
    var showSongEffects: Boolean = true

    fun initView() {
        if (showSongEffects) {
            songEffects?.visibility = View.VISIBLE
        } else {
            songEffects?.visibility = View.GONE
        }
        // effectsOnClickListener is read when the click happens, so it can be set before or after
        // initView.
        songEffects?.setOnClickListener {
            ClickHelper.onClick(it, {
                effectsOnClickListener?.onClick(it)
            })
        }

        playBarStyle?.visibility = View.GONE

        // Forwards clicks to styleOnClickListener directly, without going through ClickHelper.
        playBarStyle?.setOnClickListener {
            styleOnClickListener?.onClick(it)
        }

        // Selecting the text views lets marquee scrolling run, if the layout enables it.
        title?.isSelected = true
        artistName?.isSelected = true

        actionTimer?.setOnClickListener {
            ClickHelper.onClick(it, {
                val dialog = SetTimerCloseDialog()
                dialog.show(childFragmentManager, "SetTimerDialog")
            })
        }
        actionRing?.setOnClickListener {
            ClickHelper.onClick(it, {
                Log.d(TAG, "actionRing")
                // RingtoneUtil decides whether its own dialog is shown instead of
                // SetRingtoneDialog.
                if (RingtoneUtil.needShowDialog(requireContext())) {
                    RingtoneUtil.showDialog(requireContext())
                } else {
                    val dialog = SetRingtoneDialog()
                    dialog.show(childFragmentManager, "SetRingDialog")
                }
            })
        }
        actionMore?.setOnClickListener {
            ClickHelper.onClick(it, {
                Log.d(TAG, "actionMore")
                val dialog = PlayingOptionsDialog()
                dialog.show(childFragmentManager, "PlayingOptionsDialog")
            })
        }

        // Re-scale the playback cover whenever the root layout changes size
        layoutRoot?.viewTreeObserver?.addOnGlobalLayoutListener {
            val width: Int = layoutRoot!!.width
            val height: Int = layoutRoot!!.height
            // For example, the first layout at 1080x1920 differs from 0x0, so it is stored and
            // sent to the view model. Later layouts at 1080x1920 are ignored until the size
            // changes.
            if (width != keepWidth || height != keepHeight) {
                keepWidth = width
                keepHeight = height
                App.playerViewModel.updatePlaybackCoverByLayout(keepWidth, keepHeight)
            }
        }

        // The observer is tied to this fragment's view, so it is removed when the view is
        // destroyed.
        App.playerViewModel.artistName.observe(viewLifecycleOwner) {
            try {
                artistName?.let { view -> ArtistUtils.setArtistName(view, it) }
            } catch (e: Exception) {
                // Any exception from setArtistName is swallowed, so the view keeps its previous
                // text.
                return@observe
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    fun setEffectsOnClickListener(listener: View.OnClickListener?) {
        effectsOnClickListener = listener
    }

    fun setStyleOnClickListener(listener: View.OnClickListener?) {
        styleOnClickListener = listener
    }

    /**
     * This only acts when the value changes. It updates visibility at once if the view exists and
     * stores the flag for any later initView call.
     */
    fun setSetSongEffectShow(show: Boolean) {
        if (show != showSongEffects) {
            showSongEffects = show
            songEffects?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
