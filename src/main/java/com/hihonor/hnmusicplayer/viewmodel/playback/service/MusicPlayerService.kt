/*
 * onCreate builds the repositories, player, session and notification, then restores the stored
 * queue unless it was edited first. Commands arrive through onStartCommand, the session or
 * MusicBinder, and most end in playSongAt, which sets position and opens currentSong through
 * openCurrent. Changes to playback state, metadata or favourites go through notifyChange, which
 * refreshes the session, the notification, the progress ticker and the launcher widget. Queue
 * edits change playingQueue at once and are written to the database in order on a one-thread
 * dispatcher.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service

import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.DocumentsContract
import android.support.v4.media.MediaBrowserCompat
import androidx.core.app.ServiceCompat
import androidx.media.MediaBrowserServiceCompat
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import com.hihonor.hnmusicplayer.utils.BigDataReporter
import com.hihonor.hnmusicplayer.utils.DynamicConfigUtils
import com.hihonor.hnmusicplayer.utils.MusicUtils
import com.hihonor.hnmusicplayer.utils.PreferenceUtil
import com.hihonor.hnmusicplayer.utils.SongUtils
import com.hihonor.hnmusicplayer.utils.UriUtil
import com.hihonor.hnmusicplayer.view.remoteview.PlayerNotificationBase
import com.hihonor.hnmusicplayer.view.remoteview.PlayerNotificationMediaStyle
import com.hihonor.hnmusicplayer.view.widgets.LauncherPlayerWidget
import com.hihonor.hnmusicplayer.viewmodel.playback.service.player.PlayerCallbacks
import com.hihonor.hnmusicplayer.viewmodel.playback.service.player.PlayerManager
import com.hihonor.hnmusicplayer.viewmodel.repository.PlayingRepository
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random

/**
 * Playback service: owns the queue, the player, the media session and the notification. Browser
 * clients drive it through the session; in-process helpers bind for the MusicBinder.
 */
class MusicPlayerService : MediaBrowserServiceCompat(), PlayerCallbacks {
    /**
     * togglePlayMode cycles by ordinal, so this order is the cycle order, ending back at ORDER.
     */
    enum class PlayMode { ORDER, SHUFFLE, REPEAT_ONE, REPEAT_ALL }

    inner class MusicBinder : Binder() {
        val service: MusicPlayerService get() = this@MusicPlayerService
    }

    val TAG: String = MusicPlayerService::class.java.simpleName
    /**
     * Main-thread scope where SupervisorJob keeps one failing child from cancelling the rest; it
     * is cancelled in onDestroy.
     */
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    lateinit var playerSession: PlayerSession
    lateinit var playerManager: PlayerManager
    lateinit var playingRepository: PlayingRepository
    lateinit var songRepository: SongRepository
    /**
     * position indexes this list and is -1 until a song is loaded.
     */
    val playingQueue = ArrayList<Song>()
    var currentSong: Song = Song.emptySong
    var prevSong: Song? = null
    /**
     * updateNeighbours recomputes these after position or queue changes; prepareNextImpl hands
     * nextSong to the player.
     */
    var nextSong: Song? = null
    var position = -1
    var playMode = PlayMode.ORDER
    var equalizerHelper: EqualizerHelper? = null
    var isSeekFinish = false
    var isTogglePlayModeFinish = false
    var notHandledMetaChangedForCurrentSong = false
    var removeSongsOnDestroy = false

    val isPlaying: Boolean get() = playerManager.isPlaying()
    val durationMillis: Int get() = playerManager.getDurationMillis()
    val progressMillis: Int get() = playerManager.getProgressMillis()
    val audioSessionId: Int get() = playerManager.getSessionId()
    val playModeStringRes: Int
        get() = when (playMode) {
            PlayMode.ORDER -> R.string.action_play_mode_order
            PlayMode.SHUFFLE -> R.string.action_play_mode_shuffle
            PlayMode.REPEAT_ONE -> R.string.action_play_mode_repeatone
            PlayMode.REPEAT_ALL -> R.string.action_play_mode_repeatall
        }
    val playModeIconRes: Int
        get() = when (playMode) {
            PlayMode.ORDER -> R.drawable.ic_play_mode_order_notification
            PlayMode.SHUFFLE -> R.drawable.ic_play_mode_shuffle_notification
            PlayMode.REPEAT_ONE -> R.drawable.ic_play_mode_repeat_one_notification
            PlayMode.REPEAT_ALL -> R.drawable.ic_play_mode_repeat_all_notification
        }

