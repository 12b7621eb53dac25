/*
 * Shows the user's favorite songs in a list and lets them play, reorder or pick songs from it. The
 * activity-scoped view model's favorite list is observed, mapped to Song, sorted with the sort
 * order and manual-order settings from PreferenceUtil, and passed to the fragment's one
 * favoriteData list. The adapter, the play-all buttons, the sort dialog and the detail page all
 * read that list. Changes to the two favorite sort settings trigger a re-sort and adapter refresh.
 * Item clicks are sorted by a type code into "play next", a song settings dialog, or the detail
 * page with that song selected.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.Constants
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentFavoriteBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.db.toSong
import com.hihonor.hnmusicplayer.utils.ClickHelper
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.SongsSortUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.utils.swap
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.dialogs.SetOrderDialog
import com.hihonor.hnmusicplayer.view.dialogs.SongsSettingDialog
import com.hihonor.hnmusicplayer.viewmodel.FavoritViewModel
import com.hihonor.hnmusicplayer.viewmodel.adapter.FavoriteRecyclerAdapter

class FavoriteFragment : BottomBarFragment(), SharedPreferences.OnSharedPreferenceChangeListener,
    FavoriteRecyclerAdapter.OnItemClickListener {
    lateinit var favoriteBinding: FragmentFavoriteBinding
    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same instance;
     * lazy delays requireActivity until first use, which happens in onCreateView after attach.
     */
    val mViewModel: FavoritViewModel by lazy {
        ViewModelProvider(requireActivity())[FavoritViewModel::class.java]
    }
    lateinit var mSongsDetailsFragment: SongsDetailsFragment
    /**
     * Kept for the fragment's whole life, including across view recreation; every click handler
     * below reads whatever this list holds at click time.
     */
    private val favoriteData = arrayListOf<Song>()

    /**
     * Called to have the fragment instantiate its user interface view. This will be called between
     * onCreate(Bundle) and onActivityCreated(Bundle).
     * @param inflater The LayoutInflater object that can be used to inflate views in the fragment,
     * @param container This is the parent view that the fragment's UI should be attached to. The fragment should not add the view itself,
     * @param savedInstanceState This is the saved state of the fragment. If the fragment is being re-created from a previous saved state, this is the state.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        favoriteBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_favorite, container, false)
        //settings
        favoriteBinding.favoriteRecyclerView.layoutManager = LinearLayoutManager(context)
        // Passing this registers the fragment as the adapter's OnItemClickListener, so row actions
        // come back through onItemClick.
        val adapter = FavoriteRecyclerAdapter(
            this,
            requireContext(),
            favoriteData,
            PlayingStatusImageUpdateHelper(viewLifecycleOwner)
        )
        favoriteBinding.favoriteRecyclerView.adapter = adapter
        favoriteBinding.sortTypeButton.setOnClickListener {
            // The sort dialog gets the list as currently displayed and sorted.
            ClickHelper.onClick(it) { showOrder(favoriteData) }
        }
        favoriteBinding.playAllButton.setOnClickListener { App.playerViewModel.playAllSongsInList(favoriteData) }
        favoriteBinding.imageMusic.setOnClickListener { v ->
            App.playerViewModel.playAllSongsInList(
                favoriteData
            )
        }
        // Changes are handled in onSharedPreferenceChanged, which filters to the two favorite sort
        // keys.
        PreferenceUtil.registerOnChangedListener(this)
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed. The sort
        // settings are read on each emission, so a new emission always uses the latest settings.
        mViewModel.favoriteSongsDataList.observe(viewLifecycleOwner) { favoriteSongsDataList ->
            favoriteData.swap(SongsSortUtils(getSongs = {
                favoriteSongsDataList.map { it.toSong() }.toMutableList()
            }, getCurrentSort = {
                PreferenceUtil.favoriteSortOrder
            }, getManualIdsConfig = {
                PreferenceUtil.favoriteSortManual
            })
                .sortList())
            // Example: an emission of 3 songs sets the play-all count to 3; the count comes from
            // the emitted list, not from favoriteData.
            favoriteBinding.playAllButton.text =
                getString(R.string.play_all_count, favoriteSongsDataList.size)
            // The size is passed twice: first to choose the plural form, then as the format
            // argument.
            favoriteBinding.playAll.contentDescription = resources
                .getQuantityString(
                    R.plurals.play_all_count_music,
                    favoriteSongsDataList.size,
                    favoriteSongsDataList.size
                )
            adapter.notifyDataSetChanged()
        }
        // Fills the labels before the observer first runs, using the adapter's current count.
        favoriteBinding.playAllButton.text =
            getString(R.string.play_all_count, adapter.itemCount)
        favoriteBinding.playAll.contentDescription = resources.getQuantityString(
            R.plurals.play_all_count_music, adapter.itemCount,
            adapter.itemCount
        )

        favoriteBinding.btnImageMoreAction.setOnClickListener {
            // Called before the detail data is stored and the fragment transaction starts.
            mCallback.solveFavorite()
            // update data for detail page
            val detailsFragment = SongsDetailsFragment()
            // Both the full list and the selected list are favoriteData, so the detail page opens
            // with every favorite selected.
            PersistLargeDataUtils.setAllSongsForSongsDetail(favoriteData)
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(favoriteData)
            val mBundle = Bundle()
            mBundle.putBoolean("bundle_key_back_flag", true)
            // Type 1 and the back flag are read by SongsDetailsFragment from its arguments.
            mBundle.putInt("bundle_key_type", 1)
            detailsFragment.arguments = mBundle

            (activity as MainActivity).showDetailFragment(true, favoriteData.size)
            // Added to the back stack so Back returns from the detail container to this list.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.fragment_detail_container, detailsFragment, "fragment_tag_songs_choice")
                ?.setReorderingAllowed(true)
                ?.addToBackStack(null)
                ?.commit()
        }
        return favoriteBinding.root
    }

    /**
     * Type 0 queues the song to play next, 1 opens its settings dialog, 3 opens the detail page;
     * any other value does nothing.
     */
    override fun onItemClick(type: Int, song: Song) {
        if (type == 0) {
            App.playerViewModel.addSongToNext(song, false)
            ToastUtils.show(requireContext(), R.string.add_to_playlist_next)
        } else if (type == 1) {
            showSongSettingDialog(song)
        } else if (type == 3) {
            mCallback.solveFavorite()
            (activity as MainActivity).solveSelectSize(listOf(song).size)
            // Kept in a field, unlike the more-action path, which uses a local detail fragment.
            mSongsDetailsFragment = SongsDetailsFragment()
            PersistLargeDataUtils.setAllSongsForSongsDetail(favoriteData)
            // Only the clicked song is marked selected, while the page still gets the whole
            // favorite list to choose from.
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(
                arrayListOf(song)
            )
            val mBundle = Bundle()
            mBundle.putBoolean("bundle_key_back_flag", true)
            mBundle.putInt("bundle_key_type", 1)
            mSongsDetailsFragment.arguments = mBundle

            (activity as MainActivity).showDetailFragment()
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.fragment_detail_container,
                    mSongsDetailsFragment,
                    "fragment_tag_songs_choice"
                )
                ?.setReorderingAllowed(true)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Other preference keys, including unrelated ones sent to this shared listener, are
        // ignored.
        if (key == "favorite_sort_order" || key == "favorite_sort_manual") {
            Log.d("sharedPreferenceChanged", "qfz FAVORITE_SORT_ORDER")
            SongsSortUtils(getSongs = {
                favoriteData
            }, getCurrentSort = {
                PreferenceUtil.favoriteSortOrder
            }, getManualIdsConfig = {
                PreferenceUtil.favoriteSortManual
            }).sortList()
            // Redraws every row, since a re-sort can move any item.
            favoriteBinding.favoriteRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    fun showOrder(songList: ArrayList<Song>) {
        val setOrderDialog = SetOrderDialog()
        // The songs go through PersistLargeDataUtils instead of the bundle; only the radio options
        // and flags go in arguments.
        PersistLargeDataUtils.setSongsForOrder(
            songList
        )
        val mBundle = Bundle()
        setOrderDialog.arguments = mBundle
        // arguments now refers to mBundle, so these puts fill the bundle the dialog will read.
        setOrderDialog.arguments?.putParcelableArrayList(
            "bundle_key_radio_items",
            arrayListOf<SetOrderDialog.RadioItem>().apply {
                // Four options are offered: added time, title, artist and play count, each paired
                // with its string resource.
                add(SetOrderDialog.RadioItem(R.string.sort_order_by_added_time, Constants.SORT_ORDER_TYPE.ORDER_BY_FAVORITE_ADDED))
                add(SetOrderDialog.RadioItem(R.string.sort_order_by_song_name, Constants.SORT_ORDER_TYPE.ORDER_BY_TITLE))
                add(SetOrderDialog.RadioItem(R.string.sort_order_by_singer, Constants.SORT_ORDER_TYPE.ORDER_BY_ARTIST))
                add(SetOrderDialog.RadioItem(R.string.sort_order_by_playing_count, Constants.SORT_ORDER_TYPE.ORDER_BY_PLAY_COUNT))
            }
        )
        // Tells the dialog not to show invalid songs for this list.
        setOrderDialog.arguments?.putBoolean("bundle_key_show_invalid_songs", false)
        // The ordinal of DIALOG_FAVOR_FRAGMENT tells the shared dialog which screen opened it.
        setOrderDialog.arguments?.putInt(
            "bundle_key_dialog_type",
            Constants.SortDialogType.DIALOG_FAVOR_FRAGMENT.ordinal
        )
        setOrderDialog.show(childFragmentManager, "Dialog Fragment")
    }

    fun showSongSettingDialog(song: Song) {
        val songsSettingDialog = SongsSettingDialog()
        val mBundle = Bundle()
        songsSettingDialog.arguments = mBundle
        // The dialog reads the song from its arguments under the key "song".
        songsSettingDialog.arguments?.putParcelable("song", song)
        songsSettingDialog.show(childFragmentManager, "Dialog Fragment")
    }
}
