/*
 * Shows a multi-select list of albums that starts from the album lists held in
 * PersistLargeDataUtils and reports each selection change to the hosting MainActivity.
 * onCreateView builds the adapter, whose callback updates the toolbar count and the activity's
 * select-all and size state. It then restores the selection either from a saved boolean array or
 * from the preselected albums. onSaveInstanceState writes the adapter's selectMap under the same
 * bundle key. The BottomMenuBarEvent overrides toggle select-all, report the count and collect the
 * songs of the selected albums. Both back presses and the toolbar close icon return through
 * MainActivity.backMain.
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
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.helper.BottomMenuBarEvent
import com.hihonor.hnmusicplayer.viewmodel.adapter.EditAlbumAdapter
import com.hihonor.hnmusicplayer.viewmodel.adapter.ScrollerLayoutManager

class DetailEditFragment : BaseFragment(), BottomMenuBarEvent {
    lateinit var fragmentDetailEditBinding: FragmentEditBinding
    lateinit var mAdapter: EditAlbumAdapter
    lateinit var allAlbum: ArrayList<AlbumListData>
    lateinit var isSelectedAlbum: ArrayList<AlbumListData>
    /**
     * Created enabled, but it only takes effect once onResume registers it with the dispatcher.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            backToActivity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // Both lists must already be populated in PersistLargeDataUtils before this view is
        // created, and the adapter receives these same references.
        allAlbum = PersistLargeDataUtils.allAlbumForDetailEdit
        isSelectedAlbum = PersistLargeDataUtils.isSelectedAlbumForDetailEdit

        // The callback gets the new selected count: with 5 albums, a count of 5 marks select-all
        // in the activity and a count of 4 clears it. The activity is told the size in both cases.
        mAdapter = EditAlbumAdapter(allAlbum, isSelectedAlbum) { count: Int ->
            fragmentDetailEditBinding.toolTitle.text =
                resources.getQuantityString(R.plurals.selected_total, count, count)
            if (allAlbum.size == count) {
                (activity as MainActivity).changeSelectedAll(true)
            } else {
                (activity as MainActivity).changeSelectedAll(false)
            }
            (activity as MainActivity).solveSelectSize(count)
        }

        // The adapter callback above reads this binding, so it relies on this assignment having
        // run before the callback fires.
        fragmentDetailEditBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_edit, group, false)
        fragmentDetailEditBinding.tool.setNavigationIcon(R.drawable.ic_solve_close)
        fragmentDetailEditBinding.tool.navigationContentDescription = getString(R.string.back)
        fragmentDetailEditBinding.tool.setNavigationOnClickListener { backToActivity() }

        fragmentDetailEditBinding.addSongRv.layoutManager = context?.let { ScrollerLayoutManager(it) }
        // Scrolls to the single preselected album; getScrollPos returns 0 for any other selection
        // size.
        fragmentDetailEditBinding.addSongRv.scrollToPosition(getScrollPos())

        // restore selection state from the saved bundle when recreating
        if (bundle != null) {
            // Entry i holds the selected flag for adapter position i, as written by
            // onSaveInstanceState.
            val map = bundle.getBooleanArray("bundle_key_select_map")
            map?.forEachIndexed { index, bool ->
                mAdapter.selectMap[index] = bool
            }
            fragmentDetailEditBinding.toolTitle.text = resources.getQuantityString(R.plurals.selected_total, mAdapter.select.size, mAdapter.select.size)
            // Select-all mode is restored only when every album is selected; otherwise only the
            // count is passed to the activity.
            if (allAlbum.size == mAdapter.select.size) {
                mAdapter.setSelectAll()
                (activity as MainActivity).changeSelectedAll(true)
            }
            (activity as MainActivity).solveSelectSize(mAdapter.select.size)
        } else {
            fragmentDetailEditBinding.toolTitle.text = resources.getQuantityString(
                R.plurals.selected_total,
                isSelectedAlbum.size,
                isSelectedAlbum.size
            )
            // note: init select by selection items
            if (allAlbum.size == isSelectedAlbum.size) {
                (activity as MainActivity).changeSelectedAll(true)
                mAdapter.setSelectAll()
            }
        }

        fragmentDetailEditBinding.addSongRv.adapter = mAdapter

        solveBottomLayout()
        return fragmentDetailEditBinding.root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).solveArtistAndAlbum(this)

        // Removing the callback first stops repeated onResume calls from registering it twice.
        // Tying it to viewLifecycleOwner drops it when the view is destroyed.
        backPressedCallback.remove()
        activity?.onBackPressedDispatcher?.
                addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has built the adapter; in that case nothing is
        // stored, and a later restore finds no array and keeps the defaults.
        if (!this::mAdapter.isInitialized) {
            Log.e(TAG, "lateinit property mAdapter has not been initialized")
            return
        }
        // Array index i receives selectMap's value for key i, so keys 0, 1 and 2 fill a
        // three-element array.
        val savedArray = BooleanArray(mAdapter.selectMap.size)
        for ((index, bool) in mAdapter.selectMap) {
            savedArray[index] = bool
        }
        outState.putBooleanArray("bundle_key_select_map", savedArray)
    }

    override fun selectAll() {
        // Acts as a toggle: a fully selected list is cleared, and anything else becomes fully
        // selected.
        if (mAdapter.getIsSelectAll()) mAdapter.cancelSelectAll() else mAdapter.setSelectAll()
        setSelectedTitle()
        mAdapter.notifyDataSetChanged()
    }

    override fun getTypeAndSize(): Pair<Int, Int> {
        return Pair(1, mAdapter.select.size)
    }

    override fun back() {
        backToActivity()
    }

    override fun isSelectAll(): Boolean {
        return mAdapter.getIsSelectAll()
    }

    override fun getSelects(): MutableList<Any> {
        val list = mutableListOf<Any>()
        // Flattens the songs of every selected album, so albums with 3 and 2 songs yield 5 items.
        for (i in mAdapter.select) {
            list.addAll((i as AlbumListData).songs)
        }
        return list
    }

    override fun backToActivity() {
        (activity as MainActivity).backMain()
    }

    /**
     * Returns allAlbum's index of the sole preselected album, or -1 if that album is absent from
     * allAlbum. With zero or several preselected albums it stays at 0.
     */
    fun getScrollPos(): Int {
        var pos = 0
        if (isSelectedAlbum.size == 1) {
            pos = allAlbum.indexOf(isSelectedAlbum[0])
        }
        return pos
    }

    override fun setSelectedTitle() {
        fragmentDetailEditBinding.toolTitle.text = resources.getQuantityString(R.plurals.selected_total, mAdapter.select.size, mAdapter.select.size)
    }

    /**
     * Tells the activity that a fragment is showing, for its bottom layout handling.
     */
    override fun solveBottomLayout() {
        (activity as MainActivity).setMIsShowFrag(true)
    }

    companion object {
        /**
         * Exposes TAG to Java callers as a static field rather than through the companion
         * instance.
         */
        @JvmField
        val TAG: String = DetailEditFragment::class.java.simpleName
    }
}
