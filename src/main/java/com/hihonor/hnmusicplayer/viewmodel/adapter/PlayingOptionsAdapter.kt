/*
 * Backs the option list of the playing-options dialog. Each row shows one option label, and a
 * click runs the action mapped to that label's string resource id. The init block builds mFunMap,
 * may drop the add-to-playlist row, and picks a screen-sharing package once; onMultiScreen later
 * reads that package. A click goes from onBindViewHolder through ClickHelper to the listener's
 * default onItemClick, which turns the row position into a resource id and runs the mapped action.
 * setOnItemClickListener must be called before any row is clicked.
 */
package com.hihonor.hnmusicplayer.viewmodel.adapter

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.view.activities.DriverModeActivity
import com.hihonor.hnmusicplayer.view.activities.PlaylistActivity
import com.hihonor.hnmusicplayer.view.dialogs.PlaybackSpeedDialog
import com.hihonor.hnmusicplayer.view.dialogs.PlayingOptionsDialog

/**
 * mResource is the row layout inflated for every item. When noAddOption is true, the list starts
 * with three rows instead of four.
 */
class PlayingOptionsAdapter(
    context: Context,
    var mResource: Int,
    private val mFragmentManager: FragmentManager,
    noAddOption: Boolean
) : RecyclerView.Adapter<PlayingOptionsViewHolder>() {
    companion object {
        val TAG = PlayingOptionsAdapter::class.java.simpleName
    }

    private var mContext: Context = context
    /**
     * Each entry is a string resource id used both as the row label and as the key into mFunMap,
     * so list order is row order.
     */
    private val mOptionsList = arrayListOf<Int>(
        R.string.add_to_playlist_when_play,
        R.string.playback_by_speed_times,
        R.string.driver_mode,
        R.string.multi_screen_interaction
    )

    /*
     * 将实现的功能放到map
     */
    var mFunMap: Map<Int, (view: View, fm: FragmentManager, position: Int) -> Unit>

    /**
     * Stays empty when neither sharing package is found as a system app, which makes onMultiScreen
     * only log.
     */
    private var mScreenShareAppName = ""

    init {
        // The lambdas call private methods of this adapter, so the map can only be built after
        // construction begins, inside init.
        mFunMap = mapOf(
            Pair(R.string.add_to_playlist_when_play) { view: View, _, position: Int ->
                onAddToPlaylist(view, position)
            },
            Pair(R.string.playback_by_speed_times) { view: View, fm: FragmentManager, position: Int ->
                onSetPlaybackSpeed(view, fm, position)
            },
            Pair(R.string.driver_mode) { view: View, _, position: Int ->
                onDrivingMode(view, position)
            },
            Pair(R.string.multi_screen_interaction) { view: View, _, position: Int ->
                onMultiScreen(view, position)
            },
        )

        // Removing by value drops the first row, so later positions shift down by one, and the
        // speed option becomes position 0.
        if (noAddOption) {
            mOptionsList.remove(R.string.add_to_playlist_when_play)
        }

        // 设置并保存分享屏幕的app名称
        if (isSystemAppExist(mContext, "com.hihonor.android.mirrorshare")) {
            mScreenShareAppName = "com.hihonor.android.mirrorshare"
        } else if (isSystemAppExist(mContext, "com.hihonor.android.airsharing")) {
            mScreenShareAppName = "com.hihonor.android.airsharing"
        }
    }

    override fun getItemCount(): Int {
        // The branch gives the same result as returning the size directly, which is 0 for an empty
        // list.
        return if (mOptionsList.isNotEmpty()) {
            mOptionsList.size
        } else {
            0
        }
    }

    /**
     * Returns true only when the package is installed and carries FLAG_SYSTEM. A null context, a
     * null manager, a missing package or any other exception all yield false.
     */
    private fun isSystemAppExist(context: Context?, pkgName: String): Boolean {
        if (context == null) {
            Log.w(TAG, "isSystemAppExist() get null context.")
            return false
        }
        val pkgManager = context.packageManager
        if (pkgManager == null) {
            Log.w(TAG, "isSystemAppExist() get null pkgManager.")
            return false
        }
        return try {
            val appInfo = pkgManager.getApplicationInfo(pkgName, 0)
            Log.i(
                TAG,
                "isSystemAppExist: appInfo is : " + appInfo + " and is isSystemAppExist is ：" + (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0)
            )
            // A package that is installed but lacks the system flag gives false, the same as a
            // missing package.
            appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w(TAG, "$pkgName package is not exist of NameNotFoundException.")
            false
        } catch (e: Exception) {
            Log.w(TAG, "$pkgName package is not exist.")
            false
        }
    }

    // interface for click on each item
    interface OnItemClickListener {
        /**
         * The default body does the dispatch, so an implementer can keep it without overriding. It
         * reads the adapter's private members, which is possible because the interface is nested
         * in the class.
         */
        fun onItemClick(
            view: View,
            parentFragmentManager: FragmentManager,
            i: Int,
            playingOptionsAdapter: PlayingOptionsAdapter
        ) {
            Log.d(TAG, "onItemClick --- option: $i")
            // Guards stale or unbound positions. For example, an adapterPosition of -1, or 3 when
            // only three rows exist, is logged and ignored.
            if (i > (playingOptionsAdapter.mOptionsList.size - 1) || i < 0) {
                Log.d(TAG, "onItemClick --- do nothing: $i")
            } else {
                playingOptionsAdapter.mFunMap[playingOptionsAdapter.mOptionsList[i]]?.invoke(
                    view,
                    parentFragmentManager,
                    i
                )
            }
        }
    }

    /**
     * lateinit: a click before setOnItemClickListener throws UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener

    /**
     * 具体实现的方法
     */
    private fun onAddToPlaylist(view: View, position: Int) {
        Log.d(TAG, "onAddToPlaylist position: $position")
        // findFragment throws if this view is not inside a PlayingOptionsDialog. The dialog is
        // dismissed before the next screen opens.
        view.findFragment<PlayingOptionsDialog>().dismiss()
        // Wraps the single current song in a list, because PlaylistActivity reads a list extra
        // named "addSongs".
        val addSongs = arrayListOf(App.playerViewModel.currentSong)
        val intent = Intent(view.context, PlaylistActivity::class.java)
        intent.putParcelableArrayListExtra("addSongs", addSongs)
        view.context.startActivity(intent)
    }

    private fun onSetPlaybackSpeed(view: View, fm: FragmentManager, position: Int) {
        Log.d(TAG, "onSetPlaybackSpeed position: $position")
        val dialog = PlaybackSpeedDialog()
        // The speed dialog is shown on the adapter's FragmentManager passed in by onItemClick, not
        // on the dismissed dialog's.
        view.findFragment<PlayingOptionsDialog>().dismiss()
        dialog.show(fm, "PlaybackSpeedDialog")
    }

    private fun onDrivingMode(view: View, position: Int) {
        Log.d(TAG, "onItemClick --- drive mode: $position")
        BigDataReporter.report(BigDataReporter.EVENT_ID_DRIVING_MODE)
        view.findFragment<PlayingOptionsDialog>().dismiss()
        val intent = Intent(view.context, DriverModeActivity::class.java)
        view.context.startActivity(intent)
    }

    private fun onMultiScreen(view: View, position: Int) {
        Log.d(TAG, "onItemClick --- multi-screen: $position, app: ${mScreenShareAppName}")
        BigDataReporter.report(BigDataReporter.EVENT_ID_MUTI_SCREEN_INTERACTION)
        // Only the two packages set in init pass this check, so the empty default falls through to
        // the log.
        if (mScreenShareAppName == "com.hihonor.android.airsharing"
            || mScreenShareAppName == "com.hihonor.android.mirrorshare"
        ) {
            val intent = Intent()
            // The action is built from the chosen package. For airsharing, it becomes
            // "com.hihonor.android.airsharing.action.ACTION_DEVICE_SELECTOR".
            intent.action = mScreenShareAppName.plus(".action.ACTION_DEVICE_SELECTOR")
            // NEW_TASK lets startActivity work even if view.context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            intent.putExtra("use_transition_animation", false)
            intent.putExtra(
                "com.hihonor.android.airsharing.DEVICE_SELECTOR_CALLER",
                "com.hihonor.hnmusicplayer"
            )

            view.context.startActivity(intent)
        } else {
            Log.i(TAG, "onMultiScreen: no Application to share the screen")
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PlayingOptionsViewHolder {
        val view = LayoutInflater.from(mContext).inflate(mResource, parent, false)
        return PlayingOptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayingOptionsViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder --- option: ${mContext.getString(mOptionsList[position])}")
        holder.setText(mContext.getString(mOptionsList[position]))
        holder.hideDivider(position)
        // The click handler is set on every bind, which replaces the earlier one on a recycled
        // view.
        holder.itemView.setOnClickListener {
            ClickHelper.onClick(
                it
            ) {
                // holder.adapterPosition is read at click time, not the bound position, so it
                // reflects later changes. It can be -1, which onItemClick rejects.
                onItemClickListener.onItemClick(
                    holder.itemView,
                    mFragmentManager,
                    holder.adapterPosition,
                    this
                )
            }
        }
    }
}
