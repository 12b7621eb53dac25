/*
 * Shows the songs of one playlist, whose id and name arrive as intent extras, and switches between
 * that list and a fragment container that hosts either an add-song picker or a multi-select panel.
 * Songs are loaded through PlayListViewModel LiveData into the shared songlist, which is mutated
 * in place and read by OnePlaylistAdapter. Before each fragment or dialog is created, the lists it
 * needs are stored in PersistLargeDataUtils. The fragments report back through the two listener
 * callbacks, which turn song ids into PlaylistSongCross rows for batched add or remove calls.
 * Those changes then reach the list again through the observers.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.Constants
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ActivityOneplaylistBinding
import com.hihonor.hnmusicplayer.model.data.PlaylistSongCross
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.dialogs.SetOrderDialog
import com.hihonor.hnmusicplayer.view.dialogs.SongsSettingDialog
import com.hihonor.hnmusicplayer.view.fragments.AddSongFragment
import com.hihonor.hnmusicplayer.view.fragments.SolveSongFragment
import com.hihonor.hnmusicplayer.viewmodel.PlayListViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.OnePlaylistAdapter

/**
 * Implements both fragment listener interfaces so the fragments placed in add_song_fcv can hand
 * their results back to this activity.
 */
class OnePlayListActivity : BaseMainActivity(), AddSongFragment.SendListener, SolveSongFragment.BackListener {
    private lateinit var binding: ActivityOneplaylistBinding
    private lateinit var addFrag: AddSongFragment
    private lateinit var solveFrag: SolveSongFragment
    /**
     * Scoped to this activity and created on first access, which happens in setObsList during
     * onCreate.
     */
    val mViewModel by lazy {
        ViewModelProvider(this)[PlayListViewModel::class.java]
    }

    //data
    val songlist = arrayListOf<Song>()

    //adapter
    val adapter = OnePlaylistAdapter(
        this, songlist, PlayingStatusImageUpdateHelper(this),
        onClickListener = { song ->
            showMoreDialog(song)
        },
        solveSong = { song ->
            solveSong(song)
        }
    )
    private var testList = arrayListOf<Any>()
    /**
     * Stays 0 until onCreate reads "playListId"; every PlaylistSongCross built in this class pairs
     * this id with a song id.
     */
    private var mSongListId = 0L
    private lateinit var mSongListName: String

