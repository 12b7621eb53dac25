/*
 * Shows a selectable list of artists for bulk editing, starting from two lists held in
 * PersistLargeDataUtils, and reports selection changes to the hosting MainActivity. onCreateView
 * reads both lists and builds the adapter, whose callback updates the title, the select-all flag
 * and the selection count. It then restores saved selections or applies the initial ones.
 * onSaveInstanceState flattens the adapter's selectMap into a boolean array that onCreateView
 * reads back by index. The activity reads the selection through getSelects, getTypeAndSize and
 * isSelectAll, and onResume registers a back handler that returns to the activity.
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
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.helper.BottomMenuBarEvent
import com.hihonor.hnmusicplayer.viewmodel.adapter.EditArtistAdapter
import com.hihonor.hnmusicplayer.viewmodel.adapter.ScrollerLayoutManager

/**
 * 艺术家列表编辑页面
 * @property mAdapter 列表适配器
 * @property allArtist 全部艺术家
 * @property isSelectedArtists 已选艺术家
 * @property fragmentDetailEditBinding 视图绑定数据
 */
class ArtistEditFragment : BaseFragment(), BottomMenuBarEvent {

    companion object {
        val TAG = ArtistEditFragment::class.java.simpleName
    }

    lateinit var mAdapter: EditArtistAdapter
    private lateinit var allArtist: ArrayList<ArtistListData>
    private lateinit var isSelectedArtists: List<ArtistListData>
    private lateinit var fragmentDetailEditBinding: FragmentEditBinding
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * 创建视图
     *
     * @param inflater 布局填充器
     * @param container 容器
     * @param savedInstanceState 保存的状态
     * @return View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both lists must be read before the adapter is built and before getScrollPos runs, since
        // both index into them.
        allArtist = PersistLargeDataUtils.allArtistForArtistEdit
        isSelectedArtists = PersistLargeDataUtils.isSelectedArtistsForArtistEdit
        // Runs on each selection change and reads the binding inflated just below. For example,
        // with 5 artists, selectNum 5 turns select-all on and 4 turns it off.
        mAdapter = EditArtistAdapter(allArtist, isSelectedArtists) { selectNum ->
            fragmentDetailEditBinding.toolTitle.text =
                resources.getQuantityString(
                    R.plurals.selected_total,
                    selectNum,
                    selectNum
                )
            if (allArtist.size == selectNum) {
                (activity as? MainActivity)?.changeSelectedAll(true)
            } else {
                (activity as? MainActivity)?.changeSelectedAll(false)
            }
            (activity as? MainActivity)?.solveSelectSize(selectNum)
        }
        fragmentDetailEditBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit, container, false
        )
        fragmentDetailEditBinding.tool.setNavigationIcon(R.drawable.ic_solve_close)
        fragmentDetailEditBinding.tool.navigationContentDescription = getString(R.string.back)
        fragmentDetailEditBinding.tool.setNavigationOnClickListener { backToActivity() }
        // Left null when the fragment has no context.
        fragmentDetailEditBinding.addSongRv.layoutManager = context?.let { ScrollerLayoutManager(it) }
        fragmentDetailEditBinding.addSongRv.scrollToPosition(getScrollPos())
        // Array index i restores selectMap key i, so [true, false, true] sets keys 0, 1 and 2.
        if (savedInstanceState != null) {
            savedInstanceState.getBooleanArray("bundle_key_select_map")
                ?.forEachIndexed { index, b ->
                    mAdapter.selectMap[index] = b
                }
            fragmentDetailEditBinding.toolTitle.text =
                resources.getQuantityString(
                    R.plurals.selected_total, mAdapter.select.size,
                    mAdapter.select.size
                )
            // Calling setSelectAll also sets the adapter's isSelectAll flag, which the selectAll
            // toggle and isSelectAll read later.
            if (allArtist.size == mAdapter.select.size) {
                mAdapter.setSelectAll()
                (activity as? MainActivity)?.changeSelectedAll(true)
            }
            (activity as? MainActivity)?.solveSelectSize(mAdapter.select.size)
        } else {
            fragmentDetailEditBinding.toolTitle.text =
                resources.getQuantityString(
                    R.plurals.selected_total, isSelectedArtists.size,
                    isSelectedArtists.size
                )
            // On first creation the preselected list decides the state: if it is as long as the
            // full list, everything counts as selected.
            if (allArtist.size == isSelectedArtists.size) {
                (activity as? MainActivity)?.changeSelectedAll(true)
                mAdapter.setSelectAll()
            }
        }
        fragmentDetailEditBinding.addSongRv.adapter = mAdapter
        // Tells the activity that a fragment is now showing over it.
        solveBottomLayout()
        return fragmentDetailEditBinding.root
    }

    /**
     * 处理底部
     */
    override fun solveBottomLayout() {
        (activity as? MainActivity)?.setMIsShowFrag(true)
    }

    /**
     * 保存状态
     *
     * @param outState 状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onSaveInstanceState can run before onCreateView has built the adapter, and then no
        // selection is saved.
        if (!::mAdapter.isInitialized) {
            Log.e(TAG, "lateinit property mAdapter has not been initialized")
            return
        }
        // The array length is the map size and keys become indices, so the map {0=true, 2=false,
        // 1=true} yields [true, true, false].
        val mapAsArray = BooleanArray(mAdapter.selectMap.size) { false }
        mAdapter.selectMap.forEach {
            mapAsArray[it.key] = it.value
        }
        outState.putBooleanArray("bundle_key_select_map", mapAsArray)
    }

    /**
     * 返回页面
     */
    override fun backToActivity() {
        (activity as? MainActivity)?.backMain()
    }

    /**
     * 获取已选艺术家的全部歌曲
     *
     * @return List<Any>
     */
    override fun getSelects(): List<Any> {
        // Concatenates the songs of each selected artist in selection order. Artists with 3 and 2
        // songs give 5 entries, and duplicates are kept.
        val list = arrayListOf<Any>()
        mAdapter.select.forEach {
            list.addAll(it.songs)
        }
        return list
    }

    /**
     * 获取页面类型与已选艺术家数量
     *
     * @return Pair<Int, Int>
     */
    override fun getTypeAndSize(): Pair<Int, Int> {
        // The first value is a fixed type code. The second counts selected artists, not songs.
        return Pair(0, mAdapter.select.size)
    }

    /**
     * 获取是否选中全部
     *
     * @return Boolean
     */
    override fun isSelectAll(): Boolean {
        return mAdapter.isSelectAll
    }

    /**
     * 返回页面
     */
    override fun back() {
        backToActivity()
    }

    /**
     * 获取初始滚动位置：仅选中一位艺术家时定位到该艺术家
     */
    fun getScrollPos(): Int {
        // Only a single preselected artist moves the list. indexOf compares with equals and gives
        // -1 if that artist is not in allArtist. Two or more preselected artists start at position
        // 0.
        val targetPositions = if (isSelectedArtists.size == 1) {
            allArtist.indexOf(isSelectedArtists[0])
        } else {
            0
        }
        return targetPositions
    }

    /**
     * 设置选择状态
     */
    override fun selectAll() {
        // Toggles between selecting everything and clearing the selection, based on the adapter's
        // current flag.
        if (mAdapter.isSelectAll) {
            mAdapter.cancelSelectAll()
        } else {
            mAdapter.setSelectAll()
        }
        setSelectedTitle()
        // A full refresh is needed because every row's check state may have changed.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 设置已选标题
     */
    override fun setSelectedTitle() {
        fragmentDetailEditBinding.toolTitle.text =
            if (isAdded) {
                resources.getQuantityString(
                    R.plurals.selected_total, mAdapter.select.size,
                    mAdapter.select.size
                )
            } else {
                activity?.resources?.let {
                    it.getQuantityString(
                        R.plurals.selected_total, mAdapter.select.size
                        , mAdapter.select.size
                    )
                }
            }
    }

    /**
     * resume状态
     */
    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.solveArtistAndAlbum(this)
        // Removing the previous callback keeps repeated resumes from stacking handlers. The new
        // one is bound to viewLifecycleOwner, so it is also dropped when the view is destroyed.
        backPressedCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backToActivity()
                }
            }.also { backPressedCallback = it })
    }
}
