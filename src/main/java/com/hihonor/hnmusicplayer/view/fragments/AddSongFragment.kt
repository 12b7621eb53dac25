/*
 * Lets the user pick songs for a playlist, starting from the playlist's current songs, and hands
 * the resulting changes to the host activity. onAttach takes the host as the SendListener, and
 * onViewCreated reads the preselected songs before initView builds the adapter and observes the
 * view model's song list. The back button, the toolbar's navigation icon and a confirmed change
 * all close the screen through backToActivity. The adapter's selectMap is saved to the bundle in
 * onSaveInstanceState and read back in initView under the same key.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentAddSongBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.OnePlayListActivity
import com.hihonor.hnmusicplayer.viewmodel.PlayListViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.AddSongAdapter

class AddSongFragment : Fragment(R.layout.fragment_add_song) {
    val viewModel by lazy { ViewModelProvider(this)[PlayListViewModel::class.java] }

    /**
     * Songs already in the playlist, taken from PersistLargeDataUtils each time the view is
     * created; the confirm handler compares the new selection against them.
     */
    private lateinit var isSelectedSongs: ArrayList<Song>
    private var binding: FragmentAddSongBinding? = null
    private lateinit var mAdapter: AddSongAdapter
    /**
     * The same list instance is given to the adapter, so the observer refills it in place and then
     * notifies the adapter.
     */
    private var list = ArrayList<Song>()
    lateinit var mSendListener: SendListener

    interface SendListener {
        fun updateAddSongUI()
        fun sendAddSong(addSongs: MutableList<Number>, removeSongs: MutableList<Number>, allSongs: MutableList<Number>)
    }

    companion object {
        val TAG: String = AddSongFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isSelectedSongs = PersistLargeDataUtils.isSelectedSongsForAddSong
        binding = FragmentAddSongBinding.bind(view)
        initView(savedInstanceState)
    }

    /**
     * Notifies the host before removing this fragment, then clears the adapter's selectSongs so no
     * selection carries over.
     */
    fun backToActivity(mAdapter: AddSongAdapter) {
        mSendListener.updateAddSongUI()
        val fragmentManager = fragmentManager
        fragmentManager?.beginTransaction()?.remove(this@AddSongFragment)?.commit()
        mAdapter.selectSongs.clear()
    }

    fun initView(savedInstanceState: Bundle?) {
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.addSongRv.layoutManager = linearLayoutManager
        if (isSelectedSongs.size == 0) binding!!.toolAddIv.alpha = 0.38F
        // The callback receives the selected count: it equals list.size when everything is
        // selected, and zero dims the add icon.
        mAdapter = AddSongAdapter(list, isSelectedSongs) {
            if (it == list.size) {
                binding!!.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding?.solveSelectAllTv?.text = getString(R.string.cancel_select_all)
            } else {
                binding!!.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding?.solveSelectAllTv?.text = getString(R.string.select_all)
            }
            binding!!.toolAddIv.alpha = if (it == 0) 0.38F  else 0.9F
        }

        // Each saved boolean's array index becomes a key in the adapter's selectMap, which
        // restores the selection after recreation.
        savedInstanceState?.also { b ->
            b.getBooleanArray("bundle_key_select_map")?.also { selectMap ->
                selectMap.forEachIndexed { index, b -> mAdapter.selectMap[index] = b }
            }
        }

        binding!!.addSongRv.adapter = mAdapter

        viewModel.getAllSong()
        val songLiveData = viewModel.playSongList
        // Hidden songs are dropped before display. Select-all is switched on when the visible
        // count equals the preselected count, but this observer never switches it back off.
        songLiveData.observe(viewLifecycleOwner) { newSongs: List<Song> ->
            val filterSongs = ArrayList<Song>()
            for (item in newSongs) {
                if (!item.isHidden) {
                    filterSongs.add(item)
                }
            }
            list.clear()
            list.addAll(filterSongs)
            if (list.size == isSelectedSongs.size) {
                binding!!.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding?.solveSelectAllTv?.text = getString(R.string.cancel_select_all)
            }
            mAdapter.notifyDataSetChanged()
        }

        //设置toolbar返回按钮
        binding!!.toolTitle.text = getString(R.string.add_to_playlist_title)
        binding!!.tool.navigationIcon = context?.let {
            AppCompatResources.getDrawable(
                it, R.drawable.ic_back
            )
        }
        binding!!.tool.navigationContentDescription = getString(R.string.back)
        binding!!.tool.setNavigationOnClickListener {
            backToActivity(mAdapter)
        }

        // Registered against viewLifecycleOwner, so the callback is removed when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backToActivity(mAdapter)
                }
            }
        )
        // Uses the adapter's select-all state to decide whether to clear or fill the selection,
        // updating the icon and label to match.
        binding!!.solveSelectAllLl.setOnClickListener {
            if (mAdapter.getIsSelectAll()) {
                binding!!.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding?.solveSelectAllTv?.text = getString(R.string.select_all)
                mAdapter.cancelSelectAll()
            } else {
                binding!!.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding?.solveSelectAllTv?.text = getString(R.string.cancel_select_all)
                mAdapter.setSelectAll()
            }
            mAdapter.notifyDataSetChanged()
        }

        binding!!.toolAddIv.setOnClickListener {
                // The cast throws ClassCastException unless the host is OnePlayListActivity.
                val activity = context as OnePlayListActivity
                // The sets are compared as Song values, so an unchanged selection does nothing and
                // the screen stays open.
                if (isSelectedSongs.toSet() != mAdapter.getSelect().toSet()) {
                    val oldSongIds = arrayListOf<Long>()
                    var addSongIds = arrayListOf<Long>()
                    for (song in mAdapter.getSelect()) {
                        addSongIds.add(song.id)
                    }
                    for (song in isSelectedSongs) {
                        oldSongIds.add(song.id)
                    }

                    // Added ids are the selection minus the ids already in the playlist, and
                    // deleted ids are the old ids that were not reselected. For example, with old
                    // {1,2,3} and selected {2,4}, the intersection is {2}, so add is [4], delete
                    // is [1,3], and songIds is [1,2,3]+{4}-{1,3} = [2,4].
                    val intersectSongIds = oldSongIds.intersect(addSongIds.toSet())
                    addSongIds = if (addSongIds.isEmpty()) {
                        arrayListOf()
                    } else {
                        if (isSelectedSongs.isEmpty() || intersectSongIds.isEmpty()) {
                            addSongIds
                        } else {
                            addSongIds.minus(intersectSongIds) as ArrayList<Long>
                        }
                    }
                    // The add event is reported only when at least one id is newly added.
                    addSongIds.takeIf { !it.isNullOrEmpty() }?.apply {
                        BigDataReporter.report(BigDataReporter.EVENT_ID_ADD_SONGS_TO_PLAYLIST)
                    }

                    var deleteSongIds = arrayListOf<Long>()
                    // If nothing was reselected, every old id is deleted.
                    if (oldSongIds.isNotEmpty()) {
                        if (isSelectedSongs.isNotEmpty() && intersectSongIds.isNotEmpty()) {
                            deleteSongIds = oldSongIds.minus(intersectSongIds) as ArrayList<Long>
                        } else {
                            deleteSongIds = oldSongIds
                        }
                    }
                    val songIds = oldSongIds + addSongIds.toSet() - deleteSongIds.toSet()
                    // Each list passes through a set to drop duplicate ids.
                    activity.sendAddSong(addSongIds.toSet().toMutableList(), deleteSongIds.toSet().toMutableList(), songIds.toMutableList())

                    backToActivity(mAdapter)
                }
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This method can run before the view is created, when mAdapter is not yet initialized, so
        // it returns without saving.
        if (!this@AddSongFragment::mAdapter.isInitialized) {
            Log.e(TAG, "lateinit property mAdapter has not been initialized")
            return
        }

        // selectMap keys are used as array indices, so the array holds one slot per entry.
        val selectArray = BooleanArray(mAdapter.selectMap.size)
        for ((index, selected) in mAdapter.selectMap) {
            selectArray[index] = selected
        }
        outState.putBooleanArray("bundle_key_select_map", selectArray)
    }

    /**
     * The host activity must implement SendListener; otherwise the cast throws while attaching.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mSendListener = requireActivity() as SendListener
    }
}
