/*
 * Shows the user's playlists with a count of visible songs in each, and lets the user create,
 * rename and delete them, or add a batch of songs to one and close. Playlist rows live in
 * mPlayList, which two LiveData observers on PlayListViewModel fill and the adapter displays; the
 * view model is also asked to store every create, rename, delete and song insert. The adapter
 * reports back through four callbacks: selection changes, a create request, a chosen target
 * playlist, and entry into selection mode. onCreate must set the binding before initView registers
 * the observers, and onResume rereads the "addSongs" extra on every resume to switch between
 * browse and add-songs mode.
 */
package com.hihonor.hnmusicplayer.view.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.ActivityPlaylistBinding
import com.hihonor.hnmusicplayer.databinding.DialogSongDeleteBinding
import com.hihonor.hnmusicplayer.model.data.Playlist
import com.hihonor.hnmusicplayer.model.data.PlaylistData
import com.hihonor.hnmusicplayer.model.data.PlaylistSongCross
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.LayoutHelperUtils
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.viewmodel.PlayListViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.PlaylistAdapter

@SuppressLint("NotifyDataSetChanged")
class PlaylistActivity : BaseMainActivity() {
    override val TAG = "PlaylistActivity"
    lateinit var binding: ActivityPlaylistBinding
    private val mViewModel: PlayListViewModel by lazy {
        ViewModelProvider(this)[PlayListViewModel::class.java]
    }
    private val mInputMethodManager: InputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Names of the selected playlists, replaced by each selection callback; delete and rename find
     * their targets by name, which works because isHasPlaylist blocks duplicate names on create
     * and rename.
     */
    private var mainDeleteList = ArrayList<String>()
    /**
     * Handed to the adapter at construction; the shown code only changes it in place (add, clear,
     * removeIf) and then calls notifyDataSetChanged.
     */
    private var mPlayList = ArrayList<PlaylistData>()
    /**
     * Songs taken from the "addSongs" extra in onResume; addSongToList turns each one into a
     * playlist-song link.
     */
    private var mAddPlayListSongs = ArrayList<Song>()
    private var mIsAddSong = false

    /**
     * The first callback receives the current selection and sets the header. For example, with 3
     * playlists and 2 selected: delete at 0.9, rename dimmed to 0.38 because it needs exactly one,
     * select-all off because 2 is not 3, and the title uses the plural form for 2. With 0
     * selected, both actions are dimmed and the title says nothing is selected.
     */
    private var mPlaylistAdapter = PlaylistAdapter(mPlayList,
        {
            binding.deleteLayout.visibility = View.VISIBLE
            binding.newListTv.visibility = View.GONE
            if (it.size == 0) {
                binding.tool.setTitle(R.string.no_select)
                binding.selectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding.deleteSelectAll.text = getString(R.string.select_all)

                binding.renameIv.alpha = 0.38f
                binding.deleteIv.alpha = 0.38f
            } else {
                binding.deleteIv.alpha = 0.9f
                if (it.size == 1) {
                    binding.renameIv.alpha = 0.9f
                } else {
                    binding.renameIv.alpha = 0.38f
                }
                if (it.size == mPlayList.size) {
                    binding.selectAllIv.setImageResource(R.drawable.ic_select_all_on)
                    binding.deleteSelectAll.text = getString(R.string.cancel_select_all)
                } else {
                    binding.selectAllIv.setImageResource(R.drawable.ic_select_all_off)
                    binding.deleteSelectAll.text = getString(R.string.select_all)
                }

                binding.tool.title = resources.getQuantityString(R.plurals.selected_total, it.size, it.size)
            }

            mainDeleteList = it
        },
        {
            // Second callback: opens the dialog in create mode (type 0).
            showPlayListDialog(this@PlaylistActivity,0)
        },
        {i: Long, name: String ->
            addSongToList(i, name)
        }, {
            // Fourth callback: enters selection mode by showing the delete bar and hiding the play
            // toolbar if it is showing; backFunc and the delete confirm restore it.
            setMIsShowFrag(true)
            binding.deleteLayout.visibility = View.VISIBLE
            if (App.playerViewModel.isShowPlayToolbarValue()) {
                binding.playToolbar.visibility = View.GONE
                binding.playToolbarLl.visibility = View.GONE
                App.playerViewModel.setShowPlayBar(false)
            }
        })

