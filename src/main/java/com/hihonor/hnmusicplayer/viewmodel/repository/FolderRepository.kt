package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase
import com.hihonor.hnmusicplayer.model.db.SongDao

/**
 * Provides song counts grouped by folder
 */
class FolderRepository(context: Context) {

    private val mSongDao: SongDao = AudioPlayerDatabase.getInstance(context).songDao()
    /**
     * Passes the DAO's LiveData through unchanged; the star projection hides the value type, so
     * observers need a cast before reading counts.
     */
    fun getFolderCountsLiveData(): LiveData<*> {
        return mSongDao.getFolderCounts()
    }

    companion object {
        private val TAG: String? = FolderRepository::class.simpleName
    }
}
