/*
 * Confirms deleting all songs of the chosen artists or albums. When the view is built, it copies
 * the song selection from PersistLargeDataUtils and reads the kind of item and the count from its
 * arguments, which choose the plural title. Confirm deletes the copied songs by media ID through
 * App.playlistViewModel, tells whichever edit fragment is present to go back, and dismisses.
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
import com.hihonor.hnmusicplayer.view.fragments.ArtistEditFragment
import com.hihonor.hnmusicplayer.view.fragments.DetailEditFragment

class DeleteArtistsOrAlbumsDialog : DialogFragment() {

    companion object {
        val TAG: String = DeleteArtistsOrAlbumsDialog::class.java.simpleName
    }

    /**
     * Owned by this dialog; it is a copy of the shared selection taken in onCreateView.
     */
    private val mSongs: MutableList<Song> = mutableListOf()
    private lateinit var binding: DialogConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cleared first so that a rebuilt view does not add the selection a second time.
        mSongs.clear()
        mSongs.addAll(PersistLargeDataUtils.selectedSongsForDelete)
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        // Missing arguments give 0 for both values, which means the artist title with a count of
        // 0.
        val deleteType = arguments?.getInt("bundle_key_delete_type") ?: 0
        val count = arguments?.getInt("bundle_key_delete_size") ?: 0
        // 0 表示删除歌手，其他值表示删除专辑
        binding.title.text = if (deleteType == 0) {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 picks the plural form and shows "3".
            resources.getQuantityString(
                    R.plurals.delete_artist_confirm_main_msg,
                    count,
                    count
            )
        } else {
            resources.getQuantityString(
                    R.plurals.delete_album_confirm_main_msg,
                    count,
                    count
            )
        }
        // The title alone carries the message, so the description line is hidden.
        binding.describe.visibility = View.GONE
        binding.cancelButton.text = getString(R.string.cancel)
        binding.confirmButton.text = getString(R.string.delete)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // Deletes by the copied media IDs; an empty selection sends an empty list.
            App.playlistViewModel.deleteSongsByMediaId(mSongs.map { song -> song.mediaId })
            (parentFragmentManager.findFragmentByTag("fragment_tag_artist_choice") as? ArtistEditFragment)?.run {
                backToActivity()
            }
            (parentFragmentManager.findFragmentByTag("fragment_tag_album_choice") as? DetailEditFragment)?.run {
                backToActivity()
            }
            dismiss()
        }
        return binding.root
    }

    /**
     * Same bottom-sheet styling as the other dialogs, applied before super.onStart shows the
     * window.
     */
    override fun onStart() {
        dialog?.run {
            val window = window
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.BOTTOM
                setDimAmount(0.2f)
            }
        }
        super.onStart()
    }
}