    /**
     * Builds one PlaylistSongCross per pending song, pairing playlist id i with the song id, and
     * passes them all to the view model in a single call. It then shows a toast, reports the event
     * and closes the activity. If no songs are pending, an empty list is passed and the activity
     * still closes.
     */
    private fun addSongToList(i: Long, name: String) {
        val songs = arrayListOf<PlaylistSongCross>()
        for (song in mAddPlayListSongs) {
            songs.add(PlaylistSongCross(i,song.id))
        }
        mViewModel.addSongsToPlayList(songs)
        ToastUtils.show(this@PlaylistActivity, R.string.add_song_to_playlist)
        // 添加成功事件上报
        BigDataReporter.report(BigDataReporter.EVENT_ID_ADD_SONGS_TO_PLAYLIST)
        finish()
    }

    /**
     * Used by the toolbar back icon, the system back key and the end of a rename. It always
     * restores the play toolbar. Outside delete mode it closes the activity; inside it, it clears
     * the selection header, asks the adapter to leave delete mode and redraws the rows.
     */
    private fun backFunc() {
        setMIsShowFrag(false)
        binding.playToolbar.visibility = View.VISIBLE
        binding.playToolbarLl.visibility = View.VISIBLE
        App.playerViewModel.setShowPlayBar(true)
        if (!mPlaylistAdapter.mIsDelete) {
            finish()
        } else {
            binding.selectAllIv.setImageResource(R.drawable.ic_select_all_off)
            binding.deleteSelectAll.text = getString(R.string.select_all)
            mPlaylistAdapter.backToActivity()
            binding.tool.setTitle(R.string.playlist)
            binding.deleteLayout.visibility = View.GONE
            mPlaylistAdapter.notifyDataSetChanged()
        }
    }
    /**
     * Linear search by exact name that returns the first match's count, or "0" if none matches.
     * setPlaylistData runs it only while mPlayList is empty, so on that path every count is "0"
     * until the songListMap observer rebuilds the list with real counts.
     */
    private fun getCountByName(name:String): String {
        for (data in mPlayList) {
            if (name == data.playlist.playlistName) {
                return data.count
            }
        }
        return "0"
    }

    /**
     * Gathers existing names that contain the base "new playlist" string, then tries base+1,
     * base+2 and so on until one is free. For example, with base1 and base3 taken it returns
     * base2. The loop always ends because the set of names is finite.
     */
    private fun getDefaultName(): String {
        val names = arrayListOf<String>()
        val newPlayListName = getString(R.string.new_playlist)
        for (it in mPlayList) {
            if (it.playlist.playlistName.contains(getString(R.string.new_playlist))) {
                names.add(it.playlist.playlistName)
            }
        }
        var count = 0
        while (true) {
            count++
            if (!names.contains("$newPlayListName$count")) {
                return "$newPlayListName$count"
            }
        }
    }

    /**
     * Registers the observers first, then sets up the toolbar, whose back icon goes through
     * backFunc.
     */
    private fun initView() {
        obsList()
        binding.tool.title = getString(R.string.playlist)
        binding.tool.setNavigationIcon(R.drawable.ic_back)
        binding.tool.setNavigationContentDescription(R.string.scanner_back_to_first_page)
        binding.tool.setNavigationOnClickListener {
            backFunc()
        }
    }

    /**
     * Exact, case-sensitive name match; used to reject duplicate names on create and rename.
     */
    private fun isHasPlaylist(list: ArrayList<PlaylistData>, str:String): Boolean {
        for (playlist in list) {
            if (playlist.playlist.playlistName == str) {
                return true
            }
        }
        return false
    }

