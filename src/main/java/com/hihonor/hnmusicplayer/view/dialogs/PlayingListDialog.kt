/*
 * Shows the current play queue in a bottom sheet that opens expanded, lists its songs in a
 * vertical RecyclerView, and lets the user play a song, remove one, or clear all after a
 * confirmation dialog. The sheet copies the queue from App.playerViewModel into playingList when
 * the view is created. It syncs again in onRefreshAction, which onResume calls once directly, and
 * it is registered as the view model's callback from onResume until onPause. Removal never edits
 * playingList locally: it asks the view model to remove songs and relies on a later refresh to
 * rebuild the list.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogPlayingListBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.SongUtils
import com.hihonor.hnmusicplayer.view.activities.PlaybackActivity
import com.hihonor.hnmusicplayer.view.helper.RefreshViewHelper
import com.hihonor.hnmusicplayer.viewmodel.adapter.PlayingListAdapter

/**
 * Serves as its own item-click listener, check listener and refresh callback, so every UI reaction
 * runs through the methods below.
 */
class PlayingListDialog : BottomSheetDialogFragment(), PlayingListAdapter.onItemCheckClickListener, PlayingListAdapter.onItemClickListener,
    RefreshViewHelper.Callback {
    private val TAG = PlayingListDialog::class.java.simpleName
    private var sheetDialog: BottomSheetDialog? = null
    private var binding: DialogPlayingListBinding? = null
    private var fetchQueue: ArrayList<Song>? = null
    /**
     * Remembers the handle icon now shown, so onSlide calls setImageResource only when the choice
     * changes.
     */
    private var slideImageRes: Int = R.drawable.ic_playing_list_dialog_slideing
    /**
     * The adapter is built on this list, which is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private val playingList = ArrayList<Song>()
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var mPlayListAdapter: PlayingListAdapter? = null

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Last state reported by onStateChanged; it stays -1 until the first change, so onSlide
        // picks the sliding icon until then.
        var state = -1
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The icon depends on the state before the slide, e.g. dragging down from
            // STATE_EXPANDED shows the slide-down arrow.
            val imgRes = if (state == BottomSheetBehavior.STATE_EXPANDED) {
                R.drawable.ic_playing_list_dialog_slide_down
            } else {
                R.drawable.ic_playing_list_dialog_slideing
            }
            if (slideImageRes != imgRes) {
                slideImageRes = imgRes
                binding?.slideImage?.setImageResource(slideImageRes)
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            state = newState
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogPlayingListBinding.inflate(inflater, container, false)
        // The behavior must be read here, before setBehaviorTransparent uses it.
        sheetDialog = dialog as BottomSheetDialog
        behavior = sheetDialog?.behavior
        setBehaviorTransparent()
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding?.slideImage?.setOnClickListener {
            slideClicked()
        }
        binding?.actionClear?.setOnClickListener {
            RemovePlayingSongsDialog().apply {
                // The stored lambda runs removeItems(), which asks the view model to remove every
                // song currently in playingList.
                PersistLargeDataUtils.setRemovePlayingSongsFunc { removeItems() }
                show(this@PlayingListDialog.parentFragmentManager, "RemovePlayingSongsDialog")
            }
        }
        binding?.recyclerView?.layoutManager = manager
        fetchQueue = App.playerViewModel.getPlayingQueue()
        playingList.clear()
        // getPlayingQueue must not return null here or !! throws; the contents are copied, so
        // later queue changes appear only after onRefreshAction.
        playingList.addAll(fetchQueue!!)
        mPlayListAdapter = PlayingListAdapter(R.layout.item_playback_playlist, playingList)
        mPlayListAdapter!!.setOnItemCheckClickListener(this)
        mPlayListAdapter!!.setOnItemClickListener(this)
        binding?.recyclerView?.adapter = mPlayListAdapter
        refreshClear()
        val screenHeight = resources.displayMetrics.heightPixels
        // Sheet height is the screen height minus a fixed dimension, e.g. a 2400 px screen minus
        // 200 px gives a 2200 px root.
        val height: Int = screenHeight - getDimen(R.dimen.dialog_playing_list_subtract_height_dimen)
        binding?.root?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        behavior?.peekHeight = getDimen(R.dimen.dialog_playing_list_peek_height_dimen)
        // With dragging off and the sheet forced open, the handle tap in slideClicked is how the
        // user closes it.
        behavior?.isDraggable = false
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        dialog?.window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemCheckClick(view: View?, pos: Int) {
        removeItem(pos)
    }

    override fun onItemClick(view: View?, pos: Int) {
        // pos indexes playingList, which matches the adapter rows as long as the adapter was
        // notified after the last sync.
        val song = playingList[pos]
        App.playerViewModel.playSongAt(song.id)
        dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Stops refreshes while the dialog is not in the foreground; onResume registers it again.
        App.playerViewModel.removeCallback(this)
    }

    override fun onRefreshAction(code: Int, which: Int) {
        Log.d(TAG, "onRefreshAction")
        fetchQueue = App.playerViewModel.getPlayingQueue()
        var dirty = false
        // An empty queue closes the sheet and, when hosted by PlaybackActivity, finishes that
        // activity too.
        if ((fetchQueue == null) or fetchQueue!!.isEmpty()) {
            dismiss()
            if (activity is PlaybackActivity) {
                activity?.finish()
            }
        } else {
            if (fetchQueue != null) {
                // The list is dirty when the size differs or any position holds a different song
                // id, e.g. [a,b,c] against [a,c,b] is dirty at index 1.
                dirty = playingList.size != fetchQueue!!.size
                if (!dirty) {
                    for (i in playingList.indices) {
                        if (fetchQueue!![i].id != playingList[i].id) {
                            dirty = true
                            break
                        }
                    }
                }
            }
        }
        if (dirty) {
            playingList.clear()
            if (fetchQueue != null) {
                playingList.addAll(fetchQueue!!)
            }
        }

        //queue count
        val title = context?.getString(R.string.dialog_playback_controls_playlist)
        // The count comes from playingList after the sync, so it already reflects removals.
        val detail = context?.getString(R.string.dialog_playback_controls_playlist_count, playingList.size)
        var detailChanged = false
        if (detail != null) {
            detailChanged = detail == binding?.detail?.text.toString()
        }
        binding?.title?.text = title
        binding?.detail?.text = detail

        context?.resources?.displayMetrics?.widthPixels?.let { width ->
            binding?.root?.viewTreeObserver?.let { observer ->
                if (!detailChanged && observer.isAlive) {
                    // One-shot layout pass that caps the clear button at a third of the screen
                    // width and narrows the title to the space left beside the count and the
                    // button.
                    observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding?.apply {
                                val detailW = this.detail.width
                                var actionCW = actionClear.width
                                // Example: width 1080 and 24dp = 72 px give a threshold of 432, so
                                // a 500 px button is cut to 360.
                                if (actionCW > width / 3 + ScreenUtils.dp2px(24)) {
                                    val params = actionClear.layoutParams
                                    actionCW = width / 3
                                    if (params != null) {
                                        params.width = actionCW
                                        actionClear.layoutParams = params
                                    }
                                }
                                // The title gets the remainder after the count, the button and
                                // 32dp of margins, e.g. 1080 - 200 - 360 - 96 = 424; it is only
                                // narrowed, never widened.
                                val titleW = width - detailW - actionCW - ScreenUtils.dp2px(32)
                                if (titleW < this.title.width) {
                                    val params = this.title.layoutParams
                                    params?.width = titleW
                                    this.title.layoutParams = params
                                }
                            }
                            if (observer.isAlive) {
                                // Removing the listener after its first run stops later layouts
                                // from resizing again.
                                observer.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                }
            }
        }

        val playing = App.playerViewModel.isCurrentPlaying()
        // The current song's position in the synced list is used both for the highlight and to
        // scroll it into view 60 px from the top.
        val index = SongUtils.getIndexBySong(playingList, App.playerViewModel.currentSong)
        var indexChanged = true
        mPlayListAdapter?.let { adapter ->
            if (index == adapter.getPlayAt()) {
                indexChanged = false
            }
        }
        var playingChanged = false
        mPlayListAdapter?.let { adapter ->
            if (playing == adapter.isPlaying) {
                playingChanged = true
            }
        }
        // Runs when the adapter is missing, when its playing flag differs from the player's, or
        // when the index moved; setting dirty forces a full rebind so the highlight follows.
        if (!playingChanged || indexChanged) {
            mPlayListAdapter?.setPlayAt(index, playing)
            (binding?.recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(index, 60)
            dirty = true
        }

        //当歌曲都为0首的时候,删除全部隐藏
        refreshClear()

        if (dirty) {
            // One full rebind covers both changes to the queue contents and changes to the
            // highlight.
            mPlayListAdapter?.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        // Syncs at once before registering, so the sheet is current even if no callback arrives.
        onRefreshAction(-1, -1)
        App.playerViewModel.addCallback(this)
        binding?.title?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun refreshClear() {
        // INVISIBLE rather than GONE keeps the button's space in the header when the queue is
        // empty.
        binding?.actionClear?.visibility = if (playingList.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    fun removeItem(position: Int) {
        // Wraps one song in a list so single and bulk removal share one view model call; the UI
        // changes only when a refresh follows.
        val removed = playingList[position]
        val songs = ArrayList<Song>()
        songs.add(removed)
        removeItems(songs)
    }

    fun removeItems() {
        val removed = ArrayList<Song>().apply {
            // Copies playingList, so the list passed on is not the one a refresh clears and
            // refills.
            this.addAll(playingList)
        }
        removeItems(removed)
    }

    fun removeItems(songs: List<Song>) {
        App.playerViewModel.removeSongs(songs)
    }

    fun setBehaviorTransparent() {
        try {
            // FLAG_FULLSCREEN is passed as both the value and the mask, so only that flag is
            // turned on.
            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // The sheet background drawable is only reachable through a non-public getter
            val getDrawer = behavior?.javaClass?.getDeclaredMethod("getMaterialShapeDrawable")
            if (getDrawer != null) {
                getDrawer.isAccessible = true
                // Tints the sheet's shape drawable transparent, so the sheet itself paints no
                // background behind the layout.
                getDrawer.invoke(behavior)?.apply {
                    (this as MaterialShapeDrawable).setTint(Color.TRANSPARENT)
                }
            }
        } finally {

        }
    }

    fun slideClicked() {
        val state = behavior?.state
        // Dismisses only from a settled expanded or collapsed state, so taps while the sheet is
        // dragging or settling are ignored.
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
            dismiss()
        }
    }

    fun getDimen(resId: Int): Int {
        // Rounds the pixel dimension to the nearest integer, e.g. 56.6 becomes 57.
        return (resources.getDimension(resId) + 0.5f).toInt()
    }
}
