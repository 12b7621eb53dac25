/*
 * Holds a process-wide reference to the bound MusicPlayerService, so UI code can pause, read the
 * current song or refresh the favorite state. bindService starts and binds the service and returns
 * a token. ServiceBinder stores the service once binding completes, and unbindService uses the
 * token to release that binding. Calls made before binding completes do nothing, and
 * getCurrentSong then returns Song.emptySong.
 */
package com.hihonor.hnmusicplayer.view.helper

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService
import java.util.WeakHashMap

object MusicServiceHelper {
    private val TAG = MusicServiceHelper::class.java.simpleName

    private var musicService: MusicPlayerService? = null

    fun setMusicService(musicService: MusicPlayerService?) {
        this.musicService = musicService
    }

    fun pauseSong() {
        musicService?.let {
            it.pause()
        }
    }

    fun getCurrentSong(): Song {
        return musicService?.currentSong ?: Song.emptySong
    }

    fun updateFavorite() {
        musicService?.let {
            it.updateFavoriteState()
        }
    }

    //////////////////////////////////////////////////////////////////
    // Service binder methods
    //////////////////////////////////////////////////////////////////
    class ServiceBinder(private val mCallback: ServiceConnection?) : ServiceConnection {
        /**
         * The service must return its own binder type. The reference is stored before forwarding,
         * so the caller's callback can already use the helper methods.
         */
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as MusicPlayerService.MusicBinder
            setMusicService(binder.service)
            mCallback?.onServiceConnected(className, service)
        }

        /**
         * The caller is told before the reference is cleared, so its callback can still reach the
         * service.
         */
        override fun onServiceDisconnected(className: ComponentName) {
            mCallback?.onServiceDisconnected(className)
            setMusicService(null)
        }
    }

    class ServiceToken(internal var wrappedContext: ContextWrapper)

    /**
     * Keyed by a new wrapper per call, so binding the same context twice yields two entries; the
     * token's reference keeps its wrapper, and so its entry, alive.
     */
    private val mConnectionMap = WeakHashMap<ContextWrapper, ServiceBinder>()

    fun bindService(context: Context, callback: ServiceConnection): ServiceToken? {
        val contextWrapper = ContextWrapper(context)
        val intent = Intent(contextWrapper, MusicPlayerService::class.java)
        try {
            context.startService(intent)
        } catch (ignored: Exception) {
            // Fall back to a foreground service start when startService is not allowed
            ContextCompat.startForegroundService(context, intent)
        }
        val binder = ServiceBinder(callback)
        val bindSuccess = contextWrapper.bindService(
            Intent().setClass(contextWrapper, MusicPlayerService::class.java),
            binder, 1
        )
        return if (bindSuccess) {
            mConnectionMap[contextWrapper] = binder
            ServiceToken(contextWrapper)
        } else {
            null
        }

    }

    fun unbindService(token: ServiceToken?) {
        if (token == null) {
            return
        }
        val mContextWrapper = token.wrappedContext
        // A null or already-released token returns early, so repeated unbinds are harmless; the
        // service reference is cleared only once no bindings remain.
        val mBinder = mConnectionMap.remove(mContextWrapper) ?: return
        mContextWrapper.unbindService(mBinder)
        if (mConnectionMap.isEmpty()) {
            musicService = null
        }
    }
}
