/*
 * Shows one album's songs, read from the shared PersistLargeDataUtils holder at creation, with
 * name, artist, song count, cover and play controls. onCreate takes the album and a back flag,
 * onCreateView builds the list and wires the buttons, and onResume registers the system back
 * handler. Both back paths use the flag to choose between leaving to the activity and popping the
 * fragment stack. songList copies the album's songs for the play and multi-select actions, and
 * deletions go through removeFuncForDetailsFragment, which keeps the album, songList and the
 * counts in step.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentAlbumDetailBinding
import com.hihonor.hnmusicplayer.model.data.AlbumListData
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.MusicUtils
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.PlayingStatusImageUpdateHelper
import com.hihonor.hnmusicplayer.view.activities.MainActivity
import com.hihonor.hnmusicplayer.viewmodel.adapter.AlbumDetailAdapter

class AlbumDetailFragment : Fragment(), AlbumDetailAdapter.OnItemClickListener {
    private lateinit var albumDetailBinding: FragmentAlbumDetailBinding
    private lateinit var adapter: AlbumDetailAdapter
    private var albumData: AlbumListData? = null
    private var isBackActivity: Boolean = false
    /**
     * Play buttons and the multi-select screen read this list when clicked, so refilling it in
     * onCreateView and updateSongsCountForView is what keeps those actions current.
     */
    private val songList = arrayListOf<Song>()
    private var backPressedCallback: OnBackPressedCallback? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        albumData = PersistLargeDataUtils.albumDataForDetail
        // The fragment must be created with an arguments bundle, or the !! throws; a missing key
        // reads as false.
        isBackActivity = arguments?.getBoolean("bundle_key_back_flag")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        albumDetailBinding =
            DataBindingUtil.inflate(
                inflater, R.layout.fragment_album_detail, container, false
            )

        albumDetailBinding.backButton.setOnClickListener {
            if (isBackActivity) {
                // 返回到Activity
                backToActivity()
            } else {
                // 返回上一个Fragment
                backToFragment()
            }
        }
        val layoutManager = LinearLayoutManager(context)
        albumDetailBinding.fragmentCommon.commonRecyclerView.layoutManager = layoutManager

        // With no songs or no album id the bare layout is returned, so no adapter is set and the
        // play buttons get no listeners.
        if (albumData?.songs == null || albumData?.albumId == null) {
            return albumDetailBinding.root
        }

        // The cast throws ClassCastException unless the stored songs list is an ArrayList at
        // runtime.
        val data: ArrayList<Song> = albumData!!.songs as ArrayList<Song>
        adapter = AlbumDetailAdapter(
            this,
            data,
            parentFragmentManager,
            PlayingStatusImageUpdateHelper(viewLifecycleOwner)
        )

        // The adapter's count drives both labels; with 12 items the button shows 12 and the plural
        // form for 12 is chosen.
        val size = adapter.getItemCount()
        albumDetailBinding.fragmentCommon.playAllButton.text =
            getString(R.string.play_all_count, size)

        albumDetailBinding.fragmentCommon.playAll.contentDescription =
            resources.getQuantityString(R.plurals.play_all_count_music, size, size)
        // 播放专辑(点击歌曲图片播放)
        albumDetailBinding.fragmentCommon.imageMusic.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)
        }
        // 播放专辑(Play all)
        albumDetailBinding.fragmentCommon.playAllButton.setOnClickListener {
            App.playerViewModel.playAllSongsInList(songList)

        }
        albumDetailBinding.fragmentCommon.commonRecyclerView.adapter = adapter
        albumDetailBinding.albumName.text = albumData?.albumName
        // This first count comes from the stored songsNumber, while updateSongsCountForView later
        // uses the real list size and a different plural resource.
        albumDetailBinding.albumNumber.text = albumData?.let {
            requireContext().resources.getQuantityString(
                R.plurals.total_count_of_songs, it.songsNumber, it.songsNumber
            )
        }
        ArtistUtils.setArtistName(albumDetailBinding.artName, albumData?.artistName)

        // The first song is passed along, or null if the list is empty.
        MusicUtils.loadAlbumImage(
            albumDetailBinding.imageAlbum,
            albumData!!.albumId!!,
            albumData!!.songs!!.firstOrNull()
        )
        songList.clear()
        songList.addAll(albumData!!.songs!!)
        // 点击专辑歌曲列表底部more多选
        albumDetailBinding.fragmentCommon.btnImageMoreAction.setOnClickListener {
            val songsDetailsFragment = SongsDetailsFragment()
            // Every album song is both the candidate list and preselected, so the multi-select
            // screen opens with all of them chosen.
            PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(songList)
            val bundle = Bundle()
            bundle.putBoolean("bundle_key_back_flag", false)
            songsDetailsFragment.arguments = bundle
            (activity as MainActivity).showDetailFragment(true, songList.size)
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_detail_container, songsDetailsFragment)
                .setReorderingAllowed(true).addToBackStack(null).commit()
        }
        solveBottomLayout()
        return albumDetailBinding.root
    }

    /**
     * Only click code 3 is handled; the full album is passed as candidates but only the clicked
     * song is preselected, so the select count is 1.
     */
    override fun onItemClick(click: Int, song: Song) {
        if (click == 3) {
            //点击专辑歌曲列表more
            (activity as MainActivity).solveSelectSize(listOf(song).size)
            (activity as MainActivity).showDetailFragment()
            val songsDetailsFragment = SongsDetailsFragment()
            PersistLargeDataUtils.setAllSongsForSongsDetail(songList)
            PersistLargeDataUtils.setIsSelectedSongsForSongsDetail(arrayListOf(song))
            val bundle = Bundle()
            bundle.putBoolean("bundle_key_back_flag", false)
            songsDetailsFragment.arguments = bundle
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_detail_container, songsDetailsFragment)
                .setReorderingAllowed(true).addToBackStack(null).commit()

        }
    }

    override fun onResume() {
        super.onResume()
        // 处理返回键
        backPressedCallback?.remove()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                if (isBackActivity) {
                    // 返回到Activity
                    backToActivity()
                } else {
                    // 返回上一个Fragment
                    backToFragment()
                }

            }
        }.also { backPressedCallback = it })
    }

    fun backToActivity() {
        (activity as MainActivity).backMain()
    }

    fun backToFragment() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Songs are removed from the album by equality, the album is written back to the holder, the
     * adapter gets the removed songs, and the counts are redrawn; deleting 2 of 10 songs leaves 8
     * in every label.
     */
    fun removeFuncForDetailsFragment(songs: List<Song>) {
        val listDelete = songs
        for (song in listDelete) {
            (albumData?.songs as ArrayList<Song>).remove(song)
        }
        PersistLargeDataUtils.setAlbumDataForDetail(albumData!!)
        adapter.updateData(songs)
        updateSongsCountForView()
    }

    /**
     * Run at the end of onCreateView to leave the activity's detail and edit state and bring back
     * the player toolbar.
     */
    fun solveBottomLayout() {
        (activity as MainActivity).mIsShowFrag = false
        (activity as MainActivity).cancelEdit()
        App.playerViewModel.showPlayToolbar()
    }

    fun updateSongsCountForView() {
        // Skipped once the fragment is detached, since resources and getString need an attached
        // fragment.
        if (!isAdded) {
            return
        }
        // Refilling from the album keeps the play buttons from replaying deleted songs.
        songList.clear()
        songList.addAll(
            albumData!!.songs!!
        )
        albumDetailBinding.albumNumber.text = resources.getQuantityString(
            R.plurals.num_song,
            albumData!!.songs!!.size,
            albumData!!.songs!!.size
        )

        albumDetailBinding.fragmentCommon.playAllButton.text =
            getString(R.string.play_all_count, albumData!!.songs!!.size)

        albumDetailBinding.fragmentCommon.playAll.contentDescription =
            resources.getQuantityString(
                R.plurals.play_all_count_music,
                albumData!!.songs!!.size,
                albumData!!.songs!!.size
            )
    }

    companion object {
        val TAG: String = AlbumDetailFragment::class.java.simpleName
    }
}
