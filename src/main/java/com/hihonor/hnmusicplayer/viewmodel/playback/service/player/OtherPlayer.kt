/*
 * Plays songs through an AVPlayer and keeps the bookkeeping around it: listened time, last known
 * position and a resume point stored in PreferenceUtil. setDataSource decides whether the song is
 * the one last played. setDataSourceImpl then resets state, reports the previous session to
 * BigDataReporter, stops the player, installs a state listener and prepares the new source. The
 * STATE_PREPARED callback marks the player initialized, reports success and may seek to the saved
 * position. start and pause add up play time, position() feeds mBeforePos, and release stores that
 * value as the resume point.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service.player

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.UriUtil
import com.hihonor.mcs.media.datasource.AVLocalSource
import com.hihonor.mcs.media.player.AVPlayer
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.Field

class OtherPlayer(context: Context) : AbsPlayer(context), AVPlayer.OnErrorListener {
    val TAG = OtherPlayer::class.java.simpleName
    private var player = AVPlayer(context)
    /**
     * Set only when the player reports STATE_PREPARED and cleared by stop and initData; duration,
     * position and isPlaying read the player only while it is true.
     */
    private var initialized = false

    /**
     * Stream from the last successful openInputStream; it stays open while the player reads its
     * descriptor and is closed when a newer stream replaces it.
     */
    private var persistInputStream: InputStream? = null

    private var callbacks: PlayerCallbacks? = null
    /**
     * mStartTime is an elapsedRealtime mark set by start and pause; with mPlayTime it gives the
     * listened time reported to BigDataReporter.
     */
    var mIsPause = true
    var mStartTime = 0L

    /**
     * Cached duration, returned when the player can't be read.
     */
    var mDuration = 0L
    var mPos = 0L

    /**
     * Last value returned by position(), which is -1 if it was read while not initialized; pause
     * copies it into mPos and release saves it as the resume point.
     */
    var mBeforePos = 0L

    /**
     * True from a successful seek until the next position() call or STATE_SEEK_COMPLETED, so
     * position() reports the seek target instead of the player's own position.
     */
    var mIsSeekTo = false

    var mPlayTime = 0L
    var mPath = ""

    /**
     * Set when the new song's mediaId matches the last played one, so the prepared callback can
     * seek back to the saved position.
     */
    var isResumePlaying: Boolean = false

    override fun getSessionId(): Int = player.audioSessionId

    override fun duration(): Int {
        Log.d(TAG, "mDuration = $mDuration")
        // Refreshes the cache only when prepared; on IllegalStateException the last cached value
        // is returned.
        if (isInit) {
            try {
                mDuration = player.duration
            } catch (e: IllegalStateException) {
            }
        }

        return mDuration.toInt()
    }

    override fun isInit(): Boolean = initialized

    override fun isPlaying(): Boolean = isInit && player.isPlaying

    override fun onError(what: Int, extra: String?) {
        Log.i(TAG, "onError: $what")
    }

    override fun pause(): Boolean {
        super.pause()

        var result = false
        try {
            mDuration = player.duration
            mPos = mBeforePos
            if (player.isPlaying) {
                val beforeTime = System.currentTimeMillis()
                Log.d(TAG, "$beforeTime pause before ")
                player.pause()
                Log.d(TAG, "${System.currentTimeMillis()} pause after")
                val elapsed = System.currentTimeMillis() - beforeTime
                Log.d(TAG, elapsed.toString())
                // Example: started at elapsedRealtime 10000 and paused at 15000 adds 5000 ms to
                // mPlayTime and moves the mark to 15000.
                mPlayTime += SystemClock.elapsedRealtime() - mStartTime
                mStartTime = SystemClock.elapsedRealtime()
                mIsPause = true
            }
            // True also when the player was already paused; false only if the player throws
            // IllegalStateException.
            result = true
        } catch (e: IllegalStateException) {
        }
        return result
    }

    override fun position(): Int {
        var result: Long = -1
        if (isInit) {
            try {
                // The flag is consumed here, so only the first read after a seek returns the
                // target.
                if (mIsSeekTo) {
                    mIsSeekTo = false
                    result = mPos
                } else {
                    result = player.currentPosition.toLong()
                }
            } catch (e: IllegalStateException) {

            }
        }

        mBeforePos = result

        return result.toInt()
    }

    override fun release() {
        // stop runs first so the current session is reported before the player is released.
        stop()
        PreferenceUtil.lastPlaybackSongPosition = mBeforePos
        Log.i(TAG, "release: ${PreferenceUtil.lastPlaybackSongPosition}")
        player.release()
    }

    override fun seek(whereto: Int, isCoverTransition: Boolean): Int {
        Log.d(TAG, "seekTo $whereto")
        var result = whereto
        try {
            // mPos and mIsSeekTo change only if seekTo returns without throwing; a failed seek
            // returns -1.
            player.seekTo(whereto.toLong(), 0)

            mPos = whereto.toLong()
            mIsSeekTo = true
        } catch (e: IllegalStateException) {
            result = -1
        }
        return result
    }

    override fun getCallbacks(): PlayerCallbacks? {
        return callbacks
    }

    override fun setCallbacks(callbacks: PlayerCallbacks?) {
        this.callbacks = callbacks
    }

    override fun setDataSource(
        song: Song, needUnknownToNet: Boolean, completion: (success: Boolean) -> Unit
    ) {
        isResumePlaying = false
        // A different song sets the saved position to -1, which the prepared callback treats as
        // nothing to resume.
        if (PreferenceUtil.lastPlaybackSongMediaId == song.mediaId) {
            Log.d(TAG, "setDataSource: the same song, need resume playing")
            isResumePlaying = true
        } else {
            PreferenceUtil.lastPlaybackSongPosition = -1
        }
        PreferenceUtil.lastPlaybackSongMediaId = song.mediaId
        setDataSourceImpl(song, completion) { mediaPlayer, songImpl, func ->
            if (songImpl.id < Song.emptySong.id && songImpl.uri.isNotEmpty()) {
                if (!setDataSource(mediaPlayer, Uri.parse(songImpl.uri))) {
                    func.invoke(false)
                    false
                } else {
                    true
                }
            } else {
                val path = UriUtil.getPath(context, getSongFileUri(song))
                if (!path.isNullOrEmpty()) {
                    val dataSourceName = AVLocalSource(path)
                    mediaPlayer.setDataSource(dataSourceName, context)
                    mPath = path
                    true
                } else {
                    Log.e(TAG, "Empty source path")
                    func.invoke(false)
                    false
                }
            }
        }
    }

    fun setDataSource(mediaPlayer: AVPlayer, uri: Uri): Boolean {
        // Falls back to the last opened stream when the uri can't be opened.
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(uri)
            persistInputStream?.close()
            persistInputStream = inputStream
        } catch (ex: Exception) {
            Log.e(TAG, "openInputStream error")
            inputStream = persistInputStream
        }

        // Only a FileInputStream has a descriptor the player can use; any other stream is closed
        // and the call returns false.
        if (inputStream != null && inputStream is FileInputStream) {
            try {
                // The raw int descriptor is read by reflection and handed to AVLocalSource with
                // offset 0.
                val descriptor = inputStream.fd
                val source = AVLocalSource(
                    fileDescriptorGetFd(descriptor),
                    0L,
                )
                mediaPlayer.setDataSource(source, context)
                mPath = source.path ?: "UNKNOWN"
                return true
            } catch (e: Exception) {
                inputStream.close()
                return false
            }
        }
        inputStream?.close()
        return false
    }

    fun setDataSourceImpl(
        song: Song,
        func: (Boolean) -> Unit,
        createSource: (player: AVPlayer, song: Song, func: (Boolean) -> Unit) -> Boolean
    ) {
        // State is reset and the previous session reported before stop, so the report still sees
        // the old play time, start mark and path.
        initData()
        BigDataReporter.reportPlayInfo(player, mPlayTime, mStartTime, mPath, mIsPause)

        mPlayTime = 0L
        mIsPause = true
        player.stop()

        player.setOnPlaybackStateChangedListener {
            when (it) {
                // prepared
                AVPlayer.STATE_PREPARED -> {
                    initialized = true
                    func.invoke(isInit)
                    // Resumes only when isStartFromThird is false, the song matches the last one
                    // and the saved position is positive; e.g. a saved 42000 seeks to 42000 ms.
                    if (!App.playerViewModel.isStartFromThird && isResumePlaying && PreferenceUtil.lastPlaybackSongPosition.toInt() > 0) {
                        Log.i(TAG, "resume playing, seek to ${PreferenceUtil.lastPlaybackSongPosition.toInt()}")
                        seek(PreferenceUtil.lastPlaybackSongPosition.toInt(), false)
                    }
                }
                // seek finished
                AVPlayer.STATE_SEEK_COMPLETED -> {
                    mIsSeekTo = false
                }
                // playback completed
                AVPlayer.STATE_COMPLETED -> {
                    getCallbacks()?.onPlayEnded()
                }
            }
        }
        try {
            // A false result means createSource already reported failure through func, so prepare
            // is skipped and the method returns before the error listener below is installed.
            if (!createSource(player, song, func)) {
                return
            }
            player.prepare()
        } catch (e: Exception) {
            Log.e("", e.message.toString())
            // Any exception from building the source or from prepare reports failure.
            func.invoke(false)
        }
        // Errors other than ERROR_DECODE_NOT_SYNC and -3004 are reported and end the load as
        // failed.
        player.setOnErrorListener { what, extra ->
            if (what != BigDataReporter.ERROR_DECODE_NOT_SYNC && what != -3004) {
                // Error report
                BigDataReporter.reportError(what, extra.orEmpty())
                func.invoke(false)
            }
        }
    }

    override fun setNextDataSource(path: String) {

    }

    override fun setSpeedPitch(speed: Float, pitch: Float) {
        // Only speed is applied; pitch is ignored.
        player.setPlaybackSpeed(speed)
    }

    override fun setVolume(vol: Float): Boolean {
        player.setVolume(vol)
        return true
    }

    override fun start(): Boolean {
        super.start()
        var result = false
        try {
            val beforeTime = System.currentTimeMillis()
            Log.d(TAG, "$beforeTime start before ")
            mStartTime = SystemClock.elapsedRealtime()
            mIsPause = false
            player.start()
            Log.d(TAG, "${System.currentTimeMillis()} start after")
            val elapsed = System.currentTimeMillis() - beforeTime
            Log.d(TAG, elapsed.toString())
            // Playback speed is reapplied from preferences on every start.
            player.setPlaybackSpeed(PreferenceUtil.playSpeed)
            result = true
        } catch (e: IllegalStateException) {
        }
        return result
    }

    override fun stop() {
        super.stop()
        BigDataReporter.reportPlayInfo(player, mPlayTime, mStartTime, mPath, mIsPause)

        mPlayTime = 0L
        mIsPause = true
        player.stop()
        // Cleared after stop so duration, position and isPlaying stop querying the player until it
        // is prepared again.
        initialized = false
    }

    fun initData() {
        mIsSeekTo = false
        initialized = false
        mPos = 0L
        mDuration = 0L
        mBeforePos = 0L;
    }

    fun fileDescriptorGetFd(inputFd: FileDescriptor): Int {
        // Reads the private descriptor field of FileDescriptor by reflection to get the int fd;
        // getDeclaredField throws if the field does not exist.
        val fdField: Field = inputFd.javaClass.getDeclaredField("descriptor")
        fdField.isAccessible = true
        return fdField.getInt(inputFd)
    }
}
