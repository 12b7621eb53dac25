/*
 * Shows every song in a selectable list for editing, taking all songs and the preselected ones
 * from PersistLargeDataUtils. onCreate builds the SolveSongAdapter and restores its per-position
 * selection flags from saved state. onCreateView then sets up the toolbar and RecyclerView and
 * shows the selected count. The adapter's callback and the BottomMenuBarEvent methods keep that
 * count and MainActivity's select-all state in step with the adapter. Back actions either return
 * to MainActivity or pop the back stack, chosen by an argument flag.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentEditBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.helper.BottomMenuBarEvent
import com.hihonor.hnmusicplayer.viewmodel.adapter.ScrollerLayoutManager
import com.hihonor.hnmusicplayer.viewmodel.adapter.SolveSongAdapter

//支持编辑界面选择歌曲
class SongsDetailsFragment : BaseFragment(), BottomMenuBarEvent {
    /**
     * Read from "bundle_key_back_flag"; true sends the toolbar, system back and back() to
     * backToActivity, false pops the back stack.
     */
    private var isBackActivity: Boolean = false
    private lateinit var allSongs: ArrayList<Song>
    private lateinit var isSelectedSongs: List<Song>
    private lateinit var binding: FragmentEditBinding
    lateinit var mAdapter: SolveSongAdapter
    /**
     * Read from arguments with default 0 and passed to MainActivity.solveSong on every resume.
     */
    private var type: Int = 0
    /**
     * Kept so onResume can remove the previous callback before adding a new one, leaving one
     * active back handler.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    companion object {
        private val TAG: String = SongsDetailsFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从单例中读取歌曲列表和已选歌曲
        allSongs = PersistLargeDataUtils.allSongsForSongsDetail
        isSelectedSongs = PersistLargeDataUtils.isSelectedSongsForSongsDetail
        arguments?.run{
            isBackActivity = getBoolean("bundle_key_back_flag")
            type = getInt("bundle_key_type", 0)
        }
        // The callback gets the current selection count: 3 of 10 songs sets the title to 3 and
        // select-all to false, while 10 of 10 sets it to true. It reads binding, so it must only
        // fire once the view exists.
        mAdapter = SolveSongAdapter(allSongs, isSelectedSongs) {
            select ->
            binding.toolTitle.text = resources.getQuantityString(R.plurals.selected_total, select, select)
            if (allSongs.size == select) {
                (activity as? MainActivity?)?.changeSelectedAll(true)
            } else {
                (activity as? MainActivity?)?.changeSelectedAll(false)
            }
            (activity as? MainActivity?)?.solveSelectSize(select)
        }
        // Flags are restored by position, index i to selectMap[i], so allSongs must be in the same
        // order as when they were saved.
        savedInstanceState?.run{
            val selectMap = getBooleanArray("bundle_key_select_map")
            selectMap?.run {
                for (index in this.indices) {
                    mAdapter.selectMap[index] = selectMap[index]
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenUtils.setStatusBarBackground(requireActivity())
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit, container, false)
        binding.tool.setNavigationIcon(R.drawable.ic_solve_close)
        binding.tool.navigationContentDescription = getString(R.string.back)
        binding.tool.setNavigationOnClickListener {
            if (isBackActivity) {
                backToActivity()
            } else {
                backToFragment()
            }
        }
        binding.addSongRv.layoutManager = context?.let { ScrollerLayoutManager(it) }
        binding.addSongRv.smoothScrollToPosition(getScrollPos())
        binding.addSongRv.adapter = mAdapter
        // A fresh start counts the preselected list, while a restore counts the adapter's restored
        // selection, so the title matches what the rows show.
        if (savedInstanceState == null) {
            binding.toolTitle.text = resources.getQuantityString(R.plurals.selected_total,
                isSelectedSongs.size, isSelectedSongs.size)
            if (allSongs.size == isSelectedSongs.size) {
                (activity as? MainActivity?)?.changeSelectedAll(true)
                mAdapter.setSelectAll()
            }
        } else {
            binding.toolTitle.text = resources.getQuantityString(R.plurals.selected_total,
                mAdapter.getSelect().size, mAdapter.getSelect().size)
            if (allSongs.size == mAdapter.getSelect().size) {
                (activity as? MainActivity?)?.changeSelectedAll(true)
                mAdapter.setSelectAll()
            }
        }
        return binding.root
    }

    /**
     * With exactly one preselected song the list scrolls to its position. Zero or several give 0,
     * and a song absent from allSongs gives -1.
     */
    fun getScrollPos(): Int {
        return if (isSelectedSongs.size == 1) {
            allSongs.indexOf(isSelectedSongs[0])
        } else {
            0
        }
    }

    override fun backToActivity() {
        (activity as? MainActivity)?.backMain()
        Log.d(TAG, "backHome")
    }

    fun backToFragment() {
        // A failure here, such as the fragment no longer being attached, is logged instead of
        // crashing.
        try {
            parentFragmentManager.popBackStack()
        } catch (e: Exception) {
            Log.e(TAG, "backToFragment fragmentManager is null")
        }

    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.solveSong(this, type)
        backPressedCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isBackActivity) {
                        backToActivity()
                    } else {
                        backToFragment()
                    }
                }
            }.also { backPressedCallback = it })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without the adapter nothing is saved, so a later restore finds no
        // "bundle_key_select_map" and keeps the adapter's defaults.
        if (!::mAdapter.isInitialized) {
            Log.e(TAG, "lateinit property mAdapter has not been initialized")
            return
        }
        // The array length is the map size and each key is used as an index, so keys are expected
        // to run from 0 to size-1.
        val selectMap = BooleanArray(mAdapter.selectMap.size)
        for (entry in mAdapter.selectMap) {
            Log.d(TAG, "key ${entry.key},value ${entry.value}")
            selectMap[entry.key] = entry.value
        }
        outState.putBooleanArray("bundle_key_select_map", selectMap)
    }

    override fun back() {
        if (isBackActivity) {
            backToActivity()
        } else {
            backToFragment()
        }
    }

    /**
     * Toggles selection: all selected clears everything, otherwise everything becomes selected.
     */
    override fun selectAll() {
        if (mAdapter.getIsSelectAll()) {
            mAdapter.cancelSelectAll()
        } else {
            mAdapter.setSelectAll()
        }
        setSelectedTitle()
        // Every row's checked state may have changed, so the whole list is redrawn.
        mAdapter.notifyDataSetChanged()
    }

    override fun isSelectAll(): Boolean {
        return mAdapter.getIsSelectAll()
    }

    override fun getSelects(): List<Any> {
        return mAdapter.getSelect()
    }

    override fun setSelectedTitle() {
        // The menu bar may call this before onCreateView has inflated the layout, so it does
        // nothing until binding is set.
        if (::binding.isInitialized) {
            binding.toolTitle.text = binding.root.resources.getQuantityString(R.plurals.selected_total,
                mAdapter.getSelect().size, mAdapter.getSelect().size)
        }
    }
}
