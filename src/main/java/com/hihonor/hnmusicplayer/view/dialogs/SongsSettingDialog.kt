/*
 * Shows a bottom-anchored action dialog for one song, read from the arguments under "song". The
 * actions are play next, toggle favorite, hide and delete. onCreate must load mSong before
 * onCreateView binds the title and buttons. Hide and delete store the song and deleteFunc in
 * PersistLargeDataUtils, open a follow-up dialog on the parent fragment manager, then dismiss this
 * one. Call setDeleteFunc before those buttons are tapped, or the no-op default is passed on.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogSongSettingBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.helper.MusicServiceHelper

class SongsSettingDialog : DialogFragment() {
    private lateinit var binding: DialogSongSettingBinding
    private lateinit var mSong: Song
    /**
     * The no-op default means the follow-up dialogs always receive a callable, even when
     * setDeleteFunc was never called.
     */
    private var deleteFunc: (Any) -> Unit = { _ -> }


    companion object {
        val TAG: String = SongsSettingDialog::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up uses the typed getParcelable overload, while older versions use the
        // untyped one. The trailing !! throws if there are no arguments or no "song" entry.
        mSong = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "song",
                Song::class.java
            )
        } else {
            arguments?.getParcelable("song")
        }!!
    }
    override fun onCreateView(inflater :LayoutInflater, container : ViewGroup?, savedInstanceState: Bundle?) : View {
        val addFavoritesStr = getString(R.string.cancel_favorite)
        val cancelFavorite = getString(R.string.add_to_my_favor)
        binding = DialogSongSettingBinding.inflate(inflater, container, false)
        binding.title.text = mSong.title
        // The label follows the current state: a favorite song shows the cancel_favorite text, any
        // other song shows add_to_my_favor.
        if (mSong.isFavorite) {
            binding.addFavorite.text = addFavoritesStr
        } else {
            binding.addFavorite.text = cancelFavorite
        }
        binding.playNext.setOnClickListener {
            App.playerViewModel.addSongToNext(mSong, false)
            ToastUtils.show(requireContext(), R.string.add_to_playlist_next)
            dismiss()
        }
        binding.addFavorite.setOnClickListener {
            val isFav: Boolean
            // The view model is updated first, then mSong.isFavorite is flipped so the local flag
            // matches what was just applied.
            if(mSong.isFavorite)
            {   isFav = false
                App.playlistViewModel.removeSongsFromFav(mSong)
                ToastUtils.show(requireContext(), R.string.cancel_favorite)
            }else{
                isFav = true
                App.playlistViewModel.addSongsToFav(mSong)
                ToastUtils.show(requireContext(), R.string.add_to_fav_list)
            }
            mSong.isFavorite = isFav
            // The service is told to refresh its favorite state only when this song is the one
            // currently playing.
            if(App.playerViewModel.currentSong == mSong){
                MusicServiceHelper.updateFavorite()
            }
            dismiss()
        }
        binding.hide.setOnClickListener {
            showHideSongDialog()
            dismiss()
        }
        binding.delete.setOnClickListener {
            showDeleteSongDialog()
            dismiss()
        }

        return binding.root
    }

    override fun onStart() {
        // Full-width dialog anchored to the bottom of the screen
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window's attributes object is edited in place, and the dim amount of 0.58
            // darkens the content behind the dialog.
            val layoutParams: WindowManager.LayoutParams = it.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.dimAmount = 0.58f
        }
        super.onStart()
    }

    fun setDeleteFunc(delete: (Any) -> Unit) {
        deleteFunc = delete
    }

    /**
     * The single-song list and callback are stored before show is called, so both are set by the
     * time the new dialog is created.
     */
    fun showDeleteSongDialog(){
        val dialog = DeleteSongsDialog()
        PersistLargeDataUtils.setSelectedSongsForDelete(arrayListOf(mSong))
        PersistLargeDataUtils.setRemoveFuncForDeleteSongsDialog(deleteFunc)
        dialog.show(parentFragmentManager, "DeleteSongsDialog")
    }

    fun showHideSongDialog(){
        val dialog = HideSongsDialog()
        PersistLargeDataUtils.setSelectedSongsForHide(arrayListOf(mSong))
        // Hiding passes on the same deleteFunc that is used for deletion.
        PersistLargeDataUtils.setRemoveFuncForHideSongsDialog(deleteFunc)
        dialog.show(parentFragmentManager, "HideSongsDialog")
    }
}
