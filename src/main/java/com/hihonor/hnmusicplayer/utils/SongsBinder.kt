/*
 * Binder carrying a mutable song list that starts empty.
 */
package com.hihonor.hnmusicplayer.utils

import android.os.Binder
import com.hihonor.hnmusicplayer.model.data.Song

class SongsBinder:Binder() {
    var songs:ArrayList<Song> = arrayListOf()
}
