/*
 * Decides whether an artist name is the MediaStore unknown marker, and shows either that name or a
 * localized unknown-artist string in a TextView.
 */
package com.hihonor.hnmusicplayer.utils

import android.provider.MediaStore
import android.widget.TextView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song

class ArtistUtils {
    companion object {
        fun isUnknownArtist(artistName: String): Boolean {
            return artistName == MediaStore.UNKNOWN_STRING
        }

        fun setArtistName(textView: TextView, song: Song) {
            if (isUnknownArtist(song.artistName)) {
                textView.setText(R.string.unknown_artist_name)
            } else {
                textView.text = song.artistName
            }
        }

        fun setArtistName(textView: TextView, artistName: String?) {
            // Null, empty and the MediaStore unknown marker all show the unknown-artist string;
            // any other text is shown as is.
            if (artistName.isNullOrEmpty() || isUnknownArtist(artistName)) {
                textView.setText(R.string.unknown_artist_name)
            } else {
                textView.text = artistName
            }
        }
    }
}