    /**
     * The first playDataList emission fills the empty list with a count for each playlist; later
     * emissions only append playlists whose names are missing, each with count "0", and never
     * remove entries. songListMap replaces the whole list.
     */
    private fun obsList() {
        mViewModel.playDataList.observe(this) {
            if (mPlayList.isEmpty()) {
                mPlayList.addAll(setPlaylistData(it))
                if (mPlayList.size == 0) {
                    setNoListView()
                } else {
                    setListView()
                    setRecycleAdapter()
                }
            } else {
                val names = arrayListOf<String>()
                for (playlistData in mPlayList) {
                    names.add(playlistData.playlist.playlistName)
                }
                for (playlist in it) {
                    if (!names.contains(playlist.playlistName)) {
                        mPlayList.add(PlaylistData(Playlist(playlist.id,playlist.playlistName),"0"))
                    }
                }
            }
            mPlaylistAdapter.notifyDataSetChanged()
        }
        // Asks the view model to load the playlist-to-songs map, which the songListMap observer
        // below consumes; onResume asks again except in delete mode.
        mViewModel.getAllPlaylistMap()
        mViewModel.songListMap.observe(this) {map ->
            mPlayList.clear()
            for ((it, songs) in map.entries) {
                (songs as ArrayList<Song>).removeIf {
                    it.isHidden
                }
                mPlayList.add(PlaylistData(it, songs.size.toString()))
            }
            if (mPlayList.size == 0) {
                setNoListView()
            } else {
                setListView()
                setRecycleAdapter()
            }
            mPlaylistAdapter.notifyDataSetChanged()
        }
    }

    override fun onBackPressed() {
        backFunc()
    }

    /**
     * Phones are locked to portrait; tablets and expanded screens follow the sensor. The binding
     * must exist before initView touches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = (if (LayoutHelperUtils.isPad() || LayoutHelperUtils.isExpandState()) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        })
        binding = DataBindingUtil.setContentView(this, R.layout.activity_playlist)
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that onResume reads its "addSongs" extra rather than the one
        // from launch.
        setIntent(intent)
    }

    override fun onResume() {
        // No reload in delete mode: songListMap would clear mPlayList and replace the PlaylistData
        // objects that hold the current selection.
        if (!mPlaylistAdapter.mIsDelete) {
            mViewModel.getAllPlaylistMap()
        }
        // With the extra present, tapping a playlist adds the songs to it; without it, the screen
        // is in browse mode. This is checked again on every resume.
        val selectList = intent.getParcelableArrayListExtra<Song>("addSongs")
        if (selectList != null) {
            mAddPlayListSongs.clear()
            mAddPlayListSongs.addAll(selectList)
            mIsAddSong = true
            mPlaylistAdapter.setIsAddSongs(true)
        } else {
            mIsAddSong = false
            mPlaylistAdapter.setIsAddSongs(false)
        }
        //沉浸式状态栏颜色设置
        ScreenUtils.setDarkSystemBarColors(this)
        super.onResume()
    }

    private fun setListView() {
        binding.songView.visibility = View.VISIBLE
        binding.noListIv.visibility = View.GONE
        binding.noListTv.visibility = View.GONE
        binding.newListTv.visibility = View.GONE
    }


    /**
     * Empty state: shows the "new playlist" prompt and routes taps through ClickHelper to the
     * create dialog.
     */
    private fun setNoListView() {
        binding.newListTv.setOnClickListener {
            ClickHelper.onClick(it) {
                showPlayListDialog(this@PlaylistActivity,0)
            }
        }
        binding.songView.visibility = View.GONE
        binding.noListIv.visibility = View.VISIBLE
        binding.noListTv.visibility = View.VISIBLE
        binding.newListTv.visibility = View.VISIBLE
    }

    private fun setPlaylistData(list: List<Playlist>): ArrayList<PlaylistData> {
        val playlistData = arrayListOf<PlaylistData>()
        for (playlist in list) {
            playlistData.add(PlaylistData(playlist,getCountByName(playlist.playlistName)))
        }
        return playlistData
    }

