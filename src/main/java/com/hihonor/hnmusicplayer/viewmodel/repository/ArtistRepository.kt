/*
 * Hands the song DAO's artist counts to callers as LiveData, with the DAO looked up from
 * AudioPlayerDatabase once at construction.
 */
package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase

class ArtistRepository(context: Context) {

    private val mSongDao = AudioPlayerDatabase.getInstance(context).songDao()

    /**
     * The star projection leaves observers with untyped values.
     */
    fun getArtistCountsLiveData(): LiveData<*> {
        return mSongDao.getArtistCounts()
    }

    companion object {
        private val TAG = ArtistRepository::class.simpleName
    }
}
