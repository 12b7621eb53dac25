/*
 * Shows one artist's songs, with play-all, per-song actions and a jump to a multi-select song
 * screen. onCreate reads the artist data from the shared holder in PersistLargeDataUtils and reads
 * the back flag from the arguments. onCreateView then fills the header, copies the songs into
 * songList and attaches the adapter, which is built lazily. onResume registers system back
 * handling, which takes the same branch as the on-screen back button. After songs are deleted
 * elsewhere, removeFuncForDetailsFragment trims the shared artist list, stores it back, and then
 * refreshes the adapter and the counts.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentArtistDetailBinding
import com.hihonor.hnmusicplayer.model.data.ArtistListData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.view.dialogs.SongsSettingDialog
import com.hihonor.hnmusicplayer.viewmodel.adapter.ArtistDetailAdapter

class ArtistDetailFragment : Fragment(), ArtistDetailAdapter.OnItemClickListener{

    private var artistListData: ArtistListData? = null
    private lateinit var artistsDetailBinding: FragmentArtistDetailBinding
    private var isBackActivity: Boolean = false
    /**
     * Copy of the artist's songs that play-all and the details screen receive; it is a fragment
     * field, so it outlives view recreation and must be refilled each time.
     */
    private val songList = ArrayList<Song> ()
    /**
     * Built on first access from the artist's song list; it throws if that list is null, so
     * onCreateView returns before reaching it in that case. Its helper follows the fragment's own
     * lifecycle, so the same adapter stays valid when the view is recreated.
     */
    val adapter by lazy {
        ArtistDetailAdapter(this, artistListData?.songs!!,
            PlayingStatusImageUpdateHelper(this))
    }
    /**
     * Kept so onResume can remove the earlier callback before adding a new one; otherwise every
     * resume would stack one more back handler.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        artistListData = PersistLargeDataUtils.artistDataForDetail
        // getBoolean itself returns false when the key is absent, so this `!!` throws only when no
        // arguments Bundle was set at all.
        isBackActivity = arguments?.getBoolean("bundle_key_back_flag")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        artistsDetailBinding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_artist_detail, container, false)
        ArtistUtils.setArtistName(artistsDetailBinding.artistsName, artistListData?.name)
        // The header uses the artist's stored count field. A null artist leaves the text null, so
        // the view shows nothing.
        artistsDetailBinding.songNumber.text = artistListData?.let { artistData ->
            val count = artistData.count
            resources.getQuantityString(R.plurals.total_count_of_songs, count, count)
        }
        artistsDetailBinding.backButton.setOnClickListener{
            if (isBackActivity) {
                backToActivity()
            } else {
                backToFragment()
            }
        }
        // Cleared first because the view can be recreated, for example when this screen returns
        // from the back stack; without clearing, the songs would be added twice.
        songList.clear()
        // Returning here skips the adapter and button setup, so the lazy adapter, which would
        // throw on a null list, is never touched.
        if (artistListData?.songs == null) {
            Log.e(TAG, "There is no songs of artist!")
            return artistsDetailBinding.root
        }
        songList.addAll(artistListData?.songs!!)
        val layoutManager = LinearLayoutManager(context)
        artistsDetailBinding.fragmentCommon.commonRecyclerView.apply {
            setLayoutManager(layoutManager)
        }
        // The first access to adapter builds it here. With 12 songs, both the button text and the
        // accessibility label receive 12.
        val count = adapter.itemCount
        artistsDetailBinding.fragmentCommon.playAllButton.text =
            getString(R.string.play_all_count, count)
        artistsDetailBinding.fragmentCommon.playAll.contentDescription =
            resources.getQuantityString(R.plurals.play_all_count_music, count, count)
        artistsDetailBinding.fragmentCommon.imageMusic.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        // 播放所有
        artistsDetailBinding.fragmentCommon.playAllButton.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        artistsDetailBinding.fragmentCommon.commonRecyclerView.adapter = adapter
        // Opens multi-select with every song of the artist both listed and preselected.
        artistsDetailBinding.fragmentCommon.btnImageMoreAction.setOnClickListener {
            val songsDetailsFragment = SongsDetailsFragment()
            PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(songList)
            val bundle = Bundle()
            bundle.putBoolean("bundle_key_back_flag", false)
            songsDetailsFragment.arguments = bundle
            (activity as MainActivity).showDetailFragment(true, songList.size)
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_detail_container,
                    songsDetailsFragment)
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .commit()
        }
        solveBottomLayout()
        return artistsDetailBinding.root
    }

    override fun onResume() {
        super.onResume()
        // 在onResume方法中添加回调
        backPressedCallback?.remove()
        // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when this view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 在这里处理返回按钮的逻辑
                if (isBackActivity) {
                    backToActivity()
                } else {
                    backToFragment()
                }
            }
        }.also { backPressedCallback = it })
    }

    /**
     * position is an action code from the adapter, not a row index. Code 0 queues the song next, 1
     * opens the settings dialog, and 3 opens multi-select with only this song preselected. Any
     * other value, including 2, does nothing.
     */
    override fun onItemClick(position: Int, song: Song) {
        when (position) {
            0 -> {
                App.playerViewModel.addSongToNext(song, false)
                ToastUtils.show(requireContext(), R.string.add_to_playlist_next)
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
                    .replace(
                        R.id.fragment_detail_container,
                        songsDetailsFragment
                    )
                    .setReorderingAllowed(true)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    fun backToActivity() {
        (activity as MainActivity).backMain()
    }

    fun backToFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Removes each given song from the artist's own list in place, which requires that list to be
     * an ArrayList. The list is then written back to the shared holder, so a later onCreate sees
     * the reduced list.
     */
    fun removeFuncForDetailsFragment(songs: List<Song>) {
        for (song in songs) {
            (artistListData?.songs as ArrayList<Song>).remove(song)
        }
        PersistLargeDataUtils.setArtistDataForDetail(artistListData!!)
        // The adapter is handed the removed songs, not the remaining ones.
        adapter.updateData(songs)
        updateSongsCountForView()
    }

    /**
     * The song travels to the dialog as a Parcelable argument under the key "song".
     */
    fun showSongSettingDialog(song: Song) {
        val songSettingDialog = SongsSettingDialog()
        songSettingDialog.arguments = Bundle()
        songSettingDialog.arguments?.putParcelable("song", song)
        songSettingDialog.show(parentFragmentManager, "Dialog Fragment")
    }

    /**
     * Leaves multi-select mode and shows the player toolbar again; it runs at the end of every
     * successful onCreateView.
     */
    fun solveBottomLayout() {
        // 退出多选模式 恢复底层视图
        (activity as MainActivity).setMIsShowFrag(false)
        (activity as MainActivity).cancelEdit()
        App.playerViewModel.showPlayToolbar()
    }

    companion object {
        val TAG: String = ArtistDetailFragment::class.java.simpleName
    }

    fun updateSongsCountForView() {
        // Stops here when the fragment is detached, since requireContext and resources would
        // throw.
        if (!isAdded){
            return
        }
        songList.clear()
        // Re-syncs the copy so that play-all no longer includes the removed songs.
        songList.addAll(artistListData?.songs!!)
        artistListData?.songs?.size?.let {
            artistsDetailBinding.songNumber.text = requireContext().resources.getQuantityString(R.plurals.num_song, it, it)
        }
        // Uses the adapter's count. After 3 of 10 songs are removed, the button text and the
        // accessibility label receive 7, assuming updateData has already shrunk the adapter.
        artistsDetailBinding.fragmentCommon.playAllButton.text = getString(R.string.play_all_count, adapter.itemCount)
        artistsDetailBinding.fragmentCommon.playAll.contentDescription =resources.getQuantityString(R.plurals.play_all_count_music, adapter.itemCount, adapter.itemCount)
    }

}
