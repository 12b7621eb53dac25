/*
 * Runs a search screen. Each non-empty text change in the toolbar SearchView starts a song search
 * in SongsViewModel. The observed result refills the resultList and queryMessage lists that
 * ResSongsAdapter was built on, and then the whole adapter is refreshed. Tapping a result branches
 * on its type: a song is looked up by name and handed to the app-wide player, while an artist or
 * album is loaded into a detail fragment shown over the list. onCreate sets up binding, which the
 * menu callbacks use, and mSearchView exists only after the options menu is created.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ActivitySearchBinding
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.SearchUtils
import com.hihonor.hnmusicplayer.view.fragments.AlbumDetailFragment
import com.hihonor.hnmusicplayer.view.fragments.ArtistDetailFragment
import com.hihonor.hnmusicplayer.viewmodel.AlbumViewModel
import com.hihonor.hnmusicplayer.viewmodel.ArtistViewModel
import com.hihonor.hnmusicplayer.viewmodel.SongsViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.ResSongsAdapter

/**
 * The activity is its own adapter click listener and is passed to ResSongsAdapter in onCreate.
 */
class SearchableActivity : BaseMainActivity(), ResSongsAdapter.OnItemClickListener {
    /**
     * Assigned in onCreateOptionsMenu; loadFragment calls clearFocus on it, so the menu must
     * already exist when a detail fragment opens.
     */
    lateinit var mSearchView: SearchView
    lateinit var binding: ActivitySearchBinding

    val mViewModel by lazy {
        ViewModelProvider(this).get(SongsViewModel::class.java)
    }

    val mArtistViewModel by lazy {
        ViewModelProvider(this).get(ArtistViewModel::class.java)
    }

    val mAlbumViewModel by lazy {
        ViewModelProvider(this).get(AlbumViewModel::class.java)
    }

    /**
     * The adapter holds these same list instances, so this code only clears and refills them,
     * which lets notifyDataSetChanged show the new contents.
     */
    var resultList = ArrayList<SearchUtils.ResultData>()

    /**
     * Holds at most one entry, the latest query text, which the adapter receives next to the
     * results.
     */
    var queryMessage = ArrayList<String>()

    /**
     * Each value emitted by searchResult replaces the list contents entirely and records the query
     * that was searched.
     */
    fun Query(query: String) {
        mViewModel.search(query)
        mViewModel.searchResult.observe(this@SearchableActivity, Observer { songs ->
            resultList.clear()
            resultList.addAll(songs)
            queryMessage.clear()
            queryMessage.add(query)
            binding.recyclerView1.adapter?.notifyDataSetChanged()
        })
    }

    @Suppress("DEPRECATION")
    fun loadFragment(fragment: Fragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // The fragment is added on top of the container's contents with no back stack entry, and
        // the container is then made visible.
        transaction.add(R.id.search_fragment_container, fragment)
        transaction.commit()
        binding.searchFragmentContainer.visibility = View.VISIBLE
        mSearchView.clearFocus()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pads and expanded-state devices may rotate freely, and every other device is locked to
        // portrait.
        requestedOrientation = if ((LayoutHelperUtils.isPad()
                || LayoutHelperUtils.isExpandState())
        ) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The binding must exist before setSupportActionBar, because the toolbar comes from it.
        binding = ActivitySearchBinding.inflate(layoutInflater)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView1.layoutManager = layoutManager
        val adapter = ResSongsAdapter(this@SearchableActivity, queryMessage, resultList)
        binding.recyclerView1.adapter = adapter
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)
    }

    @Suppress("PrivatePropertyName")
    companion object {
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        // The menu is inflated before this null check, so a null menu returns false after the
        // inflate call.
        if (menu == null) return false
        val searchManager = menu.findItem(R.id.search).actionView as SearchView
        searchManager.queryHint = getString(R.string.search_bar_hint)
        // Setting isIconified and then setIconifiedByDefault(false) keeps the search field
        // expanded instead of showing only an icon.
        searchManager.isIconified = true
        searchManager.setIconifiedByDefault(false)
        mSearchView = searchManager
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting starts no search, because results already follow text changes;
                // returning true marks the submit as handled.
                searchManager.setIconifiedByDefault(true)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null or empty text clears the results instead of searching, so deleting the last
                // character empties the list.
                if (newText != null && newText != "") {
                    Query(newText)
                } else {
                    resultList.clear()
                }
                // Refreshes at once; for a non-empty query, the observer in Query refreshes again
                // when results arrive.
                binding.recyclerView1.adapter?.notifyDataSetChanged()
                return true
            }
        })
        return true
    }

    @Suppress("DEPRECATED_IDENTITY_EQUALS")
    override fun onItemClick(data: SearchUtils.ResultData) {
        when (data.type) {
            SearchUtils.resultType.SONG -> {
                //转跳歌曲详情页
                val song = mViewModel.song
                // Observing LiveData while the activity is active delivers the value it already
                // holds at once. Because requested is still false at that moment, that earlier
                // song is skipped, and only the value that follows getSongBySongName starts
                // playback.
                var requested = false
                // Removes the observers from earlier taps so that a single result cannot start
                // playback more than once.
                song.removeObservers(this@SearchableActivity)
                song.observe(this@SearchableActivity, Observer {
                    if (!requested) return@Observer
                    DynamicConfigUtils.setAllHideStatus(false)
                    App.playerViewModel.initTargetSong(it) {}
                    App.playerViewModel.removeSongsOnFinished(false)
                    App.playerViewModel.startPlayerActivityImmediately(
                        song = it
                    )
                })
                requested = true
                mViewModel.getSongBySongName(data.value1)
            }

            SearchUtils.resultType.ARTIST -> {
                //转跳歌手详情页
                mArtistViewModel.getSongsByArtistName(data.value1) { songs ->
                    val detailFragment = ArtistDetailFragment()
                    // The artist name is taken from the first returned song, and the count is the
                    // number of songs.
                    val artistListData = ArtistListData(
                        songs[0].artistName,
                        songs.size,
                        songs
                    )
                    PersistLargeDataUtils.setArtistDataForDetail(artistListData)
                    val bundle = Bundle()
                    // The artist detail gets a back flag of false, while the album detail below
                    // gets true.
                    bundle.putBoolean("bundle_key_back_flag", false)
                    detailFragment.arguments = bundle
                    loadFragment(detailFragment)
                }
            }

            SearchUtils.resultType.ALBUM -> {
                //转跳专辑详情页
                mAlbumViewModel.getSongsByAlbumName(data.value1) { songs ->
                    val albumListData = AlbumListData(
                        songs[0].albumName,
                        songs.size,
                        songs[0].artistName,
                        songs[0].albumId,
                        songs
                    )
                    // The album data goes through PersistLargeDataUtils rather than the bundle,
                    // which carries only the back flag.
                    PersistLargeDataUtils.setAlbumDataForDetail(albumListData)
                    val detailFragment = AlbumDetailFragment()
                    val bundle = Bundle()
                    bundle.putBoolean("bundle_key_back_flag", true)
                    detailFragment.arguments = bundle
                    loadFragment(detailFragment)
                }
            }

            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the search screen.
        if (item.itemId === android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }
}