    private val binder = MusicBinder()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Uses one IO thread, so queue writes run in launch order and a remove launched after an add
     * cannot overtake it.
     */
    private val dbDispatcher = Dispatchers.IO.limitedParallelism(1)
    private lateinit var notificationManager: NotificationManager
    private lateinit var notification: PlayerNotificationBase
    /**
     * Set by any add or remove, which makes the restore in onCreate skip.
     */
    private var queueEdited = false
    private var destroyed = false
    /**
     * The shuffle pick is made in advance, so nextSong and the song played on completion agree.
     */
    private var shuffleNext = -1
    private var timedClose = -1L
    /**
     * Also stores -1, so prefListener then cancels the timer and posts nothing.
     */
    private val sleepTimer = Runnable {
        pause()
        PreferenceUtil.setTimedClose(-1)
    }
    /**
     * Resends progress every 500 ms while playing and stops rescheduling once paused; sendProgress
     * restarts it.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            playerSession.sendPositionEvent(progressMillis.toLong(), durationMillis.toLong())
            if (isPlaying) handler.postDelayed(this, 500L)
        }
    }
    /**
     * Runs on any preference change. The timer is rescheduled only when its minutes differ; for
     * example, 30 posts a pause 1,800,000 ms later.
     */
    private val prefListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        if (destroyed) return@OnSharedPreferenceChangeListener
        val minutes = PreferenceUtil.getTimedClose()
        if (minutes != timedClose) {
            timedClose = minutes
            handler.removeCallbacks(sleepTimer)
            if (minutes > 0) handler.postDelayed(sleepTimer, minutes * 60_000L)
        }
        if (isPlaying) playerManager.setSpeedPitch(PreferenceUtil.playSpeed, 1f)
    }

    override fun onCreate() {
        super.onCreate()
        playingRepository = PlayingRepository(this)
        songRepository = SongRepository(this)
        playerManager = PlayerManager(this)
        playerManager.setCallbacks(this)
        playerSession = PlayerSession(this)
        // The session is initialised first because the notification takes its media session
        // through !!.
        playerSession.init()
        notificationManager = getSystemService(NotificationManager::class.java)
        notification = PlayerNotificationMediaStyle.create(
            this, notificationManager, playerSession.getMediaSession()!!, DynamicConfigUtils.isHideFavoriteButton()
        )
        PreferenceUtil.registerOnChangedListener(prefListener)
        // position falls back to 0 when the stored media id is not in the loaded queue, and the
        // song is opened without playing.
        serviceScope.launch {
            val songs = withContext(Dispatchers.IO) { fetchPlayingSongs() }
            if (!queueEdited && songs.isNotEmpty()) {
                playingQueue.addAll(songs)
                position = SongUtils.getIndexByMediaId(songs, PreferenceUtil.currentSongMediaId).coerceAtLeast(0)
                queueChanged()
                openCurrent(false)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? =
        if (SERVICE_INTERFACE == intent.action) super.onBind(intent) else binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action ?: return START_NOT_STICKY
        // Every action except quitservice enters the foreground first, stop included.
        if (!action.endsWith(".quitservice")) startForeground(NOTIFICATION_ID, notification.build())
        when (action.removePrefix("com.hihonor.hnmusicplayer.")) {
            "togglepause" -> if (isPlaying) pause() else play()
            "pause" -> pause()
            "play" -> play()
            "prev", "rewind" -> playPreviousSong()
            "next", "skip" -> playNextSong()
            "toggle.favorite" -> toggleFavorite()
            "stop", "quitservice" -> {
                quit()
                return START_NOT_STICKY
            }
        }
        updateNotification()
        return START_NOT_STICKY
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot =
        BrowserRoot(ROOT_ID, null)

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Every parent id gets the whole queue. Progress is posted, so it is sent after this call
        // returns.
        result.sendResult(playerSession.toMediaItems(playingQueue).toMutableList())
        handler.post { sendProgress() }
    }

    override fun onDestroy() {
        // Sent before destroyed is set, so a final progress still goes out and the widget is told.
        notifyChange(SERVICE_DESTROYED)
        destroyed = true
        handler.removeCallbacksAndMessages(null)
        // Uses a separate scope, since serviceScope is cancelled just below.
        if (removeSongsOnDestroy) CoroutineScope(Dispatchers.IO).launch { playingRepository.clearPlaying() }
        serviceScope.cancel()
        playerManager.release()
        playerSession.release()
        equalizerHelper?.release()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        notificationManager.cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    override fun onPlayStateChanged() = notifyChange(PLAY_STATE_CHANGED)

    override fun onPlayEnded() {
        // Without force, ORDER stops after the last song and REPEAT_ONE returns the same index,
        // which restarts the song from 0. -1 only refreshes the state.
        val next = nextIndex(false)
        if (next == position) {
            playerManager.seek(0, false)
            play()
        } else if (next >= 0) {
            playSongAt(next)
        } else {
            notifyChange(PLAY_STATE_CHANGED)
        }
    }

    fun play() {
        if (playingQueue.isEmpty()) return
        // The block handed to playerManager.play opens the song at position, or at 0 when position
        // is -1.
        playerManager.play { playSongAt(position.coerceAtLeast(0)) }
        notifyChange(PLAY_STATE_CHANGED)
    }

    fun pause() {
        playerManager.pause(true) {}
        notifyChange(PLAY_STATE_CHANGED)
    }

    fun quit() {
        if (isPlaying) pause()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        notificationManager.cancel(NOTIFICATION_ID)
        stopSelf()
    }

    fun seek(millis: Int) {
        playerManager.seek(millis, false)
        isSeekFinish = true
        playerSession.updateState()
        sendProgress()
    }

    fun playSongAt(index: Int) {
        // -1 from nextIndex, or any other out-of-range index, does nothing.
        if (index !in playingQueue.indices) return
        position = index
        openCurrent(true)
    }

    /**
     * force lets ORDER wrap from the last song to 0 and lets REPEAT_ONE move on.
     */
    fun playNextSong() = playSongAt(nextIndex(true))

    fun playPreviousSong() {
        // Steps back with wrap-around in every mode: from 0 in five songs it goes to 4.
        if (playingQueue.isNotEmpty()) playSongAt((position - 1 + playingQueue.size) % playingQueue.size)
    }

    fun togglePlayMode() {
        // For example, REPEAT_ALL has ordinal 3, and (3 + 1) % 4 = 0 gives ORDER.
        playMode = PlayMode.values()[(playMode.ordinal + 1) % PlayMode.values().size]
        BigDataReporter.reportLoopMode(playMode)
        isTogglePlayModeFinish = true
        // nextSong depends on the mode, so the neighbours are recomputed before the state goes
        // out.
        updateNeighbours()
        playerSession.updateState()
        sendProgress()
    }

    fun toggleFavorite() {
        val song = currentSong
        if (song.id == Song.emptySong.id) return
        // The flag is flipped in memory at once; the write stores the current time, or -1 when
        // unfavourited.
        song.isFavorite = !song.isFavorite
        serviceScope.launch(Dispatchers.IO) {
            songRepository.setSongFavorite(
                song.mediaId, if (song.isFavorite) 1 else 0, if (song.isFavorite) System.currentTimeMillis() else -1L
            )
        }
        notifyChange(FAVORITE_CHANGED)
    }

    fun updateFavoriteState() = isCurrentFavorite { notifyChange(FAVORITE_CHANGED) }

    fun isCurrentFavorite(onResult: (Boolean) -> Unit) {
        val song = currentSong
        serviceScope.launch {
            // song was captured before launching, so a song change during the query updates the
            // old object.
            song.isFavorite = withContext(Dispatchers.IO) { songRepository.isSongFavorite(song.mediaId) }
            onResult(song.isFavorite)
        }
    }

    fun createEqualizer() {
        // Keeps an equalizer already on this session; otherwise the old one is released first.
        if (equalizerHelper?.sessionId == audioSessionId) return
        equalizerHelper?.release()
        equalizerHelper = EqualizerHelper(audioSessionId, object : EqualizerHelper.EqualizerEvent() {
            override fun onEqChange() = playerSession.setCustomData()
        })
    }

    fun prepareNextImpl() {
        nextSong?.let { playerManager.setNextDataSource(it) }
    }

    fun addSongs(songs: List<Song>, toNext: Boolean, now: Boolean, target: Song?) {
        // Songs with a uri and an id below the empty song's are resolved in a coroutine first, so
        // the add then happens after this call returns.
        if (songs.any { it.id < Song.emptySong.id && it.uri.isNotEmpty() }) {
            serviceScope.launch { addSongsImpl(songs.map { identifySong(it) }, toNext, now, target) }
        } else {
            addSongsImpl(songs, toNext, now, target)
        }
    }

    fun removeSongs(ids: LongArray) {
        // Makes a restore in onCreate that is still pending skip.
        queueEdited = true
        val current = currentSong
        val old = position
        playingQueue.removeAll { it.id in ids }
        serviceScope.launch(dbDispatcher) { playingRepository.removeSongsFromPlaying(ids.toList()) }
        position = playingQueue.indexOfFirst { it.id == current.id }
        queueChanged()
        // If the current song is kept, only progress is refreshed. If the queue is empty, the
        // player and the stored id are cleared. Otherwise the song at the old index, clamped to
        // the end, opens in the same play state: removing the playing fifth of five songs opens
        // the new fourth.
        when {
            position >= 0 -> sendProgress()
            playingQueue.isEmpty() -> {
                currentSong = Song.emptySong
                playerManager.setDataSource(Song.emptySong, false) {}
                PreferenceUtil.currentSongMediaId = -1L
                notifyMetaChangedAfterOpen()
            }
            else -> {
                position = old.coerceIn(0, playingQueue.size - 1)
                openCurrent(isPlaying)
            }
        }
    }

    suspend fun loadSongFromRepository(uri: Uri, song: Song, mediaId: Long, onResolve: (Song) -> Unit) {
        val dbSong = songRepository.getSongByMediaId(mediaId)
        // The database row wins, then the uri; if both give the empty song, the input is passed
        // back.
        val found = if (dbSong.id != Song.emptySong.id) dbSong else UriUtil.getSong(this, uri, song.id)
        onResolve(if (found.id != Song.emptySong.id) found else song)
    }

    fun notifyChange(what: String) {
        when (what) {
            META_CHANGED -> {
                playerSession.updateMetaData {}
                playerSession.updateState()
                updateNotification()
            }
            PLAY_STATE_CHANGED, FAVORITE_CHANGED -> {
                playerSession.updateState()
                updateNotification()
            }
        }
        // Progress is skipped once destroyed is set, but the widget is told in every case.
        if (!destroyed) sendProgress()
        LauncherPlayerWidget.getInstance().notifyChange(this, what)
    }

    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    fun runSessionAction(block: () -> Unit) = runOnUiThread { if (!destroyed) block() }

    private fun sendProgress() {
        // Removing the pending tick first keeps a single ticker chain, and then one tick runs now.
        handler.removeCallbacks(progressTicker)
        progressTicker.run()
    }

    private fun openCurrent(play: Boolean) {
        currentSong = playingQueue[position]
        notHandledMetaChangedForCurrentSong = true
        updateNeighbours()
        // Without play, only the session state is refreshed once the song is open.
        val done: (Boolean) -> Unit = if (play) PlaySongAtCallback(this) else { _ -> playerSession.updateState() }
        playerManager.setDataSource(
            currentSong, false, OpenSongAndPrepareNextCallback(OpenCurrentCallback(done, this), this)
        )
    }

    private fun addSongsImpl(songs: List<Song>, toNext: Boolean, now: Boolean, target: Song?) {
        if (songs.isEmpty()) return
        queueEdited = true
        val current = currentSong
        // With toNext, the queue keeps its songs minus those being added and inserts the new ones
        // after the current song; otherwise the new songs replace the queue.
        val rest = if (toNext) playingQueue.filter { song -> songs.none { it.id == song.id } } else emptyList()
        // For example, with queue A B C D playing B, adding X D as next gives rest A B C, cut 2
        // and queue A B X D C. If the current song was among those added, position clamped to
        // rest's size is used instead.
        val cut = rest.indexOfFirst { it.id == current.id }.let { if (it >= 0) it + 1 else position.coerceIn(0, rest.size) }
        playingQueue.clear()
        playingQueue.addAll(rest.take(cut) + songs + rest.drop(cut))
        // A copy, so later in-memory edits don't change what the coroutine writes.
        val queue = ArrayList(playingQueue)
        serviceScope.launch(dbDispatcher) {
            playingRepository.clearPlaying()
            playingRepository.addSongsToPlaying(queue)
        }
        position = playingQueue.indexOfFirst { it.id == current.id }
        // This is the index of target, or of the first added song. It is -1 if target is absent,
        // and playSongAt then does nothing.
        val start = playingQueue.indexOfFirst { it.id == (target ?: songs[0]).id }
        queueChanged()
        // now plays start; if the current song was dropped, start is opened paused; otherwise only
        // progress is refreshed.
        when {
            now -> playSongAt(start)
            position < 0 -> {
                position = start
                openCurrent(false)
            }
            else -> sendProgress()
        }
    }

    private suspend fun identifySong(song: Song): Song {
        if (song.id >= Song.emptySong.id || song.uri.isEmpty()) return song
        var resolved = song
        val uri = Uri.parse(song.uri)
        withContext(Dispatchers.IO) {
            if (UriUtil.isMediaDocument(uri)) {
                // For media documents, the part of the document id after the colon is passed on.
                identifySongById(DocumentsContract.getDocumentId(uri).substringAfter(':') to "", uri, song) { resolved = it }
            } else {
                identifySongByUri(UriUtil.getDataColumn(this@MusicPlayerService, uri), uri, song) { resolved = it }
            }
        }
        return resolved
    }

    private fun queueChanged() {
        updateNeighbours()
        playerSession.setQueue(playingQueue)
        // Browser clients reload ROOT_ID, which reaches onLoadChildren.
        notifyChildrenChanged(ROOT_ID)
    }

    private fun nextIndex(force: Boolean): Int {
        val size = playingQueue.size
        if (size == 0) return -1
        // With size 5 and position 4: REPEAT_ALL gives 0; ORDER gives -1, or 0 with force;
        // REPEAT_ONE gives 4, or 0 with force; SHUFFLE returns shuffleNext.
        return when (playMode) {
            PlayMode.SHUFFLE -> shuffleNext
            PlayMode.REPEAT_ONE -> if (force) (position + 1) % size else position
            PlayMode.REPEAT_ALL -> (position + 1) % size
            PlayMode.ORDER -> if (force || position + 1 < size) (position + 1) % size else -1
        }
    }

    private fun updateNeighbours() {
        val size = playingQueue.size
        // Picks an offset of 1 to size - 1 past position, so with two or more songs shuffle never
        // repeats the current one: size 5, position 2 and a draw of 3 give 1.
        shuffleNext = if (size > 1) (position + 1 + Random.nextInt(size - 1)) % size else position
        // prevSong wraps, so at 0 it is the last song; nextSong is null when the next index is out
        // of range.
        prevSong = if (size > 0) playingQueue[(position - 1 + size) % size] else null
        nextSong = playingQueue.getOrNull(nextIndex(true))
    }

    private fun updateNotification() {
        // With no song, the service leaves the foreground and removes its notification.
        if (currentSong.id == Song.emptySong.id) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
            return
        }
        // The art arrives through a callback, which does nothing once destroyed is set.
        MusicUtils.loadAlbumImage(this, currentSong) { isDefault, bitmap ->
            if (destroyed) return@loadAlbumImage
            notification.updateMetadata(isDefault, bitmap)
            // While playing, the service stays in the foreground. When paused, it leaves the
            // foreground but detaches the notification, which stays and is reposted with the new
            // data.
            if (isPlaying) {
                startForeground(NOTIFICATION_ID, notification.build())
            } else {
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
                notificationManager.notify(NOTIFICATION_ID, notification.build())
            }
        }
    }

    companion object {
        const val META_CHANGED = "com.hihonor.hnmusicplayer.metachanged"
        const val PLAY_STATE_CHANGED = "com.hihonor.hnmusicplayer.playstatechanged"
        const val FAVORITE_CHANGED = "com.hihonor.hnmusicplayer.favoritestatechanged"
        const val SERVICE_DESTROYED = "com.hihonor.hnmusicplayer.service_destroyed"
        private const val ROOT_ID = "hnmusicplayer_root"
        /**
         * One id is used for startForeground, notify and cancel, so there is a single playback
         * notification.
         */
        private const val NOTIFICATION_ID = 1
    }
}
