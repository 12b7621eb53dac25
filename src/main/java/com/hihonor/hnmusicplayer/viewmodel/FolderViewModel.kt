/*
 * Exposes a LiveData of folder counts and loads the songs of a given folder on a background
 * dispatcher, passing the result to a callback.
 */
package com.hihonor.hnmusicplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.FolderData
import com.hihonor.hnmusicplayer.viewmodel.repository.FolderRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description fileFolderViewModel
 */
class FolderViewModel : ViewModel() {
    private val mSongRepository = SongRepository(App.context)
    // 文件夹状态数据
    var mFolderDataList = MutableLiveData<Any>()
    var mFolderSongs = MutableLiveData<Any>()

    // 更新文件夹个数
    private val mFolderRepository = FolderRepository(App.context)
    /**
     * Taken once at construction, and folderCountsDataList returns this same object.
     */
    private val mFolderCountsDataList =
        mFolderRepository.getFolderCountsLiveData()

    val folderCountsDataList
        get() = mFolderCountsDataList

    @Suppress("FunctionName")
    fun getFolderDataByName(data: FolderData, func: (Any) -> Unit) = viewModelScope.launch {
        // The callback runs on Dispatchers.Default, not the main thread, and is skipped if
        // viewModelScope is cancelled first.
        withContext(Dispatchers.Default) {
            val list = mSongRepository.getFolderData(data)
            func(list)
        }
    }
}
