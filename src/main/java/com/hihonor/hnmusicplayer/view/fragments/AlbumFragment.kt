/*
 * Lists albums in a RecyclerView and opens a detail or edit screen for them. initData runs when
 * the view model's LiveData emits and on each resume; it refills the adapter's list, then on the
 * main dispatcher refreshes allAlbumDataList, the count text and the more-action button.
 * onItemClick refetches albums, stores the chosen data in PersistLargeDataUtils and calls
 * loadFragment. loadFragment has MainActivity show its detail container before replacing the
 * fragment in it.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentAlbumBinding
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.viewmodel.AlbumViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.AlbumRecyclerAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumFragment : BottomBarFragment(), AlbumRecyclerAdapter.OnItemClickListener {

    /**
     * Scoped to the activity, so fragments that ask the same activity get this instance; lazy
     * access must wait until the fragment is attached.
     */
    val mViewModel: AlbumViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AlbumViewModel::class.java)
    }
    private lateinit var fragmentAlbumBinding: FragmentAlbumBinding

    /**
     * The adapter holds this same instance, so clearing and refilling it changes the rows shown
     * once the adapter is notified.
     */
    private val albumDataList = CopyOnWriteArrayList<AlbumListData>()
    /**
     * Changed only on the main dispatcher; it feeds the edit screen and the album count passed to
     * MainActivity.
     */
    private val allAlbumDataList = arrayListOf<AlbumListData>()
    lateinit var mDetailEditFragment: DetailEditFragment
    private val adapter = AlbumRecyclerAdapter(this, albumDataList)

    /**
     * Reloads albums from the view model; the callback may fire after the view is gone, which is
     * why later steps check isAdded or fall back to activity.
     */
    fun initData() {
        mViewModel.getAlbumSongs { albumList ->
            albumDataList.clear()
            albumDataList.addAll(albumList)
            // The adapter's list is filled inside the callback, while the list that clicks read,
            // view updates and notifyDataSetChanged are posted to the main dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                allAlbumDataList.clear()
                allAlbumDataList.addAll(albumList)
                // Set again on each reload, but the list is read at click time, so a click passes
                // the albums current at that moment.
                fragmentAlbumBinding.btnImageMoreAction.setOnClickListener {
                    mCallback.solveAlbum()
                    mDetailEditFragment = DetailEditFragment()
                    // Both fields get the albums of allAlbumDataList, so every album starts
                    // selected.
                    PersistLargeDataUtils.setAllAlbumForDetailEdit(allAlbumDataList)
                    PersistLargeDataUtils.setIsSelectedAlbumForDetailEdit(allAlbumDataList)
                    loadFragment(mDetailEditFragment, "fragment_tag_album_choice", true)
                }

                // requireContext would throw once the fragment is detached, so the text falls back
                // to the activity's resources, which are null without an activity. With 3 albums,
                // 3 picks the plural form and also fills the placeholder.
                fragmentAlbumBinding.textArtistsCount.text = if (isAdded) requireContext().resources.
                getQuantityString(R.plurals.total_count_of_albums , albumDataList.size , albumDataList.size) else
                activity?.resources?.getQuantityString(R.plurals.total_count_of_albums , albumDataList.size , albumDataList.size)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * fragment must not be null, because of the !!; isBack and the album count go to MainActivity
     * before the fragment replaces the detail container's content.
     */
    fun loadFragment(fragment: Fragment?, tag: String?, isBack: Boolean = false) {
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.showDetailFragment(isBack, allAlbumDataList.size)
        parentFragmentManager.beginTransaction()
            ?.replace(R.id.fragment_detail_container, fragment!!, tag)
            ?.setReorderingAllowed(true)
            ?.addToBackStack(null) // name can be null
            ?.commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentAlbumBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_album, container, false
        )
        val linearLayoutManager = LinearLayoutManager(context)
        fragmentAlbumBinding.albumRecyclerView.layoutManager = linearLayoutManager

        // On first creation the list is still empty, so this shows a count of zero until initData
        // refills it.
        val itemCount = adapter.itemCount
        fragmentAlbumBinding.textArtistsCount.text =
            resources.getQuantityString(R.plurals.total_count_of_albums, itemCount, itemCount)
        fragmentAlbumBinding.albumRecyclerView.adapter = adapter
        //为livedata添加监听
        val albumCountsDataList = mViewModel.albumCountsDataList
        // The emitted value is ignored and only triggers a reload; tied to viewLifecycleOwner, it
        // stops when the view is destroyed.
        albumCountsDataList.observe(viewLifecycleOwner, {
            initData()
        })

        return fragmentAlbumBinding.root
    }


    /**
     * position works as an action code here: 0 opens the album detail, 1 opens the editor, and any
     * other value does nothing.
     */
    override fun onItemClick(position: Int, albumData: AlbumListData) {
        when (position) {
            0 -> {
                mViewModel.getAlbumSongsMap { albumList ->
                    lateinit var tempData: AlbumListData
                    GlobalScope.launch(Dispatchers.Main) {
                        // Stops if the fragment was detached before the callback ran, since the
                        // steps below need its activity and fragment manager.
                        if (!isAdded) return@launch
                        // Songs are keyed by the artist and album pair, so two albums with the
                        // same name but different artists stay separate.
                        val songList = albumList[Pair(albumData.artistName, albumData.albumName)]
                        if (songList != null) {
                            // albumId is taken from the first song of the matched list.
                            tempData =
                                AlbumListData(
                                    albumName = albumData.albumName,
                                    songsNumber = songList.size,
                                    artistName = albumData.artistName,
                                    albumId = songList[0].albumId,
                                    songs = songList
                                )
                        } else {
                            return@launch
                        }
                        val albumDetailFragment = AlbumDetailFragment()
                        PersistLargeDataUtils.setAlbumDataForDetail(tempData)
                        val bundle = Bundle()
                        // This flag goes to the detail fragment through its arguments.
                        bundle.putBoolean("bundle_key_back_flag", true)
                        albumDetailFragment.arguments = bundle
                        loadFragment(
                            albumDetailFragment,
                            "fragment_tag_album_detail",
                            false
                        )
                        val mainActivity: MainActivity = activity as MainActivity
                        mainActivity.cancelEdit()
                    }
                }
            }
            1 -> {
                //进入编辑界面，编辑选中的专辑
                mViewModel.getAlbumSongs { albumList ->
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!isAdded) return@launch
                        allAlbumDataList.clear()
                        allAlbumDataList.addAll(albumList)
                        mCallback.solveAlbum()
                        val mainActivity: MainActivity = activity as MainActivity
                        // listOf(albumData).size is always 1, since only the clicked album is
                        // selected.
                        mainActivity.solveSelectSize(listOf(albumData).size)
                        mDetailEditFragment = DetailEditFragment()
                        PersistLargeDataUtils.setAllAlbumForDetailEdit(allAlbumDataList)
                        // Only the clicked album starts selected, unlike the more-action button,
                        // which selects all of them.
                        PersistLargeDataUtils.setIsSelectedAlbumForDetailEdit(
                            arrayListOf(albumData))
                        loadFragment(
                            mDetailEditFragment,
                            "fragment_tag_album_choice",
                            false
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made in other screens show up when the user returns.
        initData()
    }

}
