/*
 * Asks the user to confirm hiding the songs held in PersistLargeDataUtils. On confirmation, it
 * hides each song through the playlist view model, removes the songs from the player view model,
 * and refreshes any open playlist screen or detail fragment. onCreateView copies the selection and
 * callback into fields before a click can use them. onStart turns the window into a full-width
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
import com.hihonor.hnmusicplayer.databinding.DialogHideBinding
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils
import com.hihonor.hnmusicplayer.view.activities.OnePlayListActivity
import com.hihonor.hnmusicplayer.view.fragments.AlbumDetailFragment
import com.hihonor.hnmusicplayer.view.fragments.ArtistDetailFragment
import com.hihonor.hnmusicplayer.view.fragments.FolderDetailFragment

class HideSongsDialog : DialogFragment() {
    private lateinit var binding: DialogHideBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Clearing first keeps a recreated view from adding the same selection to the list a
        // second time.
        mSongs.clear()
        mSongs.addAll(PersistLargeDataUtils.selectedSongsForHide)
        // Although the field is named deleteFunc, here it holds the callback stored for the hide
        // dialog.
        deleteFunc = PersistLargeDataUtils.removeFuncForHideSongsDialog

        binding = DialogHideBinding.inflate(inflater, container, false)
        // This dialog shows no title, so the description text alone carries the prompt.
        binding.title.visibility = View.GONE
        binding.describe.text = getString(R.string.prompt_msg_of_hidden)
        binding.cancelButton.text = getString(R.string.cancel)
        binding.confirmButton.text = getString(R.string.hide)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // Songs are hidden one call at a time, unlike deletion, which passes all media ids in
            // a single call.
            mSongs.forEach {
                App.getPlaylistViewModel().hideSong(it)
            }
            App.getPlayerViewModel().removeSongs(mSongs)
            // Class.toString() includes the fully qualified class name, so any host activity whose
            // name contains this text is cast and refreshed.
            if (requireActivity().javaClass.toString().contains("OnePlayListActivity")) {
                (activity as OnePlayListActivity).setObsList()
            }
            deleteFunc(mSongs)
            dismiss()

            // Each detail fragment is found by tag and only acted on if the safe cast succeeds, so
            // missing or differently typed fragments are skipped.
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
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            // Dims the content behind the sheet by 20%.
            setDimAmount(0.2f)
        }
        super.onStart()
    }

    companion object {
        val TAG: String = HideSongsDialog::class.java.simpleName
    }

    /**
     * Holds a private copy of the selection, taken when the view is created.
     */
    private val mSongs = mutableListOf<Song>()

    /**
     * The no-op default keeps the click handler safe to call even if no callback was stored.
     */
    private var deleteFunc: (List<Song>) -> Unit = { _ -> }
}
