/*
 * The main library screen: five list pages sit in a ViewPager tied to a TabLayout, a toolbar opens
 * search and a top popup menu (scan, playlist, help), and a detail container replaces the main
 * view whenever a search, help or detail fragment is loaded. Fragments hand their multi-select
 * state to the activity as a BottomMenuBarEvent through solveSong or solveArtistAndAlbum. That
 * event is kept in mEvent, and the bottom-bar click handlers act on its selected songs: play next,
 * favorite, add to a playlist, hide or delete. The player service is bound in onCreate, connected
 * in onResume, disconnected in onPause and unbound in onDestroy. In onCreate, setTab must run
 * before setItem, and initPopMenu before the reload calls, because later steps rely on what the
 * earlier ones create.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ActivityMainBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PopupWindowUtil
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.dialogs.DeleteArtistsOrAlbumsDialog
import com.hihonor.hnmusicplayer.view.dialogs.DeleteSongsDialog
import com.hihonor.hnmusicplayer.view.dialogs.HideSongsDialog
import com.hihonor.hnmusicplayer.view.fragments.AlbumFragment
import com.hihonor.hnmusicplayer.view.fragments.ArtistsFragment
import com.hihonor.hnmusicplayer.view.fragments.BottomBarFragment
import com.hihonor.hnmusicplayer.view.fragments.FavoriteFragment
import com.hihonor.hnmusicplayer.view.fragments.FolderFragment
import com.hihonor.hnmusicplayer.view.fragments.HelpFragment
import com.hihonor.hnmusicplayer.view.fragments.SearchFragment
import com.hihonor.hnmusicplayer.view.fragments.SongsFragment
import com.hihonor.hnmusicplayer.view.helper.BottomMenuBarEvent
import com.hihonor.hnmusicplayer.view.helper.MusicServiceHelper
import com.hihonor.hnmusicplayer.view.widgets.HeaderView
import com.hihonor.hnmusicplayer.viewmodel.MainViewModel
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel
import java.util.Locale

@SuppressLint("NonConstantResourceId")
class MainActivity : BaseMainActivity(), TabLayout.OnTabSelectedListener, BottomBarFragment.Callback {
    /**
     * Obtained in onCreate from a ViewModelProvider scoped to this activity, so it survives
     * configuration changes.
     */
    lateinit var mainViewModel: MainViewModel

    lateinit var headView: HeaderView

    lateinit var mainBinding: ActivityMainBinding

    /**
     * Both popups are created by initPopMenu. Several callers check isInitialized before
     * dismissing, but showDetailFragment and onAttachedToWindow use mTopPopMenu directly, so
     * initPopMenu must run before them.
     */
    lateinit var mTopPopMenu : PopupWindowUtil
    lateinit var mBottomPopMenu : PopupWindowUtil

    /**
     * Kept as fields so other code can reach the same instances that setTab puts into the pager.
     */
    lateinit var songsFragment: SongsFragment
    lateinit var artistsFragment: ArtistsFragment
    lateinit var albumFragment: AlbumFragment

    //include fragment tags
    val fragmentTags = listOf(
        "fragment_tag_songs_choice",
        "fragment_tag_album_detail",
        "fragment_tag_artist_detail",
        "fragment_tag_folder_detail",
        "fragment_tag_album_choice",
        "fragment_tag_artist_choice"
    );
    /**
     * Index of the most recently selected tab, updated in onTabSelected.
     */
    var mTab :Int = 0
    /**
     * Latest selection event. It is null until a fragment calls solveSong or solveArtistAndAlbum,
     * and until then every bottom-bar click does nothing.
     */
    var mEvent: BottomMenuBarEvent? = null
    /**
     * Restored from the saved state in onCreate. onAttachedToWindow reopens the top menu and
     * clears the flag, so a menu that was open before recreation reappears exactly once.
     */
    var needShowTopPopMenuShowed = false

    companion object {
        @JvmStatic
        private val TAG = MainActivity::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // can rotate in land
        requestedOrientation = if (LayoutHelperUtils.isPad() || LayoutHelperUtils.isExpandState()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)

        // Tabs exist only after setupWithViewPager runs inside setTab. If setItem ran first,
        // getTabAt would return null and every label would be skipped.
        setTab()
        setItem()
        // Toolbar menu items are only logged and consumed here; the real actions come from the
        // toolMoreIv and toolSearchIv listeners set in initToolBar.
        mainBinding.toolBar.setOnMenuItemClickListener {
            Log.d(TAG, "setOnMenuItemClickListener " + it.itemId)
            return@setOnMenuItemClickListener true
        }

        // Moves the tab indicator when the user swipes pages. The other direction, tab to page, is
        // handled in onTabSelected.
        mainBinding.vpContent.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mainBinding.tlTable))
        headView = HeaderView(this)

        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mainViewModel.createPlayingList()
        // Paired with unbindService in onDestroy.
        App.playerViewModel.bindService(this)


        // These listeners are attached once and read mEvent only at click time, so they pick up
        // whatever event the fragments set later.
        initSolveLayout2()
        // Must come before the reload calls, because showDetailFragment dismisses mTopPopMenu
        // without checking that it was initialized.
        initPopMenu()
        initToolBar()

        // After recreation the fragment manager restores fragments in the detail container, but
        // the visibility of the views is not restored. These calls hide the main view again
        // whenever a tagged fragment survived.
        reloadDetailFragment()
        reloadSearchFragment()
        reloadHelpFragment()

        // Written by onSaveInstanceState.
        if (savedInstanceState != null) {
            needShowTopPopMenuShowed = savedInstanceState.getBoolean("bundle_key_top_menu_showed")
        }

        // Back on this screen opens the home screen through an ACTION_MAIN / CATEGORY_HOME intent
        // instead of finishing, so the activity is moved behind rather than destroyed.
        onBackPressedDispatcher.addCallback(this) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //Pick the action items that need to be displayed from more_action
        menuInflater.inflate(R.menu.more_action, menu);
        // The inflated items are handled in onOptionsItemSelected.
        return menu != null
    }

    fun initToolBar() {
        mainBinding.toolMoreIv.setOnClickListener {
            // Opens below toolMoreIv with an x offset of dp_16 and a y offset of dp_24 plus the
            // outline margin dimen. onAttachedToWindow uses the same offsets, so a restored menu
            // opens in the same place.
            mTopPopMenu.showAsDown(mainBinding.toolMoreIv,
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_24) + resources.getDimensionPixelSize(R.dimen.activity_driver_mode_outline_bottom_margin_dimen)
            )
            // Each pair maps a label to its action. The list is rebuilt and passed to the popup on
            // every click.
            val pairList = listOf(
                Pair(getString(R.string.scan_local_songs)) {
                    loadScannerActivity()
                },
                Pair(getString(R.string.playlist)) {
                    loadPlayListActivity()
                },
                Pair(getString(R.string.help)) {
                    loadHelpFragment()
                }
            )
            mTopPopMenu.setPairs(pairList)
        }
        mainBinding.toolSearchIv.setOnClickListener { loadSearchFragment() }
    }

    /**
     * Returns true even for ids that are not listed, so every item counts as handled.
     */
    override fun onOptionsItemSelected( item: MenuItem): Boolean {
        Log.d(TAG, "onOptionsItemSelected enter")
        when(item.itemId){
            R.id.playList -> {
                loadPlayListActivity()
            }
            R.id.playListScan -> {
                loadScannerActivity()
            }
            R.id.help -> {
                loadHelpFragment()
            }
            R.id.search -> {
                loadSearchFragment()
            }

        }
        return true
    }

    fun loadSearchFragment() {
        BigDataReporter.report(BigDataReporter.EVENT_ID_SEARCH)
        // The tag lets reloadSearchFragment find this fragment after recreation.
        loadFragment(SearchFragment(), "fragment_tag_search")
    }

    /**
     * Starts the playlist screen, then closes the top popup if it is open. The isInitialized check
     * stops dismiss from touching a lateinit that was never assigned.
     */
    fun loadPlayListActivity() {
        Log.d(TAG, "enter playList")
        val intent = Intent(this, PlaylistActivity::class.java)
        startActivity(intent)
        if (this::mTopPopMenu.isInitialized) {
            if (mTopPopMenu.isShowing) {
                mTopPopMenu.dismiss()
            }
        }
    }

    /**
     * Mirrors loadPlayListActivity, but starts ScannerActivity instead.
     */
    fun loadScannerActivity() {
        Log.d(TAG, "enter playList")
        val intent = Intent(this, ScannerActivity::class.java)
        startActivity(intent)
        if (this::mTopPopMenu.isInitialized) {
            if (mTopPopMenu.isShowing) {
                mTopPopMenu.dismiss()
            }
        }
    }

    /**
     * Hides the play toolbar and clears the view model's show flag so the two stay in step.
     * reloadHelpFragment repeats this after recreation.
     */
    fun loadHelpFragment() {
        BigDataReporter.report(BigDataReporter.EVENT_ID_VIEW_HELP)
        if (App.playerViewModel.isShowPlayToolbarValue()) {
            mainBinding.playToolbar.visibility = View.GONE
            mainBinding.playToolbarLl.visibility = View.GONE
            App.playerViewModel.setShowPlayBar(false)
        }

        if (this::mTopPopMenu.isInitialized) {
            if (mTopPopMenu.isShowing) {
                mTopPopMenu.dismiss()
            }
        }
        loadFragment(HelpFragment(), "fragment_tag_help")
    }

    /**
     * The unbind mirrors bindService in onCreate, and the popup is dismissed so its window does
     * not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        App.playerViewModel.unbindService(this)

        if (this::mTopPopMenu.isInitialized) {
            mTopPopMenu.dismiss()
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    fun setTab() {
        songsFragment = SongsFragment()
        artistsFragment = ArtistsFragment()
        albumFragment = AlbumFragment()
        val fmList = listOf(songsFragment, artistsFragment, albumFragment, FolderFragment(), FavoriteFragment())
        mainBinding.vpContent.adapter = Adapter(fmList, supportFragmentManager)
        mainBinding.vpContent.offscreenPageLimit = 2
        mainBinding.tlTable.setupWithViewPager(mainBinding.vpContent)
        mainBinding.tlTable.addOnTabSelectedListener(this)
        mainBinding.tlTable.isLongClickable = false
    }

    /**
     * Serves the fragment instances it was given, by position; the count is the list size.
     */
    class Adapter(
        var fmList: List<Fragment>,
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fmList.size
        }

        /**
         * Positions outside 0 until fmList.size throw IndexOutOfBoundsException.
         */
        override fun getItem(position: Int): Fragment {
            return fmList[position]
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenUtils.setDarkSystemBarColors(this)
        // Connects on every resume and is matched by disconnectService in onPause. The callback's
        // onConnect does nothing.
        App.playerViewModel.connectService(this,object : PlayerViewModel.ServiceCallback{
            override fun onConnect() {

            }
        })
    }

    /**
     * Gives the first tab the tab_layout_text TextView, carrying that tab's current text.
     * onTabSelected and onTabUnselected later recolor this view. It is called from setItem after
     * the labels are set, so the view picks up the translated label.
     */
    fun setDefaultTabFont() {
        val inflater = LayoutInflater.from(applicationContext)
        val v: TextView = inflater.inflate(R.layout.tab_layout_text, null) as TextView
        v.text = mainBinding.tlTable.getTabAt(0)?.text
        mainBinding.tlTable.getTabAt(0)?.customView = v
    }

    /**
     * Runs only once the window exists, which the popup's anchor view needs. That is why a
     * restored menu is reopened here and not in onCreate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (needShowTopPopMenuShowed) {
            mTopPopMenu.showAsDown(mainBinding.toolMoreIv,
                resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_24) + resources.getDimensionPixelSize(R.dimen.activity_driver_mode_outline_bottom_margin_dimen)
            )
            val pairList = listOf(
                Pair(getString(R.string.scan_local_songs)) {
                    loadScannerActivity()
                },
                Pair(getString(R.string.playlist)) {
                    loadPlayListActivity()
                },
                Pair(getString(R.string.help)) {
                    loadHelpFragment()
                }
            )
            mTopPopMenu.setPairs(pairList)
            // Cleared so that later attaches do not reopen the menu.
            needShowTopPopMenuShowed = false
        }
    }

    fun setItem() {
        // Each index must match the fragment at the same position in setTab; for example, index 3
        // (folder) labels the FolderFragment page.
        val HAS_ARRAY = listOf(
            getString(R.string.songs),
            getString(R.string.singer),
            getString(R.string.album),
            getString(R.string.folder),
            getString(R.string.favorite)
        );

        for (i in HAS_ARRAY.indices) {
            val tab = mainBinding.tlTable.getTabAt(i)
            if (tab != null) {
                tab.text = HAS_ARRAY[i]
                // Clearing the tooltip removes the long-press hint, together with isLongClickable
                // = false in setTab.
                tab.view.tooltipText = null
            }
        }
        setDefaultTabFont()
    }

    override fun onPause() {
        super.onPause()
        App.playerViewModel.disconnectService(this)
    }

    /**
     * Syncs the pager to the tapped tab and records its index. A tab that has no custom view yet
     * gets one using the layout's own text color; a tab that already has one is recolored red_100.
     * Tab 0, for example, already has a custom view from setDefaultTabFont, so it takes the else
     * branch.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        mainBinding.vpContent.currentItem = tab!!.position
        mTab = tab.position
        if (tab.customView == null) {
            val inflater = LayoutInflater.from(applicationContext)
            val v: TextView = inflater.inflate(R.layout.tab_layout_text, null) as TextView
            v.text = tab.text
            tab.customView = v
        } else {
            val textView = tab.customView as? TextView
            textView?.setTextColor(resources.getColor(R.color.red_100, null))
        }
    }

    /**
     * Restores the secondary text color. The as? cast leaves custom views that are not a TextView
     * untouched.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val textView = tab!!.customView as? TextView
        textView?.setTextColor(resources.getColor(R.color.secondary_text_main_activity, null))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Stores whether the top menu was open; onCreate reads the value back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (this::mTopPopMenu.isInitialized) {
            outState.putBoolean("bundle_key_top_menu_showed", mTopPopMenu.isShowing)
        }
    }

    /**
     * Calls showDetailFragment once for each surviving tag, with the default arguments, which
     * reset the select-all button to its off state.
     */
    fun reloadDetailFragment() {
        for (tag in fragmentTags) {
            val f = supportFragmentManager.findFragmentByTag(tag)
            if (f != null) {
                showDetailFragment()
            }
        }

    }

    /**
     * Only switches visibility; the fragment itself is restored by the fragment manager.
     */
    fun reloadSearchFragment() {
        val searchFragment = supportFragmentManager.findFragmentByTag("fragment_tag_search")
        if (searchFragment != null) {
            mainBinding.mainView.visibility = View.GONE
            mainBinding.fragmentDetailContainer.visibility = View.VISIBLE
        }
    }

    fun reloadHelpFragment() {
        val helpFragment = supportFragmentManager.findFragmentByTag("fragment_tag_help")
        if (helpFragment != null) {
            setMIsShowFrag(true)
            mainBinding.mainView.visibility = View.GONE
            mainBinding.fragmentDetailContainer.visibility = View.VISIBLE
            // The bar is hidden if either the view model flag or the layout shows it as visible.
            if (App.playerViewModel.isShowPlayToolbarValue() || mainBinding.playToolbarLl.visibility == View.VISIBLE) {
                mainBinding.playToolbar.visibility = View.GONE
                mainBinding.playToolbarLl.visibility = View.GONE
                App.playerViewModel.setShowPlayBar(false)
            }
        }
    }

    /**
     * solveAlbum reuses the artist layout, so albums and artists get the same bottom bar.
     */
    override fun solveSong() {
        updateSongsBottomBarVisibility()
    }


    override fun solveArtist() {
        updateArtistBottomBarVisibility()
    }

    override fun solveAlbum() {
        updateArtistBottomBarVisibility()
    }

    override fun solveFavorite() {
        updateFavoriteBottomBarVisibility()
    }

    /**
     * Songs layout: favorite, more and add-to-list are shown, delete and cancel-favorite are
     * hidden, and the bar spans the full width.
     */
    fun updateSongsBottomBarVisibility() {
        mainBinding.solveLl.visibility = View.VISIBLE
        mainBinding.solveOutLl.visibility = View.VISIBLE
        mainBinding.deleteLl.visibility = View.GONE
        mainBinding.cancelFavoriteLl.visibility = View.GONE
        mainBinding.favoriteLl.visibility = View.VISIBLE
        mainBinding.moreLl.visibility = View.VISIBLE
        mainBinding.addListLl.visibility = View.VISIBLE
        mainBinding.solveLl.layoutParams.width =
            ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Artist and album layout: delete is the only action shown, and the bar width is fixed at 1036
     * pixels instead of MATCH_PARENT.
     */
    fun updateArtistBottomBarVisibility() {
        mainBinding.solveLl.visibility = View.VISIBLE
        mainBinding.solveOutLl.visibility = View.VISIBLE
        mainBinding.favoriteLl.visibility = View.GONE
        mainBinding.moreLl.visibility = View.GONE
        mainBinding.addListLl.visibility = View.GONE
        mainBinding.cancelFavoriteLl.visibility = View.GONE
        mainBinding.deleteLl.visibility = View.VISIBLE
        mainBinding.solveLl.layoutParams.width = 1036
    }

    /**
     * Favorites layout: cancel-favorite replaces favorite, and the bar returns to full width.
     */
    fun updateFavoriteBottomBarVisibility() {
        mainBinding.solveLl.visibility = View.VISIBLE
        mainBinding.solveOutLl.visibility = View.VISIBLE
        mainBinding.deleteLl.visibility = View.GONE
        mainBinding.cancelFavoriteLl.visibility = View.VISIBLE
        mainBinding.favoriteLl.visibility = View.GONE
        mainBinding.moreLl.visibility = View.VISIBLE
        mainBinding.addListLl.visibility = View.VISIBLE
        mainBinding.solveLl.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Stores the event. Tab 0 gets the songs layout and any other value gets the favorites layout;
     * tab 4, for example, shows cancel-favorite.
     */
    fun solveSong(events : BottomMenuBarEvent, tab : Int) {
        mEvent = events
        updateSongsBottomBarVisibility()
        if (tab == 0) {
            updateSongsBottomBarVisibility()
        } else {
            updateFavoriteBottomBarVisibility()
        }
    }

    fun initSolveLayout2() {
        // Each song handler casts selects to List<Song> and acts only when it is non-empty. It
        // then calls back() on the event and hides the bottom bar.
        mainBinding.nextLl.setOnClickListener {
            mEvent?.let {mEvent ->
                val res = mEvent.selects as List<Song>
                if (res.isNotEmpty()) {
                    // The selection is copied into a new ArrayList before it is handed to the
                    // player view model.
                    val handledData = ArrayList<Song>()
                    handledData.addAll(res)
                    App.playerViewModel.addPlaylistToPlaying(handledData, false, false)
                    ToastUtils.show(this, R.string.add_to_playlist_next)
                    mEvent.back()
                    mainBinding.solveLl.visibility = View.GONE
                    mainBinding.solveOutLl.visibility = View.GONE
                }
            }
        }

        mainBinding.favoriteLl.setOnClickListener {
            mEvent?.let {mEvent ->
                val res = mEvent.selects as List<Song>
                if (res.isNotEmpty()) {
                    // Songs are added one at a time. If the playing song is among them,
                    // updateFavorite refreshes its state.
                    for (curr in res) {
                        App.playlistViewModel.addSongsToFav(curr)
                    }
                    mEvent.back()
                    ToastUtils.show(this, R.string.add_to_fav_list)
                    mainBinding.solveLl.visibility = View.GONE
                    mainBinding.solveOutLl.visibility = View.GONE
                }
                if (res.contains(App.playerViewModel.currentSong)) {
                    MusicServiceHelper.updateFavorite()
                }
            }
        }

        mainBinding.cancelFavoriteLl.setOnClickListener {
            mEvent?.let { mEvent ->
                val res = mEvent.selects as List<Song>
                if (res.isNotEmpty()) {
                    // Mirror of the favorite handler: each song is removed, and the playing song's
                    // state is refreshed if it was selected.
                    for (curr in res) {
                        App.playlistViewModel.removeSongsFromFav(curr)
                    }
                    mEvent.back()
                    ToastUtils.show(this, R.string.cancel_favorite)
                    mainBinding.solveLl.visibility = View.GONE
                    mainBinding.solveOutLl.visibility = View.GONE
                }
                if (res.contains(App.playerViewModel.currentSong)) {
                    MusicServiceHelper.updateFavorite()
                }
            }
        }

        mainBinding.solveSelectAllLl.setOnClickListener {
            mEvent?.let {
                // The button's icon and label are read back from isSelectAll after selectAll()
                // runs. If nothing ends up selected, solveSelectSize(0) dims the actions to 0.4.
                it.selectAll()
                solveSelectSize(it.selects.size)
                if (it.isSelectAll) {
                    mainBinding.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_on)
                    mainBinding.solveSelectAllTv.text = getString(R.string.cancel_select_all)
                } else {
                    mainBinding.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_off)
                    mainBinding.solveSelectAllTv.text = getString(R.string.select_all)
                }
            }
        }

        mainBinding.addListLl.setOnClickListener {
            mEvent?.let {mEvent ->
                val res = mEvent.selects as List<Song>
                if (res.isNotEmpty()) {
                    val handledData = ArrayList<Song>()
                    handledData.addAll(res)
                    val intent = Intent(this, PlaylistActivity::class.java)
                    // The songs reach PlaylistActivity as a parcelable list under the "addSongs"
                    // extra.
                    intent.putParcelableArrayListExtra(
                        "addSongs",
                        handledData
                    )
                    startActivity(intent)
                    mEvent.back()
                    mainBinding.solveLl.visibility = View.GONE
                    mainBinding.solveOutLl.visibility = View.GONE
                }

            }
        }
        mainBinding.moreLl.setOnClickListener {
            mEvent?.let {mEvent ->
                if (mEvent.selects.isEmpty()) return@setOnClickListener
                val pairList = listOf(
                    Pair(getString(R.string.hide)) {
                        hideFunc(mEvent, mBottomPopMenu)
                    },
                    Pair(getString(R.string.delete)) {
                        deleteFunc(mEvent, mBottomPopMenu)
                    }
                )
                mBottomPopMenu.setPairs(pairList)
                mBottomPopMenu.showAsUp(
                    mainBinding.moreLl,
                    resources.getDimensionPixelSize(R.dimen.dp_16),
                    0
                )
            }
        }
        // For artist or album selections, the songs go through PersistLargeDataUtils and only the
        // type and size go into the dialog arguments. Unlike the other handlers, this one does not
        // call back() and leaves the bar shown.
        mainBinding.deleteLl.setOnClickListener {
            mEvent?.let { mEvent ->
                val res = mEvent.selects as List<Song>
                if (res.isNotEmpty()) {
                    val selectedSongForDelete = ArrayList<Song>()
                    for (curr in res) {
                        selectedSongForDelete.add(curr)
                    }
                    val deleteArtistsOrAlbumsDialog = DeleteArtistsOrAlbumsDialog();
                    PersistLargeDataUtils.setSelectedSongsForDelete(selectedSongForDelete)
                    deleteArtistsOrAlbumsDialog.arguments = Bundle()
                    deleteArtistsOrAlbumsDialog.arguments?.putInt("bundle_key_delete_type", mEvent.typeAndSize.first)
                    deleteArtistsOrAlbumsDialog.arguments?.putInt("bundle_key_delete_size", mEvent.typeAndSize.second)
                    deleteArtistsOrAlbumsDialog.show(supportFragmentManager, "DeleteArtistsOrAlbumsDialog")
                }
            }
        }

    }

    /**
     * A count of 0 dims every action, including cancel-favorite, to 0.4; any other count sets 0.9.
     * A count of 3, for example, gives 0.9.
     */
    fun solveSelectSize(size: Int) {
        val alpha: Float
        if (size == 0) {
            alpha = 0.4f
            mainBinding.nextLl.alpha = 0.4f
            mainBinding.favoriteLl.alpha = 0.4f
            mainBinding.addListLl.alpha = 0.4f
            mainBinding.moreLl.alpha = 0.4f
            mainBinding.deleteLl.alpha = 0.4f
        } else {
            alpha = 0.9f
            mainBinding.nextLl.alpha = 0.9f
            mainBinding.favoriteLl.alpha = 0.9f
            mainBinding.addListLl.alpha = 0.9f
            mainBinding.moreLl.alpha = 0.9f
            mainBinding.deleteLl.alpha = 0.9f
        }
        mainBinding.cancelFavoriteLl.alpha = alpha
    }

    /**
     * The dialog opens only for a non-empty selection, but back() and dismiss run in every case.
     * The song list is handed over through PersistLargeDataUtils, not through arguments.
     */
    fun deleteFunc(
        events: BottomMenuBarEvent,
        popupWindowUtil: PopupWindowUtil
    ) {
        val res = events.selects as List<Song>
        if (res.isNotEmpty()) {
            val selectedSongForDelete = ArrayList<Song>()
            for (curr in res) {
                selectedSongForDelete.add(curr)
            }
            val deleteSongsDialog = DeleteSongsDialog();
            PersistLargeDataUtils.setSelectedSongsForDelete(selectedSongForDelete)
            deleteSongsDialog.show(supportFragmentManager, "DeleteSongsDialog")
        }
        events.back()
        popupWindowUtil.dismiss()
    }

    /**
     * true shows the "on" icon with the cancel_select_all label; false shows the "off" icon with
     * select_all.
     */
    fun changeSelectedAll(event : Boolean) {
        mainBinding.solveSelectAllIv.setImageResource(if (!event) R.drawable.ic_select_all_off else R.drawable.ic_select_all_on)
        mainBinding.solveSelectAllTv.text = getString(if (!event) R.string.select_all else R.string.cancel_select_all)
    }

    fun initPopMenu() {
        // The bottom menu uses pop_menu in both branches. The top menu switches to the English
        // layout only when the default locale's display language name equals "English".
        if (Locale.getDefault().displayLanguage == "English") {
            mBottomPopMenu = PopupWindowUtil(layoutInflater.inflate(R.layout.pop_menu, null))
            mTopPopMenu = PopupWindowUtil(layoutInflater.inflate(R.layout.pop_top_menu_en, null))
        } else {
            mBottomPopMenu = PopupWindowUtil(layoutInflater.inflate(R.layout.pop_menu, null))
            mTopPopMenu = PopupWindowUtil(layoutInflater.inflate(R.layout.pop_top_menu, null))
        }
    }

    /**
     * No empty check is made here; the moreLl caller returns early when the selection is empty, so
     * calls from there always have songs.
     */
    fun hideFunc(
        events: BottomMenuBarEvent,
        popupWindowUtil: PopupWindowUtil
    ) {
        val res = events.selects as List<Song>
        val selectedSongForHide = ArrayList<Song>()
        for (curr in res) {
            selectedSongForHide.add(curr)
        }
        val hideSongsDialog = HideSongsDialog();
        PersistLargeDataUtils.setSelectedSongsForHide(selectedSongForHide)
        hideSongsDialog.show(supportFragmentManager, "HideSongsDialog")
        events.back()
        popupWindowUtil.dismiss()
    }

    fun loadFragment(fragment: Fragment, name: String) {
        // replace keeps a single fragment in the container, and the back stack entry lets
        // popBackStack in backMain undo it. The commit runs asynchronously, but the visibility
        // switch below takes effect at once.
        supportFragmentManager.beginTransaction()
            ?.replace(R.id.fragment_detail_container, fragment, name)
            ?.setReorderingAllowed(true)
            ?.addToBackStack(null)
            ?.commit()
        mainBinding.mainView.visibility = View.GONE;
        mainBinding.fragmentDetailContainer.visibility = View.VISIBLE;
    }

    /**
     * When needChangeSolve is true, the select-all button shows "on" and the action alpha follows
     * size. When it is false, the button resets to "off" and the alpha is left as it was.
     */
    fun showDetailFragment(needChangeSolve : Boolean = false, size : Int = 0) {
        setMIsShowFrag(true)
        mTopPopMenu.dismiss()
        mainBinding.mainView.visibility = View.GONE;
        mainBinding.fragmentDetailContainer.visibility = View.VISIBLE;
        if (needChangeSolve) {
            mainBinding.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_on)
            mainBinding.solveSelectAllTv.text = getString(R.string.cancel_select_all)
            solveSelectSize(size)
        } else {
            mainBinding.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_off)
            mainBinding.solveSelectAllTv.text = getString(R.string.select_all)
        }
        if (App.playerViewModel.isShowPlayToolbarValue()) {
            mainBinding.playToolbar.visibility = View.GONE
            mainBinding.playToolbarLl.visibility = View.GONE
            App.playerViewModel.setShowPlayBar(false)
        }
    }

    /**
     * Reverses showDetailFragment. It always shows the play toolbar and sets the view model flag
     * to true, whatever it was before, then pops the top back stack entry.
     */
    fun backMain() {
        setMIsShowFrag(false)
        mainBinding.mainView.visibility = View.VISIBLE;
        mainBinding.fragmentDetailContainer.visibility = View.GONE;
        mainBinding.solveLl.visibility = View.GONE;
        mainBinding.solveOutLl.visibility = View.GONE;
        mainBinding.playToolbar.visibility = View.VISIBLE;
        mainBinding.playToolbarLl.visibility = View.VISIBLE;
        App.playerViewModel.setShowPlayBar(true)
        mBottomPopMenu.dismiss()
        supportFragmentManager.popBackStack()
    }

    /**
     * Stores the event and applies the single-delete artist layout.
     */
    fun solveArtistAndAlbum(event: BottomMenuBarEvent) {
        mEvent = event
        updateArtistBottomBarVisibility()
    }

    /**
     * Hides the bar and its popup; mEvent keeps the last event.
     */
    fun cancelEdit() {
        mainBinding.solveLl.visibility = View.GONE
        mainBinding.solveOutLl.visibility = View.GONE
        cancelBottomMenu()
    }

    fun cancelBottomMenu() {
        if (this::mBottomPopMenu.isInitialized) {
            mBottomPopMenu.dismiss()
        }
    }
}
