/*
 * Asks the user to confirm deleting the songs held in PersistLargeDataUtils and, on confirmation,
 * removes them from the playlist and player view models and updates any open playlist screen or
 * detail fragment. onCreateView must run before a click, because it copies the selection and
 * removal callback into mSongs and deleteFunc. onStart then shapes the window into a full-width
 * sheet at the bottom of the screen.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogConfirmBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.OnePlayListActivity
import com.hihonor.hnmusicplayer.view.fragments.AlbumDetailFragment
import com.hihonor.hnmusicplayer.view.fragments.ArtistDetailFragment
import com.hihonor.hnmusicplayer.view.fragments.FolderDetailFragment

class DeleteSongsDialog : DialogFragment() {
    private lateinit var binding: DialogConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Clearing first matters because mSongs lives as long as the fragment instance, so a
        // recreated view would otherwise add the same songs a second time.
        mSongs.clear()
        mSongs.addAll(PersistLargeDataUtils.selectedSongsForDelete)
        deleteFunc = PersistLargeDataUtils.removeFuncForDeleteSongsDialog

        binding = DialogConfirmBinding.inflate(inflater, container, false)
        // The size is passed twice: once to pick the plural form and once as the format argument,
        // so 1 song selects the singular text and 3 songs select the plural text showing "3".
        binding.title.text = resources.getQuantityString(R.plurals.delete_song_from_play_list_confirm_main_msg, mSongs.size, mSongs.size)
        binding.describe.text = getString(R.string.delete_song_from_play_list_confirm_sub_msg)
        binding.cancelButton.text = getString(R.string.cancel)
        binding.confirmButton.text = getString(R.string.delete)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // The playlist model is given only media ids, while the player model gets the full
            // Song objects.
            App.getPlaylistViewModel().removeSongsByMediaId(mSongs.map { it.mediaId })
            App.getPlayerViewModel().removeSongs(mSongs)
            // Class.toString() yields "class " plus the fully qualified name, so this matches any
            // host activity whose class name contains that text, and only then is the cast below
            // attempted.
            if (requireActivity().javaClass.toString().contains("OnePlayListActivity")) {
                (activity as OnePlayListActivity).setObsList()
            }
            // Runs the callback copied from PersistLargeDataUtils, or the no-op default if none
            // was stored.
            deleteFunc(mSongs)
            dismiss()

            // Each detail fragment is found by its tag, and the safe cast skips it if it is
            // missing or of another type, so zero to three of them are told which songs to drop.
            parentFragmentManager.findFragmentByTag("fragment_tag_album_detail")?.apply {
                (this as? AlbumDetailFragment)?.removeFuncForDetailsFragment(mSongs)
            }
            parentFragmentManager.findFragmentByTag("fragment_tag_artist_detail")?.apply {
                (this as? ArtistDetailFragment)?.removeFuncForDetailsFragment(mSongs)
            }
            parentFragmentManager.findFragmentByTag("fragment_tag_folder_detail")?.apply {
                (this as? FolderDetailFragment)?.removeFuncForDetailsFragment(mSongs)
            }
        }
        return binding.root
    }

    override fun onStart() {
        dialog?.window?.apply {
            // The transparent background lets only the inflated layout's own drawing show, and
            // setDimAmount(0.2f) darkens the content behind by 20%.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // attributes returns the window's own LayoutParams object, which is edited in place
            // here.
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            setDimAmount(0.2f)
        }
        super.onStart()
    }

    companion object {
        val TAG: String = DeleteSongsDialog::class.java.simpleName
    }

    /**
     * Holds this dialog's private copy of the selection, so later changes to the shared list in
     * PersistLargeDataUtils do not alter what a click removes.
     */
    private val mSongs = mutableListOf<Song>()

    /**
     * The no-op default means a call is harmless even if no callback was ever stored.
     */
    private var deleteFunc: (List<Song>) -> Unit = { _ -> }
}
