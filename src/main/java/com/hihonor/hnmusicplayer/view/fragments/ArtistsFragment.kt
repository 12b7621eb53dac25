/*
 * Shows the artist list in a RecyclerView. It reloads the list whenever the shared view model's
 * artist count data changes and on every resume, and it opens detail or edit screens in the
 * activity's detail container. initData fetches the artists and copies them into the list the
 * adapter reads and into a separate full list. Then, on the main thread, it wires the more-action
 * button, updates the count label and notifies the adapter. Item clicks hand data over through
 * PersistLargeDataUtils and then call loadFragment, which replaces the detail container.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentArtistsBinding
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.viewmodel.ArtistViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.ArtistRecyclerAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ArtistsFragment : BottomBarFragment(),
    ArtistRecyclerAdapter.OnItemClickListener {
    /**
     * The adapter holds this same list instance, so refilling it changes what is shown once the
     * adapter is notified. initData clears and refills it before switching to the main dispatcher,
     * while the adapter may be reading it.
     */
    private val artistsList: CopyOnWriteArrayList<ArtistListData> =
        CopyOnWriteArrayList<ArtistListData>()
    /**
     * Refilled only inside main-thread coroutines. Its size is passed to showDetailFragment, and
     * it is the source of the edit-screen handoffs.
     */
    private val allArtistsList: ArrayList<ArtistListData> = ArrayList<ArtistListData>()
    private val adapter = ArtistRecyclerAdapter(this, artistsList)
    /**
     * Scoped to the activity, so it is shared with the activity's other fragments. Being lazy,
     * requireActivity runs only on first use, in onCreateView or later.
     */
    val mViewModel: ArtistViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            ArtistViewModel::class.java
        )
    }
    private lateinit var artistsBinding: FragmentArtistsBinding
    lateinit var mArtistEditFragment: ArtistEditFragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        artistsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_artists,
            container,
            false
        )
        val layoutManager = LinearLayoutManager(context)
        artistsBinding.artistsRecyclerView.layoutManager = layoutManager
        artistsBinding.artistsRecyclerView.adapter = adapter
        // The emitted value is ignored: any change only reruns initData. Tying the observer to
        // viewLifecycleOwner stops delivery once the view is destroyed.
        mViewModel.artistCountsDataList.observe(viewLifecycleOwner) {
            initData()
        }
        return artistsBinding.root
    }

    fun initData() {
        mViewModel.getArtistSongs {
            // The adapter list is refilled here, but the RecyclerView is notified only later,
            // inside the main coroutine.
            artistsList.clear()
            artistsList.addAll(it)
            GlobalScope.launch(Dispatchers.Main) {
                allArtistsList.clear()
                allArtistsList.addAll(it)
                // The listener is set again on each refresh. The full list is passed as both the
                // artist set and the selected set for the edit screen.
                artistsBinding.btnImageMoreAction.setOnClickListener(View.OnClickListener {
                    mCallback.solveArtist()
                    mArtistEditFragment = ArtistEditFragment()
                    PersistLargeDataUtils.setAllArtistForArtistEdit(allArtistsList)
                    PersistLargeDataUtils.setIsSelectedArtistsForArtistEdit(allArtistsList)
                    loadFragment(mArtistEditFragment, "fragment_tag_artist_choice", true)
                })
                // Accessing resources while detached throws, so the label is skipped if the
                // callback arrives after the fragment is removed. The size is passed twice, once
                // to pick the plural form and once to fill the number, e.g. 5 gives the "other"
                // form with 5.
                if (isAdded) {
                    artistsBinding.textArtistsCount.text =
                        resources.getQuantityString(
                            R.plurals.total_count_of_singers,
                            artistsList.size,
                            artistsList.size
                        )
                }
                try {
                    // The adapter is notified at once only if the list is idle and not laying out.
                    // During layout it posts the notify to run afterwards. While scrolling it
                    // waits for the scroll to stop.
                    if (artistsBinding.artistsRecyclerView.scrollState == SCROLL_STATE_IDLE) {
                        if (!artistsBinding.artistsRecyclerView.isComputingLayout) {
                            adapter.notifyDataSetChanged()
                        } else {
                            artistsBinding.artistsRecyclerView.post { adapter.notifyDataSetChanged() }
                        }
                    } else {
                        artistsBinding.artistsRecyclerView.addOnScrollListener(object :
                            RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                if (newState == SCROLL_STATE_IDLE) {
                                    // Removing itself makes the listener fire once, so later idle
                                    // states don't notify again.
                                    recyclerView.removeOnScrollListener(this)
                                    recyclerView.post { adapter.notifyDataSetChanged() }
                                }
                            }
                        })
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The activity is told the screen mode and artist count before the container is replaced. The
     * back-stack entry lets Back return to this list.
     */
    fun loadFragment(fragment: Fragment, tag: String, isFullFragment: Boolean) {
        (activity as MainActivity).showDetailFragment(
            isFullFragment,
            allArtistsList.size
        )
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_detail_container, fragment, tag)
            .setReorderingAllowed(true)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Type 0 opens the detail screen for the clicked artist. Type 1 opens the edit screen with
     * only that artist selected. Other values do nothing.
     */
    override fun onItemClick(type: Int, artistListData: ArtistListData) {
        if (type == 0) {
            mViewModel.getArtistSongsMap { allSongsForArtists ->
                var tempData: ArtistListData? = null
                GlobalScope.launch(Dispatchers.Main) {
                    // The fragment may be detached by the time the songs map arrives, and
                    // loadFragment needs the activity and parentFragmentManager.
                    if (!isAdded) return@launch
                    allSongsForArtists[artistListData.name]?.let {
                        tempData = ArtistListData(
                            artistListData.name, it.size,
                            it
                        )
                    }
                    val artistDetailFragment = ArtistDetailFragment()
                    // If the map has no entry for the artist's name, tempData stays null and the
                    // coroutine returns here without navigating.
                    PersistLargeDataUtils.setArtistDataForDetail(tempData ?: return@launch)
                    val bundle = Bundle()
                    bundle.putBoolean("bundle_key_back_flag", true)
                    artistDetailFragment.arguments = bundle
                    loadFragment(
                        artistDetailFragment,
                        "fragment_tag_artist_detail",
                        false
                    )
                    (activity as MainActivity).cancelEdit()
                }
            }
        } else if (type == 1) {
            // The full list is fetched again rather than reusing allArtistsList, so the edit
            // screen gets current data.
            mViewModel.getArtistSongs {
                GlobalScope.launch(Dispatchers.Main) {
                    if (!isAdded) return@launch
                    allArtistsList.clear()
                    allArtistsList.addAll(it)
                    mArtistEditFragment = ArtistEditFragment()
                    PersistLargeDataUtils.setAllArtistForArtistEdit(allArtistsList)
                    PersistLargeDataUtils.setIsSelectedArtistsForArtistEdit(arrayListOf(artistListData))
                    mCallback.solveArtist()
                    (activity as MainActivity).solveSelectSize(
                        listOf(
                            artistListData
                        ).size
                    )
                    loadFragment(mArtistEditFragment, "fragment_tag_artist_choice", false)
                }
            }
        }

    }

    /**
     * Together with the observer, this can load the data twice when both fire.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }
}
