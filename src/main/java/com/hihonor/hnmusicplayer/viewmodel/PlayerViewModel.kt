/*
 * Holds the player screen's state as LiveData and connects it to the music playback service
 * through a MediaBrowserCompat and a MediaControllerCompat. Screens call bindService and
 * connectService with their Context, and both keep a count of users. Once the browser connects,
 * the controller callback receives playback states and custom ProgressUpdate session events. Each
 * ProgressUpdate carries progress, play mode, the favorite flag and the current, previous and next
 * songs, and flows through doRefreshAllAction into the widget refresh methods and then into
 * doRefreshLyrics. User commands go back as transport controls or custom actions with Bundle
 * arguments, and the layout methods turn heights in dp into fractional layout percentages.
 */
package com.hihonor.hnmusicplayer.viewmodel

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hihonor.hnmusicplayer.App
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Lyrics
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.model.data.Song.Companion.emptySong
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.BitmapUtils
import com.hihonor.hnmusicplayer.utils.ColorUtils
import com.hihonor.hnmusicplayer.utils.LyricsUtil
import com.hihonor.hnmusicplayer.utils.MusicUtils
import com.hihonor.hnmusicplayer.utils.PaletteUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.ScreenUtils
import com.hihonor.hnmusicplayer.utils.SongsBinder
import com.hihonor.hnmusicplayer.utils.ToastUtils
import com.hihonor.hnmusicplayer.view.activities.PlaybackActivity
import com.hihonor.hnmusicplayer.view.helper.MusicServiceHelper
import com.hihonor.hnmusicplayer.view.helper.RefreshViewHelper
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService.PlayMode
import java.util.Locale

/**
 * Every LiveData here is written with postValue, so refreshes may run on any thread. A read of
 * .value right after a post can still return the earlier value until the main thread delivers the
 * new one.
 */
class PlayerViewModel : ViewModel()  {
    private val TAG: String = PlayerViewModel::class.java.simpleName

    /**
     * Extra listeners that doRefreshAllAction calls, in the order they were added, after each
     * refresh. Adding the same callback twice makes it run twice.
     */
    private val callbackQueue = ArrayList<RefreshViewHelper.Callback>()

    /**
     * Runs the delayed unbind on the main looper. bindService removes the pending runnable, so a
     * screen that binds within the delay cancels the teardown.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Each runnable is a single stored instance, so removeCallbacks can find the exact object that
     * postDelayed queued.
     */
    private val unbindServiceRunnable = Runnable { unbindServiceImmediately() }
    private val disconnectServiceRunnable = Runnable { disconnectServiceImmediately() }

    /**
     * Created only when the first controller user connects, and set back to null by
     * disconnectServiceImmediately.
     */
    private var mediaBrowser: MediaBrowserCompat? = null
    /**
     * Replaced with a new controller on every successful browser connection. Disconnecting
     * unregisters its callback but leaves the field set.
     */
    var mediaController: MediaControllerCompat? = null

    /**
     * image holds the full cover. imageSmall is null when the default cover is shown. imageBlur
     * holds the darkened, blurred background.
     */
    val image = MutableLiveData<Bitmap?>(null)
    val imageSmall = MutableLiveData<Bitmap?>(null)
    val imageBlur = MutableLiveData<BitmapDrawable?>(null)
    /**
     * Cover bitmaps are recycled one load late: each load recycles keepBitmap, then keeps the
     * bitmap being replaced. The recycled bitmap is therefore the one shown two loads earlier.
     * keepBlurBitmap follows the same rule for the background.
     */
    private var keepBitmap: Bitmap? = null
    private var keepBlurBitmap: Bitmap? = null

    /**
     * title and artistName start from the default song and are overwritten by updateSongInfo and
     * showTargetSong.
     */
    val title = MutableLiveData<String?>(App.context.getString(R.string.song_default_title))
    val artistName = MutableLiveData<String?>(emptySong.artistName)
    val fragmentBottomPlayBarContainerContentDescription = MutableLiveData<String>(App.context.getString(R.string.song_default_title) + emptySong.artistName)
    /**
     * These two visibilities are always posted as a pair by showTargetSong: the default title is
     * shown only while no real song is current.
     */
    val songDefaultTitleVisibility = MutableLiveData<Int>(View.VISIBLE)
    val songNormalTitleVisibility = MutableLiveData<Int>(View.GONE)

    /**
     * A snapshot of playback position and length in milliseconds, as getReadableDurationString
     * treats them. When isEmptyData is set, both texts read 00:00 and the content description uses
     * the zero case.
     */
    inner class ProgressData(val progress: Int, val duration: Int, val isEmptyData: Boolean = false) {
        // Clamped into 0..duration so the slider never gets a value beyond its range; progress
        // 5000 with duration 4000 gives 4000f. coerceIn throws if duration is negative.
        val progressFloat: Float
            get() = progress.toFloat().coerceIn(0f, durationFloat)

        val durationFloat: Float
            get() = duration.toFloat()

        val durationStr: String
            get() = if (isEmptyData) "00:00" else getReadableDurationString(duration.toLong())

        val progressStr: String
            get() = if (isEmptyData) "00:00" else getReadableDurationString(progress.toLong())

        val progressSlideContentDescription: String
            get() = if (isEmptyData) getProgressSlideContentDescription(0, 0) else getProgressSlideContentDescription(progress.toLong(), duration.toLong())
    }

    /**
     * Duration is 1 rather than 0, so progressFloat clamps into 0..1 and the range stays positive.
     * It is posted whenever no valid progress exists.
     */
    private val emptyProgressData = ProgressData(0, 1, true)

    val progressData = MutableLiveData<ProgressData?>(emptyProgressData)
    val isPlaying = MutableLiveData<Boolean>(false)

    // bottom play bar
    val bottomPlayBarPlayPauseRes = MutableLiveData<Int?>(R.drawable.ic_bottom_play)
    val bottomPlayBarPlayPauseContentDescription = MutableLiveData<String?>(App.context.getString(R.string.play))
    val bottomPlayBarTitleSize = MutableLiveData<Float?>(App.context.resources.getDimension(R.dimen.fragment_bottom_playbar_title_text_dimen))
    val bottomPlayBarArtistSize = MutableLiveData<Float?>(App.context.resources.getDimension(R.dimen.fragment_bottom_playbar_artist_text_dimen))

