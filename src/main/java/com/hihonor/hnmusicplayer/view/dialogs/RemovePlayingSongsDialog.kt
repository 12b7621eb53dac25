/*
 * Asks for confirmation before removing all playing songs, reusing the generic confirm layout with
 * its own title and button texts. Confirm runs PersistLargeDataUtils.removePlayingSongsFunc and
 * then dismisses, while cancel only dismisses.
 */
package com.hihonor.hnmusicplayer.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.DialogConfirmBinding
import com.hihonor.hnmusicplayer.utils.PersistLargeDataUtils

class RemovePlayingSongsDialog : BaseBottomDialog() {
    private lateinit var binding: DialogConfirmBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmBinding.inflate(inflater, container, false)
        binding.title.text = getString(R.string.remove_all_playing_songs)
        // The layout's description line is hidden, since the title alone carries the question.
        binding.describe.visibility = View.GONE
        binding.cancelButton.text = getString(R.string.cancel)
        binding.confirmButton.text = getString(R.string.make_sure)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            // The removal runs before dismiss, so it completes even though the dialog closes right
            // after.
            PersistLargeDataUtils.removePlayingSongsFunc.invoke()
            dismiss()
        }
        return binding.root
    }

    companion object {
        private val TAG = RemovePlayingSongsDialog::class.java.simpleName
    }
}
