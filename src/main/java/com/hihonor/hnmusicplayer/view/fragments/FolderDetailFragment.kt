/*
 * Shows the songs of one folder and offers play-all, queue-next, a per-song settings dialog and a
 * switch to a multi-select details screen. onCreate takes the folder from the shared
 * PersistLargeDataUtils holder. onCreateView then binds the header and the list. The lazily built
 * adapter shares the folder's own song list, while songList keeps a separate copy for play and
 * selection calls. removeFuncForDetailsFragment shrinks the shared list, stores the folder back
 * and refreshes the copy and the counts, so folderData must be set before the adapter is first
 * used.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentFolderDetailBinding
import com.hihonor.hnmusicplayer.model.data.FolderData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.dialogs.SongsSettingDialog
import com.hihonor.hnmusicplayer.viewmodel.adapter.FolderDetailAdapter

class FolderDetailFragment : Fragment(), FolderDetailAdapter.OnItemClickListener {
    private lateinit var folderDetailBinding: FragmentFolderDetailBinding
    /**
     * A separate copy of the folder's songs, so play-all and selection calls get a list that
     * removals from the adapter's list leave unchanged until updateSongsCountForView refills it.
     */
    private val songList = ArrayList<Song>()

    private val mAdapter: FolderDetailAdapter by lazy {
        // The adapter gets folderData.songs itself, since the cast does not copy, so removals in
        // removeFuncForDetailsFragment change this same list. This initializer needs folderData
        // and songs non-null. Its helper follows the fragment's own lifecycle, so the same adapter
        // stays valid when the view is recreated.
        FolderDetailAdapter(this, folderData!!.songs!! as ArrayList<Song>, PlayingStatusImageUpdateHelper(this))
    }

    /**
     * Public and nullable. When it or its songs are null, the screen shows only the title and the
     * back handling.
     */
    var folderData: FolderData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the folder here, before onCreateView, lets mAdapter's lazy initializer find it
        // on first access.
        folderData = PersistLargeDataUtils.folderDataForDetail
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        folderDetailBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_folder_detail, container, false
        )
        folderDetailBinding.titleText.text = folderData?.folderName
        // The header back button and the system back callback below run the same steps: return
        // MainActivity to its main state, then remove whatever fragment sits in the detail
        // container.
        folderDetailBinding.backButton.setOnClickListener {
            (activity as MainActivity).backMain()
            val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_detail_container)
            fragment?.let {
                activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commit()
            }
        }
        val callback: OnBackPressedCallback = object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as MainActivity).backMain()
                val fragment = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_detail_container)
                fragment?.let {
                    activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commit()

                }
            }
        }
        // Registered against viewLifecycleOwner, so the callback is dropped when this view is
        // destroyed and is added again with each new view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        val linearLayoutManager = LinearLayoutManager(context)
        folderDetailBinding.fragmentCommon.commonRecyclerView.layoutManager = linearLayoutManager
        // Without songs the method returns early, so no adapter is attached, no play buttons are
        // wired and solveBottomLayout is skipped.
        if (folderData?.songs == null) {
            return folderDetailBinding.root
        }
        // First access here builds the adapter. For a folder of 12 songs, the button text formats
        // 12 and the plural resource picks its form for 12.
        val songsCount = mAdapter.itemCount
        folderDetailBinding.fragmentCommon.playAllButton.text =
            getString(R.string.play_all_count, songsCount)
        folderDetailBinding.fragmentCommon.playAll.contentDescription =
            resources.getQuantityString(
                R.plurals.play_all_count_music, songsCount, songsCount
            )
        folderDetailBinding.fragmentCommon.commonRecyclerView.adapter = mAdapter
        songList.clear()
        // The copy is taken after the adapter exists, so both start with the same songs.
        songList.addAll(folderData!!.songs!!)
        folderDetailBinding.fragmentCommon.imageMusic.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        folderDetailBinding.fragmentCommon.playAllButton.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        // Opens the details screen with every song both as the full list and as the selection, and
        // adds it to the back stack so that back returns here.
        folderDetailBinding.fragmentCommon.btnImageMoreAction.setOnClickListener {

            val songsDetailsFragment = SongsDetailsFragment()
            PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(songList)
            val bundle = Bundle()
            bundle.putBoolean("bundle_key_back_flag", false)
            songsDetailsFragment.arguments = bundle
            (activity as MainActivity).showDetailFragment(true,songList.size)
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_detail_container, songsDetailsFragment)
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit()
        }
        solveBottomLayout()
        return folderDetailBinding.root
    }

    /**
     * position is an action code from the adapter, not a list index. 0 queues the song next with a
     * toast, 1 opens the settings dialog, 3 opens the details screen with only this song
     * preselected, and any other value does nothing.
     */
    override fun onItemClick(position: Int, song: Song) {
        when (position) {
            0 -> {
                App.playerViewModel.addSongToNext(song, false)
                ToastUtils.show(this@FolderDetailFragment.requireContext(), R.string.add_to_playlist_next)
            }

            1 -> showSongSettingDialog(song)
            3 -> {
                (activity as MainActivity).solveSelectSize(listOf(song).size)
                val songsDetailsFragment = SongsDetailsFragment()
                PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
                PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(arrayListOf(song))
                val bundle = Bundle()
                bundle.putBoolean("bundle_key_back_flag", false)
                songsDetailsFragment.arguments = bundle
                (activity as MainActivity).showDetailFragment()
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_detail_container, songsDetailsFragment)
                    .setReorderingAllowed(true)
                    .addToBackStack(null)
                    .commit()

            }
        }
    }

    /**
     * Returning true for the home item consumes it, so the default handling does not run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Removes each given song from the folder's list, which is the adapter's list too. It saves
     * the folder back to the holder so later reads see the shorter list, then hands the removed
     * songs to the adapter and refreshes counts. folderData must be non-null here.
     */
    fun removeFuncForDetailsFragment(songs: List<Song>) {
        songs.forEach {
            (folderData?.songs as ArrayList<Song>).remove(it)
        }
        PersistLargeDataUtils.setFolderDataForDetail(folderData!!)
        mAdapter.updateData(songs)
        updateSongsCountForView()

    }

    private fun showSongSettingDialog(song: Song) {

        val newFragment = SongsSettingDialog()
        val bundle = Bundle()
        // The dialog receives the song as a Parcelable under the key "song".
        bundle.putParcelable("song", song)
        newFragment.arguments = bundle
        newFragment.show(this.parentFragmentManager, "Dialog Fragment")
    }

    /**
     * Clears MainActivity's fragment flag and any edit mode, then shows the player toolbar.
     */
    private fun solveBottomLayout() {
        (activity as MainActivity).apply {
            mIsShowFrag = false
            cancelEdit()
        }
        App.playerViewModel.showPlayToolbar()
    }

    private fun updateSongsCountForView() {
        // If the fragment is detached, the view is not touched, though the folder list was already
        // shortened. For example, removing 3 of 10 songs leaves the copy and the button at 7.
        if (!isAdded) return
        songList.clear()
        songList.addAll(folderData!!.songs!!)
        folderDetailBinding.fragmentCommon.playAllButton.text = getString(R.string.play_all_count, folderData?.songs?.size)
        folderDetailBinding.fragmentCommon.playAll.contentDescription = folderData?.songs?.size?.let {
            resources.getQuantityString(
                R.plurals.play_all_count_music, it, it
            )
        }

    }

    companion object {
        private val TAG: String = FolderDetailFragment::class.java.simpleName
    }
}