    /**
     * Starts PlaylistActivity without calling super, so a back press opens the playlist screen
     * instead of finishing this activity.
     */
    override fun onBackPressed() {
        val intent = Intent(this, PlaylistActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only switches back to the list view; the list contents come from the LiveData observers, not
     * from this callback.
     */
    override fun updateAddSongUI() {
        showSongList()
    }

    /**
     * If the selection panel left the list empty, the empty view is shown and newSongTv is
     * rebound, and select-all is disabled because there is nothing to select.
     */
    override fun updateSolveSongUI() {
        showSongList()
        binding.solveLl.visibility = GONE
        if (songlist.size == 0) {
            setNoSongView()
            binding.newSongTv.visibility = VISIBLE
            binding.newSongTv.setOnClickListener {
                addSong()
            }
            binding.selectAllIv.isEnabled = false
        } else {
            if (!binding.selectAllIv.isEnabled)
                binding.selectAllIv.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rotation is allowed on pads or in the expanded state; otherwise the screen is locked to
        // portrait.
        setRequestedOrientation(if (LayoutHelperUtils.isPad() ||
            LayoutHelperUtils.isExpandState()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        })
        testList.clear()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_oneplaylist)
        binding.sortIv.setOnClickListener {
            val dialog = SetOrderDialog()
            // The current list is stored before the dialog is shown, so the dialog can read it
            // without carrying it in its argument Bundle.
            PersistLargeDataUtils.setSongsForOrder(songlist)
            dialog.arguments = Bundle()
            // Each radio item pairs a label resource with the sort type it selects: date added,
            // title, artist or manual.
            dialog.arguments?.putParcelableArrayList(
                "bundle_key_radio_items",
                arrayListOf(
                    SetOrderDialog.RadioItem(R.string.sort_order_by_added_time, Constants.SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED),
                    SetOrderDialog.RadioItem(R.string.sort_order_by_song_name, Constants.SORT_ORDER_TYPE.ORDER_BY_TITLE),
                    SetOrderDialog.RadioItem(R.string.sort_order_by_singer, Constants.SORT_ORDER_TYPE.ORDER_BY_ARTIST),
                    SetOrderDialog.RadioItem(R.string.sort_order_manually, Constants.SORT_ORDER_TYPE.ORDER_BY_MANUAL)
                )
            )
            dialog.arguments?.putBoolean("bundle_key_show_invalid_songs", true)
            dialog.show(supportFragmentManager.beginTransaction(), "Dialog Fragment")
        }
        // Falls back to 0 when the extra is missing.
        mSongListId = intent.getLongExtra("playListId", 0)
        mSongListName = intent.getStringExtra("playListName").toString()
        // Must run after setContentView, because setObsList sets listeners on views in binding.
        setObsList()
    }

    override fun onResume() {
        ScreenUtils.setDarkSystemBarColors(this)
        super.onResume()
    }

    /**
     * Type 0 removes the songs from this playlist only, as (playlist id, song id) pairs. Type 1
     * hides each song through App.playlistViewModel and also drops it from the local list.
     */
    override fun backListener(deleteSongs: ArrayList<Song>, allSongsId: List<Long>, type: Int) {
        when (type) {
            0 -> {
                //delete
                val arr = arrayListOf<PlaylistSongCross>()
                for (song in deleteSongs) {
                    arr.add(PlaylistSongCross(mSongListId, song.id))
                }
                mViewModel.removeSongsFromList(arr)
            }
            1 -> {
                //hide
                for (song in deleteSongs) {
                    App.playlistViewModel.hideSong(song)
                    songlist.remove(song)
                    // The count follows each removal: with 5 songs, hiding 2 leaves the text
                    // showing 3.
                    binding.playCountTv.text = getString(R.string.play_all_count, songlist.size)
                    binding.playAll.contentDescription = resources.getQuantityString(
                        R.plurals.play_all_count_music, songlist.size, songlist.size)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Runs on every oneListSongList emission, so the adapter and layout manager are set again each
     * time.
     */
    fun initData() {
        val mlayoutManager = LinearLayoutManager(this)
        binding.songsRv.adapter = adapter
        binding.songsRv.layoutManager = mlayoutManager
    }

    fun initView() {
        // The hasObservers check keeps repeated initView calls from adding a second observer.
        // Unlike setObsList, this observer copies the emitted songs without filtering hidden ones.
        if (!mViewModel.playSongList.hasObservers()) mViewModel.playSongList.observe(this) {
            songlist.clear()
            songlist.addAll(it)
            if (songlist.size == 0) {
                setNoSongView()
            } else {
                setSongView()
            }
            adapter.notifyDataSetChanged()
        }
        // Reads songlist as it is at call time; when called from setObsList the list has already
        // been refilled.
        if (songlist.size == 0) {
            setNoSongView()
            binding.newSongTv.visibility = VISIBLE
            binding.newSongTv.setOnClickListener {
                addSong()
            }
        } else {
            setSongView()
            binding.newSongTv.visibility = GONE
        }
        binding.playCountTv.text = getString(R.string.play_all_count, songlist.size)
        binding.playAll.contentDescription = resources.getQuantityString(
            R.plurals.play_all_count_music, songlist.size, songlist.size)
        binding.playlistNameTv.text = mSongListName
        binding.tool.navigationIcon = getDrawable(R.drawable.ic_back)
        binding.tool.navigationContentDescription = getString(R.string.back)
        // The toolbar back arrow does the same as onBackPressed.
        binding.tool.setNavigationOnClickListener {
            val intent = Intent(this, PlaylistActivity::class.java)
            startActivity(intent)
        }
        binding.toolAddIv.setOnClickListener {
            addSong()
        }
        binding.playCountTv.setOnClickListener {
            if (!songlist.isEmpty())
                App.playerViewModel.playAllSongsInList(songlist)
        }
        binding.playIv.setOnClickListener{ if (!songlist.isEmpty()) App.playerViewModel.playAllSongsInList(songlist) }

        // Only an exact single selection is queued as the next song; with zero or several songs
        // selected, the panel just closes.
        binding.nextLl.setOnClickListener {
            solveFrag.backToActivity()
            // mAdapter is read after backToActivity, so the fragment's adapter must still hold the
            // selection at that point.
            if (solveFrag.mAdapter.getSelect().size == 1) {
                App.playerViewModel.addSongToNext(solveFrag.mAdapter.getSelect()[0], false)
                ToastUtils.show(this, R.string.add_to_playlist_next)
            }
            binding.solveLl.visibility = GONE
        }
        // Makes one view model call per selected song, then closes the panel and shows the toast.
        binding.favoriteLl.setOnClickListener {
            for (song in solveFrag.mAdapter.getSelect()) {
                mViewModel.addSongsToFav(song)
            }
            solveFrag.backToActivity()
            ToastUtils.show(this, R.string.add_to_fav_list)
            binding.solveLl.visibility = GONE
        }
        // Toggles between select-all and cancel: the icon and label are set to the new state, then
        // the fragment title and rows are refreshed.
        binding.solveSelectAllLl.setOnClickListener {
            if (solveFrag.mAdapter.getIsSelectAll()) {
                binding.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding.solveSelectAllTv.text = getString(R.string.select_all)
                solveFrag.mAdapter.cancelSelectAll()
            } else {
                binding.solveSelectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding.solveSelectAllTv.text = getString(R.string.cancel_select_all)
                solveFrag.mAdapter.setSelectAll()
            }
            solveFrag.setSelectedTitle()
            solveFrag.mAdapter.notifyDataSetChanged()
        }
        // The selected songs travel to PlaylistActivity as a parcelable list under "addSongs".
        binding.addListLl.setOnClickListener {
            val intent = Intent(this, PlaylistActivity::class.java)
            intent.putParcelableArrayListExtra("addSongs", solveFrag.mAdapter.getSelect())
            startActivity(intent)
            binding.solveLl.visibility = GONE
        }
        binding.moreLl.setOnClickListener {
            // The menu item ids map to the type codes that backListener understands.
            val moreIsPopUp = PopupMenu(this, it)
            moreIsPopUp.inflate(R.menu.select_song_more_menu)
            moreIsPopUp.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.hide -> {
                        // 1: hide the selected songs
                        solveDeleteAndHide(1)
                    }
                    R.id.delete -> {
                        // 0: remove the selected songs from the playlist
                        solveDeleteAndHide(0)
                    }
                }
                binding.solveLl.visibility = GONE
                true
            }
            moreIsPopUp.show()
        }
        binding.playCountTv.setOnClickListener {
            if (!songlist.isEmpty())
                App.playerViewModel.playAllSongsInList(songlist)
        }
    }

    /**
     * Collects the ids of every song the panel holds and forwards them with the current selection.
     * backToActivity runs before the selection is read.
     */
    fun solveDeleteAndHide(type: Int) {
        solveFrag.backToActivity()
        val allSongId = arrayListOf<Long>()
        solveFrag.mAdapter.getExist().forEach { allSongId.add(it.id) }
        backListener(solveFrag.mAdapter.getSelect(), allSongId, type)
    }

    fun setObsList() {
        // Asks for the playlist's songs first; results arrive through oneListSongList.
        mViewModel.getSongsById(mSongListId)
        mViewModel.oneListSongList.observe(this) {
            songlist.clear()
            // Hidden songs are skipped: 10 songs with 3 hidden leave 7 in the list.
            for (i in it) {
                if (!i.isHidden)
                    songlist.add(i)
            }
            if (songlist.isEmpty()) {
                binding.selectAllIv.isEnabled = false
            } else {
                if (!binding.selectAllIv.isEnabled)
                    binding.selectAllIv.isEnabled = true
            }
            // The whole view is rebuilt on each emission, so click listeners are reassigned every
            // time.
            initView()
            initData()
            adapter.notifyDataSetChanged()
        }
        // Select-all opens the panel with every song preselected.
        binding.selectAllIv.setOnClickListener {
            solveAllSong()
            // The play toolbar is hidden while the selection panel covers the list. showSongList
            // shows it again under the same isShowPlayToolbarValue() condition.
            if (App.playerViewModel.isShowPlayToolbarValue()) {
                binding.playToolbar.visibility = GONE
                binding.playToolbarLl.visibility = GONE
                App.playerViewModel.setShowPlayBar(false)
            }
        }
    }

    /**
     * Opens the panel with only the tapped song preselected. Both lists are stored before the
     * fragment is created so the new instance can read them.
     */
    fun solveSong(song: Song) {
        showAddSong()
        val songs = arrayListOf<Song>()
        songs.add(song)
        PersistLargeDataUtils.setAllSongsForSolveSong(songlist)
        PersistLargeDataUtils.setIsSelectedSongsForSolveSong(songs)
        solveFrag = SolveSongFragment()
        binding.solveLl.visibility = VISIBLE
        if (App.playerViewModel.isShowPlayToolbarValue()) {
            binding.playToolbar.visibility = GONE
            binding.playToolbarLl.visibility = GONE
            App.playerViewModel.setShowPlayBar(false)
        }
        // A new fragment replaces whatever add_song_fcv currently holds.
        supportFragmentManager.beginTransaction().replace(R.id.add_song_fcv, solveFrag).commit()
    }

    /**
     * Same as solveSong, but with the whole list preselected. The play toolbar is hidden by the
     * selectAllIv listener instead of here.
     */
    fun solveAllSong() {
        showAddSong()
        PersistLargeDataUtils.setAllSongsForSolveSong(songlist)
        PersistLargeDataUtils.setIsSelectedSongsForSolveSong(songlist)
        solveFrag = SolveSongFragment()
        binding.solveLl.visibility = VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.add_song_fcv, solveFrag).commit()
    }

    /**
     * Passes the current songs as already selected, so the picker opens with this playlist's songs
     * marked.
     */
    fun addSong() {
        showAddSong()
        // Stored before the fragment is created, so the new instance can read it.
        PersistLargeDataUtils.setIsSelectedSongsForAddSong(songlist)
        addFrag = AddSongFragment()
        if (App.playerViewModel.isShowPlayToolbarValue()) {
            binding.playToolbar.visibility = GONE
            binding.playToolbarLl.visibility = GONE
            App.playerViewModel.setShowPlayBar(false)
        }
        supportFragmentManager.beginTransaction().replace(R.id.add_song_fcv, addFrag).commit()
    }

    /**
     * Ids arrive as Number and are converted with toLong. Each non-empty list becomes one batched
     * view model call, and an empty list makes no call.
     */
    override fun sendAddSong(
        addSongs: MutableList<Number>, removeSongs: MutableList<Number>,
        allSongs: MutableList<Number>
    ) {
        if (!addSongs.isEmpty()) {
            val arr = arrayListOf<PlaylistSongCross>()
            for (song in addSongs) {
                arr.add(PlaylistSongCross(mSongListId, song.toLong()))
            }
            mViewModel.addSongsToPlayList(arr)
        }
        if (!removeSongs.isEmpty()) {
            val arr = arrayListOf<PlaylistSongCross>()
            for (song in removeSongs) {
                arr.add(PlaylistSongCross(mSongListId, song.toLong()))
            }
            mViewModel.removeSongsFromList(arr)
        }
    }

    /**
     * setNoSongView and setSongView set the same four views to opposite visibilities.
     */
    fun setNoSongView() {
        binding.noSongRl.visibility = VISIBLE
        binding.noSongIv.visibility = VISIBLE
        binding.songsRv.visibility = GONE
        binding.newSongTv.visibility = VISIBLE
    }

    fun setSongView() {
        binding.noSongRl.visibility = GONE
        binding.noSongIv.visibility = GONE
        binding.songsRv.visibility = VISIBLE
        binding.newSongTv.visibility = GONE
    }

    fun showSongList() {
        // Base-class flag cleared to mark that no fragment is showing; showAddSong sets it back.
        setMIsShowFrag(false)
        binding.addSongFcv.visibility = GONE
        binding.onePlayCl.visibility = VISIBLE
        if (App.playerViewModel.isShowPlayToolbarValue()) {
            binding.playToolbar.visibility = VISIBLE
            binding.playToolbarLl.visibility = VISIBLE
            App.playerViewModel.setShowPlayBar(true)
        }
        // Recomputed because songlist may have changed while the fragment was showing.
        binding.playCountTv.text = getString(R.string.play_all_count, songlist.size)
        binding.playAll.contentDescription = resources.getQuantityString(
            R.plurals.play_all_count_music, songlist.size, songlist.size)
    }

    fun showAddSong() {
        // Hides the whole playlist layout, so only the fragment container is visible.
        setMIsShowFrag(true)
        binding.addSongFcv.visibility = VISIBLE
        binding.onePlayCl.visibility = GONE
    }

    fun showMoreDialog(song: Song) {
        val dialog = SongsSettingDialog()
        dialog.arguments = Bundle()                             //传递的对象
        // The tapped song is passed as a parcelable under the "song" key.
        dialog.arguments?.putParcelable("song", song)
        dialog.show(supportFragmentManager.beginTransaction(), "Dialog Fragment")
    }
}