    // classic play bar
    val classicPlayBarPlayModeRes = MutableLiveData<Int?>(R.drawable.ic_play_mode_order)
    val classicPlayBarPlayModecontentDescription = MutableLiveData<String?>(App.context.getString(R.string.action_play_mode_order))
    val classicPlayBarPlayPauseRes = MutableLiveData<Int?>(R.drawable.ic_classic_play_bar_play)
    val classicPlayBarPlayPausecontentDescription = MutableLiveData<String?>(App.context.getString(R.string.play))
    val classicPlayBarTextColor = MutableLiveData<Int>(Color.WHITE)
    val classicPlayBarButtonColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))
    val classicPlayBarSliderThumbColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))
    val classicPlayBarSliderTrackActiveColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))
    val classicPlayBarSliderTrackInactiveColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))
    val classicPlayBarSliderHaloColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))

    // mini play bar
    val miniPlayBarPlayModeRes = MutableLiveData<Int?>(R.drawable.ic_play_mode_order)
    val miniPlayBarPlayModecontentDescription = MutableLiveData<String?>(App.context.getString(R.string.action_play_mode_order))
    val miniPlayBarPlayPauseRes = MutableLiveData<Int?>(R.drawable.ic_min_play_bar_play)
    val miniPlayBarPlayPausecontentDescription = MutableLiveData<String?>(App.context.getString(R.string.play))
    val miniPlayBarFavoriteRes = MutableLiveData<Int?>(R.drawable.ic_favorite_border)
    val miniPlayBarFavoriteColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))
    val miniPlayBarFavoriteContentDescription = MutableLiveData<String?>(App.context.getString(R.string.collect))

    // Cover + Info + Action
    val playCoverFavoriteRes = MutableLiveData<Int?>(R.drawable.ic_favorite_border)
    val playCoverFavoriteColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))
    val playCoverFavoriteContentDescription = MutableLiveData<String?>(App.context.getString(R.string.collect))
    val playCoverInfoTitleColor = MutableLiveData<Int>(Color.WHITE)
    val playCoverInfoArtistColor = MutableLiveData<Int>(Color.WHITE)
    val playCoverActionColor = MutableLiveData<ColorStateList?>(ColorStateList.valueOf(Color.WHITE))

    /**
     * Time of the last manual play/pause toggle. For 300 ms afterwards, the bottom and classic
     * bars skip overwriting their play/pause icon.
     */
    private var playPauseToggleTime: Long = 0
    /**
     * Set by seekTo and overwritten by the service's seek-finish flag when a ProgressUpdate
     * carries it. While true, doRefreshAction does nothing.
     */
    var isSeeking = false

    // now song info
    private var isCurrentFavorite = false
    private var isCurrentPlaying = false
    /**
     * The palette color taken from the latest blurred background. getColorByBitmap returns it, and
     * the classic bar and cover controls tint with it.
     */
    private var color_2: Int = Color.WHITE
    var currentSong: Song = emptySong
    var prevSong: Song = emptySong
    var nextSong: Song = emptySong
    /**
     * Zero-based queue index derived from the track number; track 3 gives 2, and a missing or
     * negative track number gives -1.
     */
    var currentPosition: Long = -1
    var currentPlayMode: PlayMode = PlayMode.ORDER

    // lyrics
    var lyrics = Lyrics()
    /**
     * The index of the current lyric line, or -1 when there are no lyrics. doRefreshLyrics posts
     * it only when it changes.
     */
    val currentLyricsIndex = MutableLiveData<Int?>(Color.WHITE)
    /**
     * setCurrentSongLive posts to this only when the song id differs, so observers see song
     * changes rather than every progress tick.
     */
    val currentSongLive = MutableLiveData(emptySong)

    // adjust screen windows util
    var keepSong = emptySong
    /**
     * Sizes start at 1 so they never equal zero. The first real size from refreshWindowsSize
     * therefore differs and marks the window as changed.
     */
    var screenWidth: Int = 1
    var screenHeight: Int = 1
    var screenWidthDp: Int = 1
    var screenHeightDp: Int = 1
    private var isChanged: Boolean = true // whether the window size changed since the last refresh
    /**
     * Flags that drive screen chrome. doShowPlayerActivity reads isShowPlayToolbar to decide
     * whether to open the player.
     */
    var isStartFromThird: Boolean = false
    val isShowPlayToolbar = MutableLiveData(true)
    val isShowNavigationBar = MutableLiveData(false)
    val isShowPlayBar = MutableLiveData(true)
    val isFitsSystemWindows = MutableLiveData(true)

    // check service
    private val serviceUsers = ArrayList<Context>()
    private val controllerUsers = ArrayList<Context>()
    /**
     * Non-null while a binding exists. Both unbindServiceImmediately and onServiceDisconnected
     * clear it.
     */
    private var serviceToken: MusicServiceHelper.ServiceToken? = null
    /**
     * One-shot callbacks waiting for the first browser connection. They run once in onConnected
     * and are then cleared.
     */
    private val serviceCallbacks = mutableSetOf<ServiceCallback>()

    private var connectionCallback: MediaBrowserCompat.ConnectionCallback =
        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                // Registers the subscription and builds the controller before notifying waiters,
                // so a waiting callback can use mediaController at once.
                if (mediaBrowser!!.isConnected) {
                    registerCallback()
                    for (callback in serviceCallbacks) {
                        callback.onConnect()
                    }
                    serviceCallbacks.clear()
                }
            }

            // On failure, pending callbacks stay queued and mediaController is not replaced.
            override fun onConnectionFailed() {
            }
        }

    /**
     * The subscription only logs loaded children; the queue itself is read from
     * mediaController.queue in getPlayingQueue.
     */
    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            Log.d(TAG, "onChildrenLoaded|parentId:$parentId")
        }
    }

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        // Maps session states onto isCurrentPlaying. The skipping states and any other state, such
        // as buffering, return early, so the last playing flag and isPlaying are left untouched.
        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            Log.d(TAG, "onPlaybackStateChanged|state:" + state.state + ", position:" + state.position + ", speed:" + state.playbackSpeed)
            isCurrentPlaying = when (state.state) {
                PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED -> false
                PlaybackStateCompat.STATE_PLAYING -> true
                PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                    Log.d(TAG, "onPlaybackStateChanged|STATE_SKIPPING_TO_PREVIOUS")
                    return
                }
                PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                    Log.d(TAG, "onPlaybackStateChanged|STATE_SKIPPING_TO_NEXT")
                    return
                }
                else -> {
                    return
                }
            }
            isPlaying.postValue(isCurrentPlaying)
        }

        // Both the event name and the bundle must be non-null. Only the ProgressUpdate and
        // LyricsLoaded events are handled; any other event is ignored.
        override fun onSessionEvent(event: String?, bundle: Bundle?) {
            if (event != null && bundle != null) {
                if ("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent.ProgressUpdate" == event) {
                    // A missing progress reads as -1, which doRefreshProgress treats as invalid
                    // and answers with emptyProgressData.
                    val progress = bundle.getLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Progress", -1)
                    val duration = bundle.getLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Duration", 0)
                    // isSeeking changes only when the bundle carries the seek key, so events
                    // without it keep the local seeking state from seekTo.
                    if (bundle.containsKey("com.hihonor.hnmusicplayer.play.seek.finish.value")) {
                        isSeeking = bundle.getBoolean("com.hihonor.hnmusicplayer.play.seek.finish.value", false)
                    }
                    isCurrentPlaying = bundle.getBoolean("com.hihonor.hnmusicplayer.play.status.value", false)
                    isCurrentFavorite = bundle.getBoolean("com.hihonor.hnmusicplayer.favorite.value", false)
                    val playModeStr = bundle.getString("com.hihonor.hnmusicplayer.play.mode.value", PlayMode.ORDER.name)
                    val position = bundle.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, -1)
                    // PlayMode.valueOf throws IllegalArgumentException for a name that is not one
                    // of the enum constants.
                    currentPlayMode = if (playModeStr != null) PlayMode.valueOf(playModeStr) else PlayMode.ORDER
                    currentPosition = if (position >= 0) position - 1 else -1

                    val current = Song.toSong(bundle.getByteArray("com.hihonor.hnmusicplayer.current.song.value"))
                    val prev = Song.toSong(bundle.getByteArray("com.hihonor.hnmusicplayer.prev.song.value"))
                    val next = Song.toSong(bundle.getByteArray("com.hihonor.hnmusicplayer.next.song.value"))
                    // A song that cannot be decoded, or that has id -1, becomes emptySong. The
                    // rest of the class compares against emptySong.id to tell whether a real song
                    // is present.
                    currentSong = if (current == null || current.id == -1L) emptySong else current
                    prevSong = if (prev == null || prev.id == -1L) emptySong else prev
                    nextSong = if (next == null || next.id == -1L) emptySong else next
                    setCurrentSongLive(currentSong)

                    isPlaying.postValue(isCurrentPlaying)
                    // The UI refresh runs before the lyrics refresh, and both get the Long values
                    // truncated to Int.
                    doRefreshAllAction(progress.toInt(), duration.toInt())
                    doRefreshLyrics(progress.toInt())
                } else if ("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEvent.LyricsLoaded" == event) {
                    Log.d(TAG, "onSessionEvent.callback event is LYRICS_LOADED")
                    // Replaces the lyrics with the parsed text and resets the line index to 0.
                    // Null text parses as an empty string.
                    val name = bundle.getString("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Name", null)
                    val id = bundle.getLong("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Id", 0)
                    val data = bundle.getString("com.hihonor.com.hihonor.com.hihonor.hnmusicplayer.utils.MediaSessionEventProp.Data", "")
                    lyrics = LyricsUtil.parseLyrics(data ?: "", id, name)
                    currentLyricsIndex.postValue(0)
                }
            }
        }
    }

    /**
     * The play-mode cycle ORDER, SHUFFLE, REPEAT_ONE, REPEAT_ALL, then back to ORDER. Each Triple
     * holds the next mode, its icon and its description string.
     */
    private val playModeMap: Map<PlayMode, Triple<PlayMode, Int, Int>> = mutableMapOf(
        PlayMode.ORDER to Triple(PlayMode.SHUFFLE, R.drawable.ic_play_mode_shuffle, R.string.action_play_mode_shuffle),
        PlayMode.SHUFFLE to Triple(PlayMode.REPEAT_ONE, R.drawable.ic_play_mode_repeat_one, R.string.action_play_mode_repeatone),
        PlayMode.REPEAT_ONE to Triple(PlayMode.REPEAT_ALL, R.drawable.ic_play_mode_repeat_all, R.string.action_play_mode_repeatall),
        PlayMode.REPEAT_ALL to Triple(PlayMode.ORDER, R.drawable.ic_play_mode_order, R.string.action_play_mode_order),
    )

    // important layout params
    val playbackPagerTopBlankPercent = MutableLiveData<Float?>(0.04f)
    /**
     * Layout percentages start with these defaults and are replaced by the updatePlayback*ByLayout
     * methods. Each is a fraction of the height passed to those methods.
     */
    val playbackImageContainerPercent = MutableLiveData<Float?>(0.5996f)
    val playbackInfoTopBlankPercent = MutableLiveData<Float?>(0.0497f)
    val playbackActionBottomBlankPercent = MutableLiveData<Float?>(0.042f)
    val playbackClassicPercent = MutableLiveData<Float?>(0.21f)
    val playbackClassicMiddleBlankPercent = MutableLiveData<Float?>(0.15f)


    /**
     * connectService runs this after the first browser connection, or at once when the browser was
     * already requested by another context.
     */
    interface ServiceCallback {
        fun onConnect()
    }

    /**
     * The pending delayed unbind is cancelled before the duplicate check, so even a context that
     * is already registered keeps the binding alive. The actual bind happens only when no token
     * exists.
     */
    fun bindService(context: Context) {
        Log.d(TAG, "check bind service")
        mainHandler.removeCallbacks(unbindServiceRunnable)
        if (serviceUsers.contains(context)) {
            return
        }
        serviceUsers.add(context)
        if (serviceToken != null) {
            return
        }
        Log.d(TAG, "do bind service")
        // Binds with the application context App.context rather than with the calling screen.
        serviceToken = MusicServiceHelper.bindService(
            App.context,
            object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    Log.d(TAG, "onServiceConnected")
                }

                // Clearing the token lets the next bindService from a new context bind again.
                // Contexts already in serviceUsers return early and do not rebind.
                override fun onServiceDisconnected(name: ComponentName) {
                    Log.d(TAG, "onServiceDisconnected")
                    serviceToken = null
                }
            }
        )
    }

    /**
     * Only the last user leaving schedules teardown, and it waits 400 ms. A screen that calls
     * bindService within that window, for example the next screen during navigation, cancels the
     * teardown.
     */
    fun unbindService(context: Context) {
        Log.d(TAG, "check unbind service")
        if (!serviceUsers.contains(context)) {
            return
        }
        serviceUsers.remove(context)
        if (serviceUsers.isNotEmpty()) {
            return
        }
        mainHandler.postDelayed(unbindServiceRunnable, 400L)
    }

    /**
     * Pauses playback first if it is playing, then unbinds. With no token it does nothing, so a
     * second call is harmless.
     */
    fun unbindServiceImmediately() {
        if (serviceToken == null) {
            return
        }
        if (isCurrentPlaying) {
            Log.d(TAG, "unbind service pause")
            MusicServiceHelper.pauseSong()
        }
        Log.d(TAG, "do unbind service")
        MusicServiceHelper.unbindService(serviceToken)
        serviceToken = null
    }

    /**
     * The first user creates and connects the browser and queues its callback until onConnected.
     * Later users get their callback right away, even if that first connection is still pending.
     */
    fun connectService(context: Context, callback: ServiceCallback? = null) {
        Log.d(TAG, "check connect service")
        mainHandler.removeCallbacks(disconnectServiceRunnable)
        if (controllerUsers.contains(context)) {
            return
        }
        val isEmpty = controllerUsers.isEmpty()
        controllerUsers.add(context)
        if (isEmpty) {
            Log.d(TAG, "do connect service")
            if (callback != null) {
                serviceCallbacks.add(callback)
            }
            // The context must be an Activity, or the cast throws ClassCastException. An embedded
            // activity uses its parent for the browser.
            val activity = (context as Activity).parent ?: context
            mediaBrowser = MediaBrowserCompat(activity, ComponentName(activity, MusicPlayerService::class.java), connectionCallback, null)
            mediaBrowser?.connect()
        } else {
            callback?.onConnect()
        }
    }

    /**
     * When the last user leaves, this disconnects synchronously by calling run() on the runnable,
     * with no delay.
     */
    fun disconnectService(context: Context) {
        Log.d(TAG, "check disconnect service")
        if (!controllerUsers.contains(context)) {
            return
        }
        controllerUsers.remove(context)
        if (controllerUsers.isNotEmpty()) {
            return
        }
        disconnectServiceRunnable.run()
    }

    /**
     * Unregisters the controller callback so no more session events arrive, disconnects the
     * browser and drops it.
     */
    fun disconnectServiceImmediately() {
        Log.d(TAG, "do disconnect service")
        mediaController?.unregisterCallback(controllerCallback)
        mediaBrowser?.disconnect()
        mediaBrowser = null
    }

    private fun registerCallback() {
        registerBrowserCallback()
        registerControllerCallback()
    }

    /**
     * Unsubscribing before subscribing keeps repeated connections from stacking subscriptions on
     * the root. The browser must be non-null because of !!.
     */
    fun registerBrowserCallback() {
        mediaBrowser!!.root.let {
            mediaBrowser?.unsubscribe(it)
            mediaBrowser?.subscribe(it, subscriptionCallback)
        }
    }

    /**
     * The old controller's callback is removed before the controller is replaced, so only the
     * controller for the current session token delivers events. A RemoteException is only logged
     * and leaves mediaController unchanged.
     */
    fun registerControllerCallback() {
        try {
            mediaController?.unregisterCallback(controllerCallback)
            mediaController = MediaControllerCompat(App.context, mediaBrowser!!.sessionToken)
            mediaController?.registerCallback(controllerCallback)
        } catch (e: RemoteException) {
            Log.e(TAG, e.message.toString())
        }
    }

    fun isCurrentPlaying(): Boolean {
        return isCurrentPlaying
    }

    /**
     * These setters change only the local flags. Nothing is posted until the next refresh or
     * toggle reads them.
     */
    fun setCurrentPlaying(currentPlaying: Boolean) {
        isCurrentPlaying = currentPlaying
    }

    fun setCurrentFavorite(favorite: Boolean) {
        isCurrentFavorite = favorite
    }

    /**
     * Compares against currentSongLive.value, which may lag behind a post that has not been
     * delivered yet.
     */
    private fun setCurrentSongLive(song: Song) {
        if (currentSongLive.value?.id != song.id) {
            currentSongLive.postValue(song)
        }
    }

    /**
     * Builds a new list on each call by decoding the serialized song stored under the "song" extra
     * of each queue item. Items that fail to decode or carry emptySong's id are skipped. Without a
     * controller or queue, the list is empty.
     */
    fun getPlayingQueue(): ArrayList<Song> {
        if (mediaController == null || mediaController?.queue == null) {
            return ArrayList()
        } else {
            val songs = ArrayList<Song>()
            for (queueItem in mediaController?.queue!!) {
                val song = Song.toSong(queueItem.description.extras?.getByteArray("song"))
                if (song != null && song.id != emptySong.id) {
                    songs.add(song)
                }
            }
            return songs
        }
    }

    fun playAllSongsInList(
        songs: ArrayList<Song>
    ) {
        addPlaylistToPlaying(songs, true, true)
    }

    /**
     * Unlike playNextSong, this does not check for an empty queue.
     */
    fun playPrevSong() {
        Log.d(TAG, "playPrevSong debug|")
        mediaController?.transportControls?.skipToPrevious()
    }

    /**
     * Checks the queue through getPlayingQueue, which decodes every item, before skipping.
     */
    fun playNextSong() {
        Log.d(TAG, "playNextSong debug|")
        if (getPlayingQueue().size == 0) {
            ToastUtils.show(App.context, R.string.playing_list_empty)
            Log.d(TAG, "playNextSong debug| no songs: to play")
            return
        }
        mediaController?.transportControls?.skipToNext()
    }

    /**
     * Sends the flag as a custom action. What the service removes is decided on its side.
     */
    fun removeSongsOnFinished(onDestroy: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean("com.hihonor.hnmusicplayer.remove.songs.on.destroy.value", onDestroy)
        mediaController?.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.remove.songs.on.destroy", bundle)
    }

    /**
     * Sends ids and media ids as two parallel arrays in the same order, so index i of each belongs
     * to the same song. An empty list sends nothing.
     */
    fun removeSongs(songs: List<Song>) {
        if (songs.isEmpty()) {
            return
        }
        val ids = ArrayList<Long>()
        val mediaIds = ArrayList<Long>()
        for (song in songs) {
            ids.add(song.id)
            mediaIds.add(song.mediaId)
        }
        val bundle = Bundle()
        bundle.putLongArray("com.hihonor.hnmusicplayer.remove.songs.ids", ids.toLongArray())
        bundle.putLongArray("com.hihonor.hnmusicplayer.remove.songs.mediaids", mediaIds.toLongArray())
        mediaController?.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.remove.songs", bundle)
    }

    /**
     * Works on a copy of the decoded queue and removes every song in it through removeSongs.
     */
    fun cleanPlayingList() {
        val playingQueue = ArrayList<Song>()
        playingQueue.addAll(getPlayingQueue())
        if (playingQueue.isNotEmpty()) {
            removeSongs(playingQueue)
        }
    }

    /**
     * isDefaultPos false sets the "next one" flag. The songs travel inside a SongsBinder put into
     * the Bundle as a binder. The target song is attached only when it is a real song.
     */
    fun addPlaylistToPlaying(songs: ArrayList<Song>, isNowPlay: Boolean = false, isDefaultPos: Boolean = true, targetSong: Song = emptySong) {
        val arguments = Bundle()
        arguments.putBoolean("com.hihonor.hnmusicplayer.add.songs.to.next.one", !isDefaultPos)
        arguments.putBoolean("com.hihonor.hnmusicplayer.add.songs.to.next.now", isNowPlay)
        val songsBinder = SongsBinder()
        songsBinder.songs = songs
        arguments.putBinder("com.hihonor.hnmusicplayer.add.songs.to.next.items", songsBinder)
        if (targetSong.id != emptySong.id) {
            val targetSongBinder = SongsBinder()
            targetSongBinder.songs = arrayListOf(targetSong)
            arguments.putBinder("com.hihonor.hnmusicplayer.add.songs.to.target.song", targetSongBinder)
        }
        mediaController?.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.add.songs.to.next", arguments)
    }

    /**
     * Always sets the "next one" flag and sends exactly one song.
     */
    fun addSongToNext(song: Song, isNowPlay: Boolean) {
        val arguments = Bundle()
        arguments.putBoolean("com.hihonor.hnmusicplayer.add.songs.to.next.one", true)
        arguments.putBoolean("com.hihonor.hnmusicplayer.add.songs.to.next.now", isNowPlay)
        val songsBinder = SongsBinder()
        songsBinder.songs = arrayListOf(song)
        arguments.putBinder("com.hihonor.hnmusicplayer.add.songs.to.next.items", songsBinder)
        mediaController?.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.add.songs.to.next", arguments)
    }

    fun playSongAt(queueId: Long) {
        Log.d(TAG, "playSongAt debug|")
        mediaController?.transportControls?.skipToQueueItem(queueId)
    }

    /**
     * isSeeking is raised before the command is sent, so progress refreshes pause until a
     * ProgressUpdate reports the seek-finish flag.
     */
    fun seekTo(position: Int) {
        Log.d(TAG, "seekTo debug|")
        isSeeking = true
        mediaController?.transportControls?.seekTo(position.toLong())
    }

    /**
     * Updates the mode and both play-mode icons locally before the service confirms; ORDER becomes
     * SHUFFLE with the shuffle icon. The next ProgressUpdate then overwrites currentPlayMode with
     * the service's value.
     */
    fun togglePlayMode() {
        Log.d(TAG, "togglePlayMode debug|")
        val triple = playModeMap[currentPlayMode]
        if (triple != null) {
            currentPlayMode = triple.first
            miniPlayBarPlayModeRes.postValue(triple.second)
            classicPlayBarPlayModeRes.postValue(triple.second)
            miniPlayBarPlayModecontentDescription.postValue(App.context.getString(triple.third))
            classicPlayBarPlayModecontentDescription.postValue(App.context.getString(triple.third))
        }
        mediaController?.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.toggle.play.mode", null)
    }

    /**
     * The bottom and classic icons are flipped at once and the time is stored, so refreshes in the
     * next 300 ms do not flip them back. isCurrentPlaying itself waits for the service, and the
     * mini bar icon follows on the next refresh.
     */
    fun togglePlayPause() {
        Log.d(TAG, "togglePlayPause debug|")
        if (getPlayingQueue().size == 0) {
            ToastUtils.show(App.context, R.string.playing_list_empty)
            Log.i(TAG, "togglePlayPause debug| no songs: to play")
            return
        }
        playPauseToggleTime = System.currentTimeMillis()
        if (isCurrentPlaying) {
            classicPlayBarPlayPauseRes.postValue(R.drawable.ic_classic_play_bar_play)
            bottomPlayBarPlayPauseRes.postValue(R.drawable.ic_bottom_play)
            bottomPlayBarPlayPauseContentDescription.postValue(App.context.getString(R.string.play))
            classicPlayBarPlayPausecontentDescription.postValue(App.context.getString(R.string.play))
            mediaController?.transportControls?.pause()
        } else {
            classicPlayBarPlayPauseRes.postValue(R.drawable.ic_classic_play_bar_pause)
            bottomPlayBarPlayPauseRes.postValue(R.drawable.ic_bottom_pause)
            bottomPlayBarPlayPauseContentDescription.postValue(App.context.getString(R.string.pause))
            classicPlayBarPlayPausecontentDescription.postValue(App.context.getString(R.string.pause))
            mediaController?.transportControls?.play()
        }
    }

    fun toggleFavorite() {
        Log.d(TAG, "toggleFavorite debug|")
        mediaController?.transportControls?.sendCustomAction("com.hihonor.hnmusicplayer.toggle.favorite", null)
    }

    /**
     * Index 1 to 5 maps to 0, 10, 20, 30 or 60, matching the comments below. Any other index gives
     * -1, and the raw index is reported either way.
     */
    fun setCloseTimeByIndex(index: Int) {
        val closeTime = if (index == 1) 0L // 取消定时关闭
        else if (index == 2) 10L // 十分钟后
        else if (index == 3) 20L // 二十分钟后
        else if (index == 4) 30L // 三十分钟后
        else if (index == 5) 60L // 一小时后
        else -1L
        setCloseTime(closeTime)
        BigDataReporter.reportSetTimer(index)
    }

    /**
     * Each call stores twice: first -1, then closeTime. For an unknown index closeTime is itself
     * -1.
     */
    fun setCloseTime(closeTime: Long) {
        PreferenceUtil.setTimedClose(-1)
        PreferenceUtil.setTimedClose(closeTime)
    }

    fun isShowPlayToolbarValue(): Boolean {
        return isShowPlayToolbar.value ?: false
    }

    fun setShowPlayBar(isShow: Boolean) {
        isShowPlayBar.postValue(isShow)
    }

    fun addCallback(callback: RefreshViewHelper.Callback) {
        callbackQueue.add(callback)
    }

    fun removeCallback(callback: RefreshViewHelper.Callback) {
        callbackQueue.remove(callback)
    }

    /**
     * 关闭定时时间
     */
    fun getCloseTime(): Long {
        return PreferenceUtil.getTimedClose()
    }

    /**
     * The inverse of setCloseTimeByIndex; a stored 20 gives 3. Any value outside the five known
     * ones, including -1, gives 0.
     */
    fun getIndexOfCloseTime(): Int {
        val closeTime = getCloseTime()
        return if (closeTime == 0L) 1 // 取消定时关闭
        else if (closeTime == 10L) 2 // 十分钟后
        else if (closeTime == 20L) 3 // 二十分钟后
        else if (closeTime == 30L) 4 // 三十分钟后
        else if (closeTime == 60L) 5 // 一小时后
        else 0
    }

    fun setFitsSystemWindows(value: Boolean) {
        isFitsSystemWindows.postValue(value)
    }

    fun refreshNavigationBar(activity: Activity) {
        isShowNavigationBar.postValue(ScreenUtils.isNavigationBarShow(activity))
    }

    /**
     * Sizes below 1 are ignored. isChanged is recomputed on every call, so a second call with the
     * same size clears it; 1080x2340 followed by 1080x2340 leaves it false.
     */
    fun refreshWindowsSize(w: Int, h: Int) {
        if (w < 1 || h < 1) {
            return
        }
        isChanged = w != screenWidth || h != screenHeight
        screenWidth = w
        screenHeight = h
        screenWidthDp = ScreenUtils.px2dp(screenWidth)
        screenHeightDp = ScreenUtils.px2dp(screenHeight)
        Log.d(TAG, "w:$screenWidth, h:$screenHeight, wDp:$screenWidthDp, hDp:$screenHeightDp")
    }

    /**
     * Ignores its argument and returns color_2.
     */
    private fun getColorByBitmap(bitmap: Bitmap? = null): Int {
        return color_2
    }

    /**
     * The cover is at most 312dp wide and leaves 48dp of side margin; its width over h gives the
     * height share, capped at 0.5996. If 312dp converts to 936 px, h = 2000 gives 0.468 and h =
     * 1400 gives 0.668, which is capped to 0.5996.
     */
    fun updatePlaybackCoverByLayout(w: Int, h: Int) {
        val wDp = ScreenUtils.px2dp(w)
        val hDp = ScreenUtils.px2dp(h)
        Log.d(TAG, "updatePlaybackCoverByLayout, w:$w, h:$h, wDp:$wDp, hDp:$hDp")
        // 1.比例偏好
        // 封面宽度不超过312dp且两侧共留48dp,总高度占比不超过59.96%
        val maxCoverWidth = 312
        val coverWidthMargin = 48
        val coverWidth = ScreenUtils.dp2px(maxCoverWidth).coerceAtMost((w - ScreenUtils.dp2px(coverWidthMargin)))
        val coverHeightPercent = 0.5996f
        val coverPercentValue = (coverWidth.toFloat() / h).coerceAtMost(coverHeightPercent)
        playbackImageContainerPercent.postValue(coverPercentValue)
        // 2.信息区顶部间隙占比
        val infoTopBlankRatio = if (hDp >= 390) {
            25f / hDp
        } else if (hDp >= 360) {
            0.0497f
        } else if (hDp >= 300) {
            0.0297f
        } else {
            0.001f
        }
        Log.d(TAG, "infoTopBlankRatio:$infoTopBlankRatio")
        playbackInfoTopBlankPercent.postValue(infoTopBlankRatio)
        // 3.操作区底部间隙占比
        val actionBottomBlankRatio = if (hDp >= 390) {
            18f / hDp
        } else if (hDp >= 360) {
            0.032f
        } else if (hDp >= 300) {
            0.016f
        } else {
            0.001f
        }
        Log.d(TAG, "actionBottomBlankRatio:$actionBottomBlankRatio")
        playbackActionBottomBlankPercent.postValue(actionBottomBlankRatio)
    }

    /**
     * From 120dp up, the middle gap is a fixed 68dp; hDp 200 gives 0.34. Shorter areas use 0.35.
     */
    fun updatePlaybackClassicByLayout(w: Int, h: Int) {
        val wDp = ScreenUtils.px2dp(w)
        val hDp = ScreenUtils.px2dp(h)
        Log.d(TAG, "updatePlaybackClassicByLayout, w:$w, h:$h, wDp:$wDp, hDp:$hDp")
        val playPktMiddleBlankHeight = 68
        val playPktMiddleBlankPercent = if (hDp >= 120) {
            playPktMiddleBlankHeight.toFloat() / hDp
        } else {
            0.35f
        }
        Log.d(TAG, "classicMiddleBlankRatio:$playPktMiddleBlankPercent")
        playbackClassicMiddleBlankPercent.postValue(playPktMiddleBlankPercent)
    }

    /**
     * From 580dp up, both values keep fixed dp sizes: hDp 625 gives a 25dp gap of 0.04, and hDp
     * 712 gives 178dp, a classic-area share of 0.25. Smaller heights use fixed ratios.
     */
    fun updatePlaybackUserAreaByLayout(w: Int, h: Int) {
        val wDp = ScreenUtils.px2dp(w)
        val hDp = ScreenUtils.px2dp(h)
        Log.d(TAG, "updatePlaybackUserAreaByLayout, w:$w, h:$h, wDp:$wDp, hDp:$hDp")
        val pagerTopBlankPercent = if (hDp >= 580) {
            25f / hDp
        } else if (hDp >= 500) {
            0.04f
        } else if (hDp >= 400) {
            0.02f
        } else {
            0.001f
        }
        Log.d(TAG, "pagerTopBlankRatio:$pagerTopBlankPercent")
        playbackPagerTopBlankPercent.postValue(pagerTopBlankPercent)
        val classicPercent = if (hDp >= 580) {
            178f / hDp // 178dp
        } else {
            0.21f
        }
        Log.d(TAG, "classicHeightRatio:$classicPercent")
        playbackClassicPercent.postValue(classicPercent)
    }

    /**
     * Reloads the cover only when the last refreshWindowsSize changed the size, because the
     * blurred background is cropped to screenWidth and screenHeight.
     */
    fun refreshBackGround() {
        if (isChanged) {
            updateSongCover(currentSong)
        }
    }

    /**
     * For the default cover, decodes the default background downsampled tenfold and darkens it
     * with black at 0.38. Otherwise it blurs the cover, crops it to the screen size and darkens
     * it. The palette callback then stores the new color into color_2 for the next refresh.
     */
    fun doBlurBitmapBackground(defaultPic: Boolean, bitmap: Bitmap) {
        // Recycles the background kept from the previous call, then keeps the one being replaced,
        // one generation behind like keepBitmap.
        BitmapUtils.recycleBitmap(keepBlurBitmap)
        keepBlurBitmap = null
        keepBlurBitmap = imageBlur.value?.bitmap
        var croppedBitmap: Bitmap?
        val blurredBitmap: Bitmap
        if (defaultPic) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = false
            options.inSampleSize = 10
            val sourceBitmap = BitmapFactory.decodeResource(App.context.resources, R.drawable.default_cover_bg, options)
            blurredBitmap = BitmapUtils.maskBitmap(sourceBitmap, Color.BLACK, 0.38f)
            croppedBitmap = null
        } else {
            val resultBitmap = BitmapUtils.blurBitmap(App.context, bitmap)
            croppedBitmap = BitmapUtils.cropBitmap(resultBitmap, screenWidth, screenHeight)
            // sameAs compares size, config and pixels. The blurred intermediate is recycled unless
            // it matches the default album cover.
            if (!resultBitmap.sameAs(MusicUtils.getDefaultAlbumCover())) {
                resultBitmap.recycle()
            }
            blurredBitmap = BitmapUtils.maskBitmap(croppedBitmap, Color.BLACK, 0.38f)
        }
        // The cropped bitmap is recycled right after masking. In the default branch it is null,
        // and recycleBitmap receives the null.
        BitmapUtils.recycleBitmap(croppedBitmap)
        imageBlur.postValue(BitmapDrawable(blurredBitmap))
        PaletteUtils.getPaletteColor(blurredBitmap, currentSong) {
            color_2 = it
        }
    }

    /**
     * Skipped entirely while seeking. Song info runs before progress because a song change posts
     * emptyProgressData; the later doRefreshProgress post then wins, since the last postValue is
     * the one delivered.
     */
    fun doRefreshAction(progress: Int, duration: Int) {
        if (isSeeking) {
            return
        }
        doRefreshSongInfo(progress, duration)
        doRefreshProgress(progress, duration)
        doRefreshBottomPlayBar(progress, duration)
        doRefreshClassicPlayBar(progress, duration)
        doRefreshCover(progress, duration)
        doRefreshMiniPlayBar(progress, duration)
        doShowPlayerActivity()
    }

    /**
     * Lyrics belonging to another song are dropped first. Empty lyrics fall back to the metadata's
     * display description. When nothing is found, -1 is posted once. Otherwise the index is posted
     * only when it differs from the current value.
     */
    fun doRefreshLyrics(progress: Int) {
        if (lyrics.id != currentSong.id) {
            lyrics = Lyrics()
        }
        if (lyrics.isEmpty()) {
            mediaController?.metadata?.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)?.let {
                lyrics = LyricsUtil.parseLyrics(it, currentSong.id, null)
            }
            if (lyrics.isEmpty()) {
                if (currentLyricsIndex.value == null || currentLyricsIndex.value != -1) {
                    currentLyricsIndex.postValue(-1)
                }
                return
            }
            currentLyricsIndex.postValue(0)
        }
        val realIndex = getLyricsIndexByTime(progress.toLong())
        if (currentLyricsIndex.value == null || realIndex != currentLyricsIndex.value) {
            currentLyricsIndex.postValue(realIndex)
        }
    }

    /**
     * Assumes the line times are ascending. With lines at 0, 5000 and 12000 ms, a time of 7000
     * gives 1, 20000 gives the last index 2, and a time before the first line gives 0.
     */
    fun getLyricsIndexByTime(time: Long): Int {
        if (lyrics.isEmpty()) {
            return 0
        }
        if (time < lyrics.lyrics[0].getTime()) {
            return 0
        }
        for (i in lyrics.lyrics.indices) {
            if (i == lyrics.lyrics.size - 1) {
                return i
            } else if (time >= lyrics.lyrics[i].getTime() && time < lyrics.lyrics[i + 1].getTime()) {
                return i
            }
        }
        return 0
    }

    /**
     * keepSong still holds the previous song here, because doRefreshAllAction advances it only
     * after this refresh. A change therefore reloads the info and cover and resets the progress
     * once. The visibilities are posted on every call.
     */
    fun doRefreshSongInfo(progress: Int, duration: Int) {
        if (currentSong.id != keepSong.id) {
            updateSongInfo(currentSong)
            updateSongCover(currentSong)
            doRefreshDefaultProgress()
        }
        showTargetSong(currentSong)
    }

    /**
     * Posts real progress only for a real song with progress of at least 0 and duration above 0;
     * everything else shows the empty state.
     */
    fun doRefreshProgress(progress: Int, duration: Int) {
        if (currentSong.id != emptySong.id && progress >= 0 && duration > 0) {
            progressData.postValue(ProgressData(progress, duration, false))
        } else {
            doRefreshDefaultProgress()
        }
    }

    fun doRefreshDefaultProgress() {
        progressData.postValue(emptyProgressData)
    }

    /**
     * The icon is left alone for 300 ms after togglePlayPause. A refresh 120 ms after the toggle
     * keeps the optimistic icon, and one 450 ms after it follows isCurrentPlaying.
     */
    fun doRefreshBottomPlayBar(progress: Int, duration: Int) {
        val pair = if (isCurrentPlaying) Pair(R.drawable.ic_bottom_pause, R.string.pause) else Pair(R.drawable.ic_bottom_play, R.string.play)
        if (Math.abs(System.currentTimeMillis() - playPauseToggleTime) > 300) { // skip right after a manual toggle
            bottomPlayBarPlayPauseRes.postValue(pair.first)
            bottomPlayBarPlayPauseContentDescription.postValue(App.context.getString(pair.second))
        }
    }

    /**
     * The play/pause icon checks keepSong, the song from the previous refresh, so it shows pause
     * only once a real song has been applied. The colors all come from color_2, with alpha 0.7 for
     * text, 0.86 for the active track and 0.2 for the inactive track.
     */
    fun doRefreshClassicPlayBar(progress: Int, duration: Int) {
        val pair = when (currentPlayMode) {
            PlayMode.ORDER -> Pair(R.drawable.ic_play_mode_order, R.string.action_play_mode_order)
            PlayMode.SHUFFLE -> Pair(R.drawable.ic_play_mode_shuffle, R.string.action_play_mode_shuffle)
            PlayMode.REPEAT_ONE -> Pair(R.drawable.ic_play_mode_repeat_one, R.string.action_play_mode_repeatone)
            PlayMode.REPEAT_ALL -> Pair(R.drawable.ic_play_mode_repeat_all, R.string.action_play_mode_repeatall)
            else -> Pair(R.drawable.ic_play_mode_order, R.string.action_play_mode_order)
        }
        classicPlayBarPlayModeRes.postValue(pair.first)
        classicPlayBarPlayModecontentDescription.postValue(App.context.getString(pair.second))
        val playPause = if (keepSong.id != emptySong.id && isCurrentPlaying) {
            Pair(R.drawable.ic_classic_play_bar_pause, R.string.pause)
        } else {
            Pair(R.drawable.ic_classic_play_bar_play, R.string.play)
        }
        if (Math.abs(System.currentTimeMillis() - playPauseToggleTime) > 300) { // skip right after a manual toggle
            classicPlayBarPlayPauseRes.postValue(playPause.first)
            classicPlayBarPlayPausecontentDescription.postValue(App.context.getString(playPause.second))
        }
        val colorPrimary = getColorByBitmap()
        val colorPrimaryStateList = ColorStateList.valueOf(colorPrimary)
        classicPlayBarTextColor.postValue(ColorUtils.withAlpha(colorPrimary, 0.7f))
        classicPlayBarButtonColor.postValue(colorPrimaryStateList)
        classicPlayBarSliderThumbColor.postValue(colorPrimaryStateList)
        classicPlayBarSliderTrackActiveColor.postValue(ColorStateList.valueOf(ColorUtils.withAlpha(colorPrimary, 0.86f)))
        classicPlayBarSliderTrackInactiveColor.postValue(ColorStateList.valueOf(ColorUtils.withAlpha(colorPrimary, 0.2f)))
        classicPlayBarSliderHaloColor.postValue(colorPrimaryStateList)
    }

    /**
     * Unlike the other bars, the mini bar has no 300 ms guard, so it always follows
     * isCurrentPlaying. With no real song, the favorite shows the empty outline in white, and its
     * color always carries 0.7 alpha.
     */
    fun doRefreshMiniPlayBar(progress: Int, duration: Int) {
        val playMode = when (currentPlayMode) {
            PlayMode.ORDER -> Pair(R.drawable.ic_play_mode_order, R.string.action_play_mode_order)
            PlayMode.SHUFFLE -> Pair(R.drawable.ic_play_mode_shuffle, R.string.action_play_mode_shuffle)
            PlayMode.REPEAT_ONE -> Pair(R.drawable.ic_play_mode_repeat_one, R.string.action_play_mode_repeatone)
            PlayMode.REPEAT_ALL -> Pair(R.drawable.ic_play_mode_repeat_all, R.string.action_play_mode_repeatall)
        }
        miniPlayBarPlayModeRes.postValue(playMode.first)
        miniPlayBarPlayModecontentDescription.postValue(App.context.getString(playMode.second))
        val playPause = if (keepSong.id != emptySong.id && isCurrentPlaying) {
            Pair(R.drawable.ic_min_play_bar_pause, R.string.pause)
        } else {
            Pair(R.drawable.ic_min_play_bar_play, R.string.play)
        }
        miniPlayBarPlayPauseRes.postValue(playPause.first)
        miniPlayBarPlayPausecontentDescription.postValue(App.context.getString(playPause.second))
        var favorite = Pair(R.drawable.ic_favorite_border, App.context.getString(R.string.collect))
        var colorFavorite = Color.WHITE
        if (currentSong.id != emptySong.id) {
            favorite = if (isCurrentFavorite) Pair(R.drawable.ic_favorite, App.context.getString(R.string.collected)) else Pair(R.drawable.ic_favorite_border, App.context.getString(R.string.collect))
            colorFavorite = if (isCurrentFavorite) App.context.getColor(R.color.main_color) else Color.WHITE
        }
        miniPlayBarFavoriteRes.postValue(favorite.first)
        miniPlayBarFavoriteColor.postValue(ColorStateList.valueOf(ColorUtils.withAlpha(colorFavorite, 0.7f)))
        miniPlayBarFavoriteContentDescription.postValue(favorite.second)
    }

    /**
     * With no real song, the favorite shows the outline tinted with color_2. A favorite song uses
     * the main color instead. Title and artist use color_2 at 0.9 and 0.7 alpha.
     */
    fun doRefreshCover(progress: Int, duration: Int) {
        var favorite = Pair(R.drawable.ic_favorite_border, color_2)
        var contentDescription: Int = R.string.collect
        if (currentSong.id != emptySong.id) {
            favorite = if (isCurrentFavorite) Pair(R.drawable.ic_favorite, App.context.getColor(R.color.main_color)) else Pair(R.drawable.ic_favorite_border, color_2)
            contentDescription = if (isCurrentFavorite) R.string.collected else R.string.collect
        }
        playCoverFavoriteRes.postValue(favorite.first)
        playCoverFavoriteColor.postValue(ColorStateList.valueOf(favorite.second))
        playCoverFavoriteContentDescription.postValue(App.context.getString(contentDescription))
        val colorPrimary = getColorByBitmap()
        playCoverInfoTitleColor.postValue(ColorUtils.withAlpha(colorPrimary, 0.9f))
        playCoverInfoArtistColor.postValue(ColorUtils.withAlpha(colorPrimary, 0.7f))
        playCoverActionColor.postValue(ColorStateList.valueOf(colorPrimary))
    }

    /**
     * When the play toolbar is hidden but music is playing, this shows the toolbar and opens the
     * player. isPlaying false does not change how the call handles songs, since no songs are
     * passed.
     */
    fun doShowPlayerActivity() {
        if (!isShowPlayToolbarValue() && isCurrentPlaying) {
            showPlayToolbar()
            startPlayerActivityImmediately(isPlaying = false)
        }
    }

    fun showPlayToolbar() {
        isShowPlayToolbar.postValue(true)
    }

    /**
     * refreshed is captured before doRefreshAction, so keepSong advances only when this pass was
     * not skipped for seeking. A song change during a seek is applied at the next non-seeking
     * refresh. The extra callbacks run even while seeking.
     */
    fun doRefreshAllAction(progress: Int, duration: Int) {
        val refreshed = !isSeeking
        doRefreshAction(progress, duration)
        for (callback in callbackQueue ) {
            callback.onRefreshAction(progress, duration)
        }
        if (refreshed && currentSong.id != keepSong.id) {
            keepSong = currentSong
        }
    }

    /**
     * The loader callback receives whether the default cover was used. imageSmall gets null in
     * that case, and the same flag picks the background branch.
     */
    private fun updateSongCover(song: Song) {
        MusicUtils.loadAlbumImage(App.context, song) { isDefaultCover: Boolean, bitmap: Bitmap ->
            BitmapUtils.recycleBitmap(keepBitmap)
            keepBitmap = null
            keepBitmap = image.value
            image.postValue(bitmap)
            imageSmall.postValue(if (isDefaultCover) null else bitmap)
            doBlurBitmapBackground(isDefaultCover, bitmap)
        }
    }

    /**
     * The content description is title and artist joined directly, without a separator.
     */
    private fun updateSongInfo(song: Song) {
        title.postValue(song.title)
        artistName.postValue(song.artistName)
        fragmentBottomPlayBarContainerContentDescription.postValue(song.title + song.artistName)
    }

    /**
     * 3725000 ms is 3725 s: 5 seconds and 62 minutes, which is 1 hour, leaving 2 minutes, so
     * "01:02:05". 185000 ms gives "03:05". Digits follow the default locale.
     */
    private fun getReadableDurationString(songDurationMillis: Long): String {
        var minutes = songDurationMillis / 1000
        val seconds = minutes % 60
        minutes /= 60
        val hours = minutes / 60
        return if (hours < 1) {
            minutes %= 60
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        } else {
            minutes %= 60
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    /**
     * Builds a spoken description from the percent, the elapsed time and the total. Hours appear
     * only where they are non-zero. Progress 0 with total 0 uses all zeros, and progress with
     * hours while the total has none returns an empty string.
     */
    fun getProgressSlideContentDescription(progress: Long, total: Long): String {
        var percentContentDescription: String
        var progressContentDescription: String
        var totalContentDescription: String
        // Calculate the playback progress
        if (progress == 0L && total == 0L) {
            percentContentDescription = App.context.getString(R.string.playback_progress_percent, 0)
            progressContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, 0, 0)
            progressContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, 0, 0)
            totalContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, 0, 0)
            totalContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, 0, 0)
            return App.context.getString(R.string.playback_progress, percentContentDescription, progressContentDescription, totalContentDescription)
        }
        // The percentage is truncated by toInt; 90000 of 180000 ms gives 50.
        val current = (progress.toFloat() / total) * 100
        val progressValueSecond = progress / 1000 % 60
        val progressValueMinutes = (progress / 1000) / 60 % 60
        val progressValueHour = (progress / 1000) / 60 / 60
        // These three values split the total, even though they are named current: 3725000 ms gives
        // hour 1, minutes-within-hour 2 and second 5.
        val currentSecond = total / 1000 % 60
        val currentHour = (total / 1000) / 60 / 60
        val currentHourLeft = ((total / 1000) / 60) % 60
        if (progressValueHour == 0L && currentHour == 0L) {
            percentContentDescription = App.context.getString(R.string.playback_progress_percent, current.toInt())
            progressContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, progressValueMinutes.toInt(), progressValueMinutes.toInt())
            progressContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, progressValueSecond.toInt(), progressValueSecond.toInt())
            totalContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, currentHourLeft.toInt(), currentHourLeft.toInt())
            totalContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, currentSecond.toInt(), currentSecond.toInt())
            return App.context.getString(R.string.playback_progress, percentContentDescription, progressContentDescription, totalContentDescription)
        } else if (progressValueHour == 0L && currentHour != 0L) {
            percentContentDescription = App.context.getString(R.string.playback_progress_percent, current.toInt())
            progressContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, progressValueMinutes.toInt(), progressValueMinutes.toInt())
            progressContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, progressValueSecond.toInt(), progressValueSecond.toInt())
            totalContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_hours, currentHour.toInt(), currentHour.toInt())
            totalContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, currentHourLeft.toInt(), currentHourLeft.toInt())
            totalContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, currentSecond.toInt(), currentSecond.toInt())
            return App.context.getString(R.string.playback_progress, percentContentDescription, progressContentDescription, totalContentDescription)
        } else if (progressValueHour != 0L && currentHour != 0L) {
            percentContentDescription = App.context.getString(R.string.playback_progress_percent, current.toInt())
            progressContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_hours, progressValueHour.toInt(), progressValueHour.toInt())
            progressContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, progressValueMinutes.toInt(), progressValueMinutes.toInt())
            progressContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, progressValueSecond.toInt(), progressValueSecond.toInt())
            totalContentDescription = App.context.resources.getQuantityString(R.plurals.playback_progress_hours, currentHour.toInt(), currentHour.toInt())
            totalContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_minutes, currentHourLeft.toInt(), currentHourLeft.toInt())
            totalContentDescription += App.context.resources.getQuantityString(R.plurals.playback_progress_seconds, currentSecond.toInt(), currentSecond.toInt())
            return App.context.getString(R.string.playback_progress, percentContentDescription, progressContentDescription, totalContentDescription)
        }
        return ""
    }

    /**
     * For no song, this restores the default title, artist and description as well as the
     * visibilities. For a real song, only the visibilities change, and updateSongInfo supplies the
     * texts.
     */
    private fun showTargetSong(song: Song) {
        if (song.id == emptySong.id) {
            title.postValue(App.context.getString(R.string.song_default_title))
            artistName.postValue(emptySong.artistName)
            fragmentBottomPlayBarContainerContentDescription.postValue(App.context.getString(R.string.song_default_title) + emptySong.artistName)
            songDefaultTitleVisibility.postValue(View.VISIBLE)
            songNormalTitleVisibility.postValue(View.GONE)
        } else {
            songDefaultTitleVisibility.postValue(View.GONE)
            songNormalTitleVisibility.postValue(View.VISIBLE)
        }
    }

    /**
     * onCompletion runs right after these calls return, so posted values may not yet be delivered
     * when it runs.
     */
    fun initTargetSong(song: Song, onCompletion: () -> Unit) {
        updateSongCover(song)
        updateSongInfo(song)
        showTargetSong(song)
        onCompletion()
    }

    /**
     * Passes the media id and hide flag as extras and replaces the default transition with a slide
     * from the bottom.
     */
    fun startPlayerActivityImmediately(activity: Activity, mediaId: Long, isHide: Boolean = false) {
        val intent = Intent(activity, PlaybackActivity::class.java)
        intent.putExtra("media_id", mediaId)
        intent.putExtra("media_hide", isHide)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_no_bottom)
    }

    /**
     * When songs are given, they are queued with the target song, and play starts at once only
     * when no target song is set. A target already in the list is played through playSongAt with
     * its id; otherwise it is added next and played. The player is then opened unless it is
     * already in front.
     */
    fun startPlayerActivityImmediately(song: Song = emptySong, songs: MutableList<Song> = ArrayList(), isPlaying: Boolean = true, isHide: Boolean = false) {
        val playingQueue = ArrayList<Song>()
        if (playingQueue.isEmpty()) {
            if (songs.isNotEmpty()) {
                addPlaylistToPlaying(ArrayList(songs), song.id == emptySong.id, true, song)
                playingQueue.addAll(songs)
            }
        }
        if (song.id != emptySong.id) {
            if (playingQueue.contains(song)) {
                playSongAt(song.id)
            } else {
                addSongToNext(song, true)
            }
        }
        // With no current activity, the commands above are still sent but no screen is opened.
        val nowActivity = App.currentActivity()
        nowActivity?.let {
            if (it is PlaybackActivity) {
                return
            }
            startPlayerActivityImmediately(it, song.mediaId, isHide)
        }
    }

}
