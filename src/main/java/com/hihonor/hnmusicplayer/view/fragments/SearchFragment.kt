/*
 * Runs the search screen: each non-empty change of the query text calls SongsViewModel.search, and
 * an observer on its searchResult fills the list objects that were handed to ResSongsAdapter in
 * onCreateView. Tapping a result goes through onItemClick, which picks the action by result type.
 * A song starts playback through App.playerViewModel. An artist or album fetches its songs, stores
 * them in PersistLargeDataUtils and opens a detail fragment in MainActivity's detail container.
 * The back button and the system back both return through MainActivity.backMain.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentSearchBinding
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.SearchUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.viewmodel.AlbumViewModel
import com.hihonor.hnmusicplayer.viewmodel.ArtistViewModel
import com.hihonor.hnmusicplayer.viewmodel.SongsViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.ResSongsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchFragment : Fragment(), ResSongsAdapter.OnItemClickListener {
    lateinit var searchBinding: FragmentSearchBinding
    /**
     * This field is never reassigned; only its contents are cleared and refilled, so the object
     * given to the adapter in onCreateView is always the one that gets updated.
     */
    private var resultList = ArrayList<SearchUtils.ResultData>()
    /**
     * Holds at most one entry, the query text whose results were last delivered, because the
     * observer in query clears it before adding.
     */
    private var queryMessage = ArrayList<String>()
    /**
     * Kept so that onResume can remove the previously registered callback before adding a new one,
     * so callbacks do not pile up on each resume.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * ViewModelProvider(this) scopes these view models to this fragment, not to the activity.
     */
    val mViewModel: SongsViewModel by lazy {
        ViewModelProvider(this)[SongsViewModel::class.java]
    }
    val mArtistViewModel: ArtistViewModel by lazy {
        ViewModelProvider(this)[ArtistViewModel::class.java]
    }
    val mAlbumViewModel: AlbumViewModel by lazy {
        ViewModelProvider(this)[AlbumViewModel::class.java]
    }

    /**
     * The cast needs the fragment to be attached to a MainActivity; otherwise it throws.
     */
    fun backToActivity() {
        (activity as MainActivity).backMain()
    }

    /**
     * Shows the detail area first, then replaces its container and adds the transaction to the
     * back stack, so back pops the detail fragment.
     */
    fun loadFragment(fragment: Fragment, fragmentTag: String) {
        (activity as MainActivity).showDetailFragment()
        parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_detail_container, fragment, fragmentTag)
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            group: ViewGroup?,
            b: Bundle?,
    ): View {
        Log.d("SearchFragment", "tqr enter onCreateView")
        searchBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, group, false)
        val layoutManager = LinearLayoutManager(context)
        searchBinding.recyclerView.layoutManager = layoutManager
        val adapter = ResSongsAdapter(this, queryMessage, resultList)
        searchBinding.recyclerView.adapter = adapter
        val searchView: SearchView = searchBinding.searchView
        searchView.isIconified = true;
        // setIconifiedByDefault(false) keeps the search field expanded instead of collapsed to an
        // icon.
        searchView.setIconifiedByDefault(false);
        searchBinding.btnBack.setOnClickListener { backToActivity() }
        // Clearing the text fires onQueryTextChange with an empty string, which takes the branch
        // that clears results and shows the hint.
        searchBinding.cancelIv.setOnClickListener { searchView.setQuery("", false) }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting only logs; searching already happens on every text change, and returning
            // true marks the event as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.d("SearchableActivity", "tqr enter onQueryTextSubmit" + query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                Log.d("SearchableActivity", "tqr debug onQueryTextChange" + newText)
                // Null or empty text skips the search. For example, typing "a" searches, and
                // deleting it back to "" clears resultList and shows searchHitTv again.
                newText?.takeIf { it != "" }?.let {
                    Log.d("SearchableActivity", "tqr debug enter if")
                    query(newText)
                    searchBinding.searchHitTv.visibility = View.GONE
                    searchBinding.cancelIv.visibility = View.VISIBLE
                } ?: run {
                    Log.d("SearchableActivity", "tqr debug enter else")
                    resultList.clear()
                    searchBinding.recyclerView.adapter?.notifyDataSetChanged()
                    searchBinding.searchHitTv.visibility = View.VISIBLE
                    searchBinding.cancelIv.visibility = View.GONE
                }
                return true
            }
        })
        return searchBinding.root
    }

    override fun onItemClick(result: SearchUtils.ResultData) {
        when (result.type) {
            SearchUtils.resultType.SONG -> {
                Log.d("onItemClick", "tqr resultType.SONG")
                // Drops observers from earlier song clicks, so one LiveData update does not start
                // playback once per past click.
                mViewModel.song.removeObservers(this)
                // Observing an active LiveData can deliver its current value at once. That value
                // is from an earlier request, and the flag is still false then, so it is ignored.
                // The flag is set true only just before the new fetch.
                var requested = false
                mViewModel.song.observe(this) { song ->
                    if (!requested) return@observe
                    DynamicConfigUtils.setAllHideStatus(false)
                    // Sets the target song and turns off removal on finish before starting the
                    // player activity with the same song.
                    App.playerViewModel.initTargetSong(song) { }
                    App.playerViewModel.removeSongsOnFinished(false)
                    App.playerViewModel.startPlayerActivityImmediately(song)
                }
                requested = true
                mViewModel.getSongBySongName(result.value1)
            }
            SearchUtils.resultType.ARTIST -> {
                Log.d("onItemClick", "tqr resultType.ARTIST")
                // The callback switches to the main thread before it builds and commits fragments.
                // songs[0] needs the list to be non-empty.
                mArtistViewModel.getSongsByArtistName(result.value1) { songs: List<Song> ->
                    GlobalScope.launch(Dispatchers.Main) {
                        val artistDetailFragment = ArtistDetailFragment()
                        // The song list goes to the detail fragment through PersistLargeDataUtils.
                        // The Bundle only carries bundle_key_back_flag set to false.
                        PersistLargeDataUtils.setArtistDataForDetail(
                                ArtistListData(songs[0].artistName, songs.size, songs)
                        )
                        val bundle = Bundle()
                        bundle.putBoolean("bundle_key_back_flag", false)
                        artistDetailFragment.arguments = bundle
                        loadFragment(
                                artistDetailFragment,
                                "fragment_tag_artist_detail"
                        )
                    }
                }
            }
            SearchUtils.resultType.ALBUM -> {
                Log.d("onItemClick", "tqr resultType.ALBUM")
                mAlbumViewModel.getSongsByAlbumName(result.value1) { songs: List<Song> ->
                    GlobalScope.launch(Dispatchers.Main) {
                        // step 1: set the album songs for the album fragment
                        PersistLargeDataUtils.setAlbumDataForDetail(
                                AlbumListData(
                                        songs[0].albumName,
                                        songs.size,
                                        songs[0].artistName,
                                        songs[0].albumId,
                                        songs
                                )
                        )
                        // step 2: navigate to albumDetailFragment
                        val albumDetailFragment = AlbumDetailFragment()
                        // As in the artist branch, only the back flag goes through the arguments;
                        // the album data was stored in step 1.
                        val bundle = Bundle()
                        bundle.putBoolean("bundle_key_back_flag", false)
                        albumDetailFragment.arguments = bundle
                        loadFragment(
                                albumDetailFragment,
                                "fragment_tag_album_detail"
                        )
                    }
                }
            }
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops focus from the search field when the fragment pauses.
        searchBinding.searchView.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback?.remove()
        // Registered against viewLifecycleOwner, so the dispatcher also drops the callback when
        // the fragment's view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                backToActivity()
            }
        }.also { backPressedCallback = it })
    }

    /**
     * Starts a search, then observes searchResult. The observer copies the delivered list into
     * resultList, refreshes the adapter and records newText as the current query. It then switches
     * between the list and the noSongRl empty view; for example, zero results hide recyclerView
     * and show noSongRl.
     */
    fun query(newText: String) {
        mViewModel.search(newText)
        val searchResult = mViewModel.searchResult
        searchResult.observe(this) {
            Log.d("SearchFragment", "tqr debug enter observer")
            resultList.clear()
            resultList.addAll(it)
            searchBinding.recyclerView.adapter?.notifyDataSetChanged()
            queryMessage.clear()
            queryMessage.add(newText)
            if (resultList.isEmpty()) {
                searchBinding.recyclerView.visibility = View.GONE
                searchBinding.noSongRl.visibility = View.VISIBLE
            } else {
                searchBinding.recyclerView.visibility = View.VISIBLE
                searchBinding.noSongRl.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = SearchFragment::class.java.simpleName
    }
}
