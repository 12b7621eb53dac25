/*
 * Shows the song library as a list, with a song count, play-all, sort, scan and multi-select
 * actions. The activity-scoped SongsViewModel's song list is observed. Each emission is converted
 * to songs, sorted with SongsSortUtils and swapped into songList, the same list object given to
 * the adapter. The count labels, the empty state and the adapter are then refreshed. Changes to
 * the sort preferences re-sort that list. Before a details fragment or the order dialog opens, the
 * songs are stored through PersistLargeDataUtils rather than passed in a Bundle.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE
import com.hihonor.hnmusicplayer.databinding.FragmentSongsBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.toSongs
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.SongsSortUtils
import com.hihonor.hnmusicplayer.utils.swap
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.activities.ScannerActivity
import com.hihonor.hnmusicplayer.view.dialogs.SetOrderDialog
import com.hihonor.hnmusicplayer.view.dialogs.SongsSettingDialog
import com.hihonor.hnmusicplayer.viewmodel.SongsViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.SongsRecyclerAdapter

class SongsFragment : BottomBarFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    SongsRecyclerAdapter.OnItemClickListener {

    private lateinit var songsBinding: FragmentSongsBinding
    /**
     * Scoped to the activity, so fragments of the same activity get the same instance; it is
     * created on first access.
     */
    val mViewModel: SongsViewModel by lazy {
        ViewModelProvider(requireActivity())[SongsViewModel::class.java]
    }
    /**
     * Its contents are replaced with swap rather than the field being reassigned, so the adapter,
     * the click handlers and the dialogs all keep referring to this one object.
     */
    private val songList = ArrayList<Song>()

    /**
     * Assigned only when a details view is opened; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSongsDetailsFragment: SongsDetailsFragment

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        songsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_songs, container, false)

        songsBinding.sortTypeButton.setOnClickListener {
            ClickHelper.onClick(it) {
                showOrder(songList)
            }
        }
        songsBinding.songsRecyclerView.layoutManager = LinearLayoutManager(context)

        val playingStatusImageUpdateHelper = PlayingStatusImageUpdateHelper(viewLifecycleOwner)
        val songsRecyclerAdapter =
            SongsRecyclerAdapter(this, requireContext(), songList, playingStatusImageUpdateHelper)
        songsBinding.songsRecyclerView.adapter = songsRecyclerAdapter
        songsBinding.playAllButton.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        songsBinding.imageMusic.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        mViewModel.getSongList().observe(viewLifecycleOwner) {
            // The sorter gets one lambda supplying the emitted data as songs and one for the
            // manual-sort preference. Example: if the view model emits five rows, songList holds
            // those five songs in sorted order, and the button and description both report 5.
            songList.swap(
                SongsSortUtils(
                    { it.toSongs().toMutableList() }
                ) { PreferenceUtil.songsSortManual }.sortList()
            )

            songsBinding.playAllButton.text =
                getString(R.string.play_all_count, songList.size)
            songsBinding.playAll.contentDescription = resources.getQuantityString(
                R.plurals.play_all_count_music,
                songList.size, songList.size
            )
            showResourceExist()
            songsRecyclerAdapter.notifyDataSetChanged()
        }

        // From here on, onSharedPreferenceChanged can run and re-sort songList whenever one of the
        // sort keys changes.
        PreferenceUtil.registerOnChangedListener(this)

        // Gives the label and description a value from the adapter's current item count before the
        // observer first updates them.
        songsBinding.playAllButton.text =
            getString(R.string.play_all_count, songsRecyclerAdapter.itemCount)
        songsBinding.playAll.contentDescription = resources.getQuantityString(
            R.plurals.play_all_count_music,
            songsRecyclerAdapter.itemCount, songsRecyclerAdapter.itemCount
        )
        songsBinding.btnImageMoreAction.setOnClickListener {
            // Here both the full list and the selected set are songList, so every song starts out
            // selected; the item-click path selects only one song.
            mCallback.solveSong()
            mSongsDetailsFragment = SongsDetailsFragment()
            PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(songList)
            val detailsBundle = Bundle()
            detailsBundle.putBoolean("bundle_key_back_flag", true)
            mSongsDetailsFragment.arguments = detailsBundle
            (activity as MainActivity).showDetailFragment(true, songList.size)
            // The safe calls skip the transaction when the fragment has no activity. The
            // replacement is added to the back stack so that Back returns to this list.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                    R.id.fragment_detail_container,
                    mSongsDetailsFragment, "fragment_tag_songs_choice"
                )
                ?.setReorderingAllowed(true)
                ?.addToBackStack(null)
                ?.commit()
        }
        initScanLocalSongLayout()
        return songsBinding.root
    }

    // 0: play next, 1: song settings, 3: open details
    override fun onItemClick(position: Int, song: Song) {
        // position is an action code chosen by the adapter, not a list index. Any other value,
        // including 2, does nothing.
        when (position) {
            0 -> {
                App.playerViewModel.addSongToNext(song, false)
                ToastUtils.show(requireContext(), R.string.add_to_playlist_next)
            }
            1 -> {
                showSongSettingDialog(song)
            }
            3 -> {
                // Same sequence as the more-action button, except that the selection size is set
                // to 1 and only the tapped song is marked as selected.
                mCallback.solveSong()
                (activity as MainActivity).solveSelectSize(listOf(song).size)
                mSongsDetailsFragment = SongsDetailsFragment()
                PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
                PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(arrayListOf(song))
                val detailsBundle = Bundle()
                detailsBundle.putBoolean("bundle_key_back_flag", true)
                mSongsDetailsFragment.arguments = detailsBundle
                (activity as MainActivity).showDetailFragment()
                // Unlike the more-action button, this commits through parentFragmentManager rather
                // than the activity's supportFragmentManager.
                parentFragmentManager.beginTransaction()
                    .replace(
                        R.id.fragment_detail_container,
                        mSongsDetailsFragment,
                        "fragment_tag_songs_choice"
                    )
                    .setReorderingAllowed(true)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Only these three keys trigger a re-sort and refresh; all other preference changes are
        // ignored.
        when (key) {
            "song_sort_order",
            "songs_sort_manual",
            "sort_invalid_songs" -> {
                // The supplier hands over songList itself instead of fresh view-model data, and
                // the list returned by sortList is not used here.
                SongsSortUtils(
                    { songList }
                ) { PreferenceUtil.songsSortManual }.sortList()
                songsBinding.songsRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    fun initScanLocalSongLayout() {
        // Does nothing while the scan view is hidden or gone, so its text and click handler are
        // only set when it is visible.
        if (songsBinding.scanLocalSong.visibility != View.VISIBLE) return
        songsBinding.scanLocalSong.text = resources.getString(R.string.scan_local_songs)
        songsBinding.scanLocalSong.setOnClickListener {
            startActivity(Intent(activity, ScannerActivity::class.java))
        }
    }

    /**
     * The parameter shadows the field of the same name; the sort button passes that field.
     */
    fun showOrder(songList: ArrayList<Song>) {
        val setOrderDialog = SetOrderDialog()
        // The dialog receives the songs through PersistLargeDataUtils, not through its arguments
        // Bundle.
        PersistLargeDataUtils.setSongsForOrder(songList)
        setOrderDialog.arguments = Bundle()
        setOrderDialog.arguments?.apply {
            // Four choices, each pairing a label resource with a SORT_ORDER_TYPE value: date
            // added, title, artist and manual.
            putParcelableArrayList(
                "bundle_key_radio_items", arrayListOf(
                    SetOrderDialog.RadioItem(
                        R.string.sort_order_by_added_time,
                        SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED
                    ),
                    SetOrderDialog.RadioItem(
                        R.string.sort_order_by_song_name,
                        SORT_ORDER_TYPE.ORDER_BY_TITLE
                    ),
                    SetOrderDialog.RadioItem(
                        R.string.sort_order_by_singer,
                        SORT_ORDER_TYPE.ORDER_BY_ARTIST
                    ),
                    SetOrderDialog.RadioItem(
                        R.string.sort_order_manually,
                        SORT_ORDER_TYPE.ORDER_BY_MANUAL
                    )
                )
            )
        }
        // Also tells the dialog to offer its invalid-songs option.
        setOrderDialog.arguments?.putBoolean(
            "bundle_key_show_invalid_songs", true
        )
        setOrderDialog.show(childFragmentManager, "Dialog Fragment")
    }

    fun showResourceExist() {
        // An empty list shows the not-exists view and hides the list. Any song at all, such as a
        // count of 1, shows the list instead.
        if (songList.size > 0) {
            songsBinding.resourceExists.visibility = View.VISIBLE
            songsBinding.resourceNotExists.visibility = View.GONE
        } else {
            songsBinding.resourceExists.visibility = View.GONE
            songsBinding.resourceNotExists.visibility = View.VISIBLE
        }
    }

    fun showSongSettingDialog(song: Song) {
        val songsSettingDialog = SongsSettingDialog()
        songsSettingDialog.arguments = Bundle()
        // The song travels as a Parcelable under the key "song", which SongsSettingDialog has to
        // read with the same key.
        songsSettingDialog.arguments?.putParcelable("song", song)
        songsSettingDialog.show(childFragmentManager, "Dialog Fragment")
    }

}
