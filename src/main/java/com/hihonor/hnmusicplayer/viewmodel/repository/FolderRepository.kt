/*
 * Wraps the song DAO so callers get per-folder counts as typed LiveData without touching the
 * database classes directly.
 */
package com.hihonor.hnmusicplayer.viewmodel.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase
import com.hihonor.hnmusicplayer.model.db.FolderCount
import com.hihonor.hnmusicplayer.model.db.SongDao

/**
 * Provides song counts grouped by folder
 */
class FolderRepository(context: Context) {

    /**
     * Looked up once from AudioPlayerDatabase using the context passed to the constructor.
     */
    private val mSongDao: SongDao = AudioPlayerDatabase.getInstance(context).songDao()
    /**
     * Passes the DAO's LiveData through unchanged.
     */
    fun getFolderCountsLiveData(): LiveData<List<FolderCount>> {
        return mSongDao.getFolderCounts()
    }

    companion object {
        private val TAG: String? = FolderRepository::class.simpleName
    }
}
