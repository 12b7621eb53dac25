/*
 * Drives the local audio scan and the list of folders the user can select for it. The folder list
 * is loaded from a JSON string in preferences at construction, reloaded by updateFolderData and
 * written back by backupData. scanLocalSongs runs the system media scanner on external storage,
 * then refreshes the song repository on an IO coroutine, while scanState and scanningResult report
 * progress.
 */
package com.hihonor.hnmusicplayer.viewmodel

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.JsonUtil
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.SelectFoldersParam
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScannerViewModel : ViewModel() {
    companion object {
        private val TAG: String = ScannerViewModel::class.java.simpleName
    }

    var scanJob: Job? = null

    private val mSongRepository: SongRepository = SongRepository(App.getContext())
    val songList = mSongRepository.allSongs

    private val mScanPathList: MutableList<SelectFoldersParam> = mutableListOf()
    /**
     * Starts at -1, becomes 0 when the scanner callback runs, and 1 when a scan ends with no songs
     * or fails; callers can also set it through scanState.
     */
    private var mScanState: Int = -1
    private var mScanningResult: MutableLiveData<Int> = MutableLiveData()

    val scanPathList: MutableList<SelectFoldersParam>
        get() = mScanPathList

    var scanState: Int
        get() = mScanState
        set(value) {
            mScanState = value
        }

    val scanningResult: LiveData<Int>
        get() = mScanningResult

    init {
        // The !! throws if the preference holds no string, so one must be stored before this
        // ViewModel is created.
        val selectFoldersParam = PreferenceUtil.selectFoldersParam!!
        val selectFoldersParams =
            JsonUtil.parseSelectFoldersParamsFromJsonArrayString(selectFoldersParam)
        selectFoldersParams.forEach {
            val param = SelectFoldersParam(
                name = it.name,
                path = it.path,
                songCount = it.songCount,
                selectState = it.selectState
            )
            mScanPathList.add(param)
        }
    }

    fun backupData() {
        // Serializes the current list, including edits made through scanPathList, into the
        // preference that init and updateFolderData read.
        val selectFoldersParam = JsonUtil.changeSelectFoldersToJsonArrayString(mScanPathList)
        Log.d(TAG, "backupData selectFoldersParam is $selectFoldersParam")
        PreferenceUtil.selectFoldersParam = selectFoldersParam
    }

    fun scanLocalSongs() {
        // Only the external storage root is passed, with null MIME types, so the callback runs
        // once for that path, on a thread chosen by the system; posting lets results reach
        // observers from there.
        MediaScannerConnection.scanFile(
            App.getContext(),
            arrayOf(Environment.getExternalStorageDirectory().path), null
        ) { _: String, uri: Uri? ->
            mScanState = 0
            if (uri != null) {
                Log.d(TAG, "scanLocalSongs success uri is $uri")
                // A new IO scope rather than viewModelScope, so the store scan keeps running even
                // if the ViewModel is cleared.
                CoroutineScope(Dispatchers.IO).launch {
                    mSongRepository.scanMediaStore(App.getContext())

                    // when App First launched or PreferenceUtil had cleared selectFoldersParams
                    // scanMediaStore will return 0 songCount
                    // cause scan again will not trigger songsObservers update
                    // need postState and setState outside songsObserver
                    if (PreferenceUtil.songCountAfterScannerFilter == 0) {
                        Log.e(
                            TAG,
                            "scanLocalSongs success but there is no songs can not trigger scan songs observer when scan again, so need set scan state"
                        )
                        mScanningResult.postValue(0)
                        mScanState = 1
                    }
                }
            } else {
                // A null uri means the scan gave no entry; the screen gets result 0 and state 1,
                // the same end values as the empty-library path above.
                Log.e(TAG, "scanLocalSongs failed")
                mScanningResult.postValue(0)
                mScanState = 1
            }
        }
    }

    fun updateFolderData() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            synchronized(mScanPathList) {
                mScanPathList.clear()
                // Repeats the init load under the lock; the !! throws here too when no string is
                // stored.
                val paramStr = PreferenceUtil.selectFoldersParam!!
                val params = JsonUtil.parseSelectFoldersParamsFromJsonArrayString(paramStr)
                params.forEach {
                    val element = SelectFoldersParam(
                        name = it.name,
                        path = it.path,
                        songCount = it.songCount,
                        selectState = it.selectState
                    )
                    mScanPathList.add(element)
                }
            }
        }
    }

    fun updateScanningResult(scanningResult: Int) {
        // postValue lets callers on any thread report a result; observers receive it on the main
        // thread, and of several quick posts only the latest arrives.
        mScanningResult.postValue(scanningResult)
    }
}
