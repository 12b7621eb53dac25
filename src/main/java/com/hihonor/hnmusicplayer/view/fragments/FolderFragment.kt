/*
 * Lists the folders that hold songs and opens a detail screen for the one tapped. onCreateView
 * gives the adapter the same folderData list that the observer on the activity-scoped view model
 * later clears and refills. Each folder count becomes a name, a display path with the external
 * storage root swapped for a label, and a plural song count. A click swaps that label back to the
 * real path and asks the view model for the folder's songs. The result goes through
 * PersistLargeDataUtils, and then a FolderDetailFragment is placed in the detail container on the
 * back stack.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentFolderBinding
import com.hihonor.hnmusicplayer.model.data.FolderData
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.viewmodel.FolderViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.FolderRecyclerAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FolderFragment : BottomBarFragment(), FolderRecyclerAdapter.OnItemClickListener {
    companion object {
        val EXTERNAL_PATH: String = Environment.getExternalStorageDirectory().absolutePath
    }
    private lateinit var folderBinding: FragmentFolderBinding
    /**
     * Scoped to the activity, so every fragment in that activity that asks for FolderViewModel
     * gets the same instance.
     */
    private val mViewModel by lazy { ViewModelProvider(requireActivity()).get(FolderViewModel::class.java) }
    private val folderData = ArrayList<FolderData>()
    private val allFolderData = ArrayList<FolderData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        folderBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_folder, container, false)
        folderBinding.fragmentFolderRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter keeps a reference to folderData, so the observer edits that list in place
        // and then calls notifyDataSetChanged instead of building a new adapter.
        val adapter = FolderRecyclerAdapter(this, folderData)
        folderBinding.fragmentFolderRecyclerView.adapter = adapter
        mViewModel.folderCountsDataList.observe(viewLifecycleOwner) { folderCounts ->
            folderData.clear()
            for (folderCount in folderCounts) {
                // For example, "/storage/emulated/0/Music" gives "Music". With no '/', the index
                // is -1 and substring(0) keeps the whole string.
                val index = folderCount.dataParent.indexOfLast { it == '/' }
                val sourceName = folderCount.dataParent.substring(index + 1)
                // Show the external storage root under its display name
                var path = folderCount.dataParent
                if (path.startsWith(EXTERNAL_PATH)) {
                    path = path.replace(EXTERNAL_PATH, getString(R.string.internal_storage))
                }
                val countDes: String = requireContext().resources.getQuantityString(R.plurals.num_song, folderCount.count, folderCount.count)
                folderData.add(FolderData(sourceName, path, emptyList(), folderCount.count, countDes))
            }
            // The header is based on the size of the emitted list, so it matches the rows that
            // were just rebuilt.
            folderBinding.fragmentFolderText.text = resources.getQuantityString(R.plurals.total_count_of_folders, folderCounts.size, folderCounts.size)
            adapter.notifyDataSetChanged()
        }
        // Until the observer runs, the header counts whatever folderData already holds; the
        // observer then overwrites it.
        val itemCount = adapter.itemCount
        folderBinding.fragmentFolderText.text = resources.getQuantityString(R.plurals.total_count_of_folders, itemCount, itemCount)
        return folderBinding.root
    }

    override fun onItemClick(position: Int, folderData: FolderData) {
        // This reverses the label swap done in the observer and writes the real path back into the
        // clicked object before the lookup.
        val replace = folderData.parentPath.replace(getString(R.string.internal_storage), EXTERNAL_PATH)
        folderData.parentPath = replace
        mViewModel.getFolderDataByName(folderData) { result ->
            GlobalScope.launch(Dispatchers.Main) {
                // The callback can arrive after the fragment is detached or its state is saved,
                // and committing a transaction then would throw.
                if (!isAdded || isStateSaved) return@launch
                val folderDetailFragment = FolderDetailFragment()
                // The detail fragment gets no arguments; it picks up the folder from
                // PersistLargeDataUtils instead.
                PersistLargeDataUtils.setFolderDataForDetail(result as FolderData)
                (activity as MainActivity).showDetailFragment()
                parentFragmentManager.beginTransaction().apply {
                    replace(R.id.fragment_detail_container, folderDetailFragment, "fragment_tag_folder_detail")
                    setReorderingAllowed(true)
                    addToBackStack(null)
                }.commit()
            }
        }
    }
}