    /**
     * Runs on every non-empty emission, so the adapter and the three bar listeners are set again
     * each time, replacing the earlier ones.
     */
    private fun setRecycleAdapter() {
        val layoutManager = LinearLayoutManager(this)
        binding.songView.layoutManager = layoutManager
        binding.songView.adapter = mPlaylistAdapter
        // The removeIf predicate both asks the view model to delete each playlist whose name
        // matches and reports the match, so the local list and storage stay in step. Afterwards it
        // clears the adapter's selection state and leaves delete mode directly; if nothing is
        // left, it shows the empty state with the plain title.
        binding.deleteLl.setOnClickListener {
            //用户未选择要删除的歌单时，删除按钮置灰，且未选择的情况删除功能无效
            if (mainDeleteList.size != 0) {
                showDeleteDialog(this@PlaylistActivity, mainDeleteList.size) {
                    for (it in mainDeleteList) {
                        mPlayList.removeIf { playData ->
                            if (playData.playlist.playlistName == it) {
                                mViewModel.removePlayList(playData.playlist)
                            }
                            playData.playlist.playlistName == it
                        }
                    }
                    mPlaylistAdapter.notifyDataSetChanged()

                    mPlaylistAdapter.mIsSelectAll = false
                    mPlaylistAdapter.mDeleteList.clear()
                    mPlaylistAdapter.mIsDelete = false
                    setMIsShowFrag(false)
                    binding.playToolbar.visibility = View.VISIBLE
                    binding.playToolbarLl.visibility = View.VISIBLE
                    App.playerViewModel.setShowPlayBar(true)
                    binding.tool.setTitle(R.string.no_select)
                    binding.deleteLayout.visibility = View.GONE
                    if (mPlayList.isEmpty()) {
                        setNoListView()
                        binding.tool.setTitle(R.string.playlist)
                    }
                }

            }
        }
        // Toggling off clears the adapter's selection and its delete list; toggling on only sets
        // the flag before the refresh below.
        binding.selectAllLl.setOnClickListener {
            if(mPlaylistAdapter.mIsSelectAll) {
                mPlaylistAdapter.mIsSelectAll = false
                mPlaylistAdapter.cancelAllSelect()
                mPlaylistAdapter.mDeleteList.clear()
                binding.selectAllIv.setImageResource(R.drawable.ic_select_all_off)
                binding.deleteSelectAll.text = getString(R.string.select_all)
            } else {
                mPlaylistAdapter.mIsSelectAll = true
                binding.selectAllIv.setImageResource(R.drawable.ic_select_all_on)
                binding.deleteSelectAll.text = getString(R.string.cancel_select_all)
            }

            mPlaylistAdapter.notifyDataSetChanged()
        }
        // Rename needs exactly one selection, which matches the alpha rules in the selection
        // callback.
        binding.renameLl.setOnClickListener {
            if (mainDeleteList.size == 1) {
                showPlayListDialog(this@PlaylistActivity,1)
            }
        }

    }

    /**
     * A bottom sheet-style confirm dialog; the message uses the plural form for mainDeleteSize, so
     * deleting 2 reads as the form for 2. Confirm runs delete, shows a toast, dismisses the dialog
     * and reports the event; cancel only dismisses.
     */
    private fun showDeleteDialog(mContext: Context, mainDeleteSize: Int, delete: () -> Unit) {
        val alertDialog = AlertDialog.Builder(mContext, R.style.alertDialogStyle)
            .setView(R.layout.dialog_song_delete).create()
        val window: Window? = alertDialog.window
        window?.apply {
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                verticalMargin = 0.02f
            }
        }

        alertDialog.show()
        val binding = DataBindingUtil.inflate<DialogSongDeleteBinding>(
            LayoutInflater.from(mContext), R.layout.dialog_song_delete, null, false
        )
        // Called after show, so the freshly inflated binding replaces the view given to setView,
        // and its ok, cancel and test views are the ones on screen.
        alertDialog.setContentView(binding.root)
        val window1 = alertDialog.window
        window1?.setBackgroundDrawableResource(R.color.transparent)

        val quantityString = resources.getQuantityString(R.plurals.confirm_delete_num_song_menu, mainDeleteSize, mainDeleteSize)
        binding.test.text = quantityString

