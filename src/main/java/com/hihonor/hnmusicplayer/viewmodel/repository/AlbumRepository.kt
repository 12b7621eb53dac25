/*
 * Exposes album counts from the song DAO as LiveData; the DAO is looked up from
 * AudioPlayerDatabase once, when the repository is built.
 */
package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase
import com.hihonor.hnmusicplayer.model.db.SongDao

class AlbumRepository(context: Context) {

    private val mSongDao: SongDao = AudioPlayerDatabase.getInstance(context).songDao()

    /**
     * Typed LiveData<*>, so observers receive untyped values.
     */
    fun getAlbumCountsLiveData(): LiveData<*> {
        return mSongDao.getAlbumCounts()
    }

    companion object {
        private val TAG: String? = AlbumRepository::class.simpleName
    }
}
