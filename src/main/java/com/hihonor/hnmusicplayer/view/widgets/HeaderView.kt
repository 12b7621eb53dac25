/*
 * Provides the header of a pull-to-refresh list and inflates its layout as soon as it is built,
 * with full width and a fixed height. setRefreshState maps state codes to the visibility of the
 * refresh view. It also starts the rotate animation for the refreshing state. mState holds the
 * last code so that a repeated state does nothing.
 */
package com.hihonor.hnmusicplayer.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ViewScaleHeaderBinding

/**
 * 背景：下拉刷新组件
 */
class HeaderView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(
    context!!, attrs, defStyleAttr
) {
    lateinit var headView: ViewScaleHeaderBinding
    @JvmField
    var mState: Int = 0
    /**
     * Loaded lazily on the first refreshing state.
     */
    lateinit var refreshRotateAnim: Animation

    init {
        initialize()
    }

    fun initialize() {
        setContentView()
    }


    fun setAnim() {
        // Reading a lateinit field before it is set would throw.
        if (!::refreshRotateAnim.isInitialized) {
            refreshRotateAnim =
                AnimationUtils.loadAnimation(context, R.anim.local_audios_refresh)
        }
        // Cancelling first makes a repeat start play the rotation from its beginning.
        refreshRotateAnim.cancel()
        headView.refreshAnim.startAnimation(refreshRotateAnim)
    }

    fun setContentView() {
        headView = ViewScaleHeaderBinding.inflate(LayoutInflater.from(context), this)
        headView.root.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.refresh_view_height)
        )
    }

    fun setRefreshState(state: Int) {
        // For example, a second setRefreshState(5) while refreshing returns here and leaves the
        // rotation undisturbed. Codes other than 0, 2 and 5 change no views but are still stored.
        if (mState == state) {
            return
        }

        when (state) {
            // refresh succeeded
            0 -> {
                showAnim()
            }

            // refresh failed
            2 -> {
                headView.refreshAnim.visibility = GONE
            }

            // refreshing, play the rotate animation
            5 -> {
                headView.refreshAnim.visibility = VISIBLE
                setAnim()
            }
        }
        mState = state
    }

    /**
     * Keeps the refresh view visible but hides both text views.
     */
    fun showAnim() {
        headView.refreshAnim.visibility = VISIBLE
        headView.countTextView.visibility = GONE
        headView.updateTextView.visibility = GONE
    }
}