        binding.ok.setOnClickListener {
            delete.invoke()
            ToastUtils.show(this@PlaylistActivity, R.string.delete_success)
            alertDialog.dismiss()

            BigDataReporter.report(BigDataReporter.EVENT_ID_DELETE_PLAYLIST)
        }
        binding.cancel.setOnClickListener {

            alertDialog.dismiss()
        }
    }

    /**
     * type : 0-新建歌单，1-重命名
     */
    private fun showPlayListDialog(mContext: Context,type: Int) {
        val alertDialog =
            AlertDialog.Builder(mContext, R.style.alertDialogStyle).setView(R.layout.dialog_playlist).create()
        val window = alertDialog.window
        window?.apply {
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                verticalMargin = 0.08f
                gravity = Gravity.BOTTOM
            }
        }
        // The views below are looked up after show, once the dialog's content view exists.
        alertDialog.show()
        val window1 = alertDialog.window
        window1?.setBackgroundDrawableResource(R.color.transparent)
        val title = alertDialog.findViewById<TextView>(R.id.title)
        val edName = alertDialog.findViewById<EditText>(R.id.name)
        val sheetCount = alertDialog.findViewById<TextView>(R.id.sheet_count)
        val sheetConfirm = alertDialog.findViewById<TextView>(R.id.ok)
        // Starts non-empty and is replaced by the field's text on every change, so the emptiness
        // checks only fail after the user has cleared the field.
        var inputText = this@PlaylistActivity.getString(R.string.new_playlist)
        val cancleCreate = alertDialog.findViewById<TextView>(R.id.cancle_create)
        when(type) {
            0 -> {
                title.text = this@PlaylistActivity.getString(R.string.create_playlist)
                edName.setText(getDefaultName())
            }
            1 -> {
                title.text = this@PlaylistActivity.getString(R.string.rename)
                // Prefills the field with the single selected name; the loop runs exactly once.
                if (mainDeleteList.size == 1) {
                    for (it in mainDeleteList) {
                        edName.setText(it)
                    }
                }
            }
        }
        // Counter of current length over 30; for example, a 12-character prefilled name shows
        // "12/30".
        sheetCount?.text = edName.text.length.toString() + "/30"
        edName.requestFocus()
        sheetConfirm.setOnClickListener {
            when(type) {
                0 -> {
                    if (inputText.isEmpty()) {
                        ToastUtils.show(it.context, R.string.input_playlist_name)
                    } else if (!(isHasPlaylist(mPlayList,edName.text.toString()))){
                        val lastId = mViewModel.addSongId.value
                        mViewModel.addPlayList(edName.text.toString())

                        // Each successful confirm replaces the observer. A nonzero id other than
                        // the one held before this insert marks the inserted playlist: pending
                        // songs go into it, otherwise the new playlist is opened.
                        mViewModel.addSongId.removeObservers(this@PlaylistActivity)
                        mViewModel.addSongId.observe(this@PlaylistActivity) {
                            if (it != 0L && it != lastId) {
                                if (mIsAddSong) {
                                    addSongToList(it, edName.text.toString())
                                } else {
                                    val intent = Intent(mContext, OnePlayListActivity::class.java)
                                    intent.putExtra("playListId", it)
                                    intent.putExtra("playListName", edName.text.toString())
                                    mContext.startActivity(intent)
                                }
                            }
                        }
                        alertDialog.dismiss()
                    } else {
                        ToastUtils.show(it.context, R.string.same_name_playlist)
                    }

                    // Reported on every confirm tap in create mode, whether or not a playlist was
                    // created.
                    BigDataReporter.report(BigDataReporter.EVENT_ID_CREATE_NEW_PLAYLIST)
                }

                1 -> {
                    if (inputText.isEmpty()) {
                        ToastUtils.show(it.context, R.string.input_playlist_name)
                    } else if (!(isHasPlaylist(mPlayList,edName.text.toString()))) {
                        // Renames the first row marked isSelect, both locally and through the view
                        // model, and clears the adapter's delete list. backFunc then runs the same
                        // exit path as the back button.
                        for (playlistData in mPlayList) {
                            if (playlistData.isSelect) {
                                playlistData.playlist.playlistName = edName.text.toString()
                                playlistData.isSelect = false
                                mPlaylistAdapter.mDeleteList.clear()
                                mViewModel.renamePlayList(playlistData.playlist.id,playlistData.playlist.playlistName)
                                break
                            }
                        }
                        alertDialog.dismiss()
                        backFunc()
                    }  else {
                        ToastUtils.show(it.context, R.string.same_name_playlist)
                    }
                    // 重命名事件上报
                    BigDataReporter.report(BigDataReporter.EVENT_ID_RENAME_PLAYLIST)
                }
            }

        }
        // Closes the dialog without any change.
        cancleCreate.setOnClickListener {
            alertDialog.dismiss()
        }

        // Keeps inputText and the length counter in step with each edit.
        edName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputText = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
                sheetCount?.text = "${inputText.length}/30"
            }
        })
    }
}
