/*
 * Turns player and settings actions into HiView analytics events. Most public methods map an
 * input, such as a timer ordinal, a play or sort mode, a sound-effect name or a ringtone position,
 * to one of the string constants below. They format it into a brace message with Locale.ROOT and
 * pass it to report(eventId, eventMsg), which parses it with JSONObject and sends it.
 * reportPlayInfo instead reads played time and the selected audio track's MIME type from an
 * AVPlayer. The object holds no mutable state, so calls need no particular order.
 */
package com.hihonor.hnmusicplayer.utils

import android.os.SystemClock
import android.util.Log
import com.hihonor.android.app.HiEvent
import com.hihonor.android.app.HiView
import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE
import com.hihonor.hnmusicplayer.viewmodel.adapter.SelectConfirmAdapter
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService
import com.hihonor.mcs.media.player.AVPlayer
import java.util.Locale
import org.json.JSONObject

object BigDataReporter {
    private const val TAG = "BigDataReporter"
    const val ERROR_DECODE_NOT_SYNC = 5005
    const val EVENT_ID_ERROR = 918017011
    const val EVENT_ID_PLAY_MUSIC = 990991001
    const val EVENT_ID_SET_TIMER = 990991002
    const val EVENT_ID_SET_RINGTONE = 990991003
    const val EVENT_ID_SET_PLAYBACK_SPEED = 990991004
    const val EVENT_ID_SET_PLAYBACK_ORDER = 990991005
    const val EVENT_ID_SET_SOUND_EFFECTS = 990991006
    const val EVENT_ID_DRIVING_MODE = 990991007
    const val EVENT_ID_MUTI_SCREEN_INTERACTION = 990991008
    const val EVENT_ID_START_SCANNING = 990991009
    const val EVENT_ID_SCAN_FILTER = 990991010
    const val EVENT_ID_CREATE_NEW_PLAYLIST = 990991011
    const val EVENT_ID_DELETE_PLAYLIST = 990991012
    const val EVENT_ID_RENAME_PLAYLIST = 990991013
    const val EVENT_ID_ADD_SONGS_TO_PLAYLIST = 990991014
    const val EVENT_ID_SEARCH = 990991015
    const val EVENT_ID_SET_SORT_TYPE = 990991016
    const val EVENT_ID_VIEW_HELP = 990991017
    const val EVENT_ID_CALLER_PACKAGE = 990971026
    const val EVENT_VALUE_UNKNOWN = "UNKNOWN"

    /**
     * Values sent for the sleep timer; reportSetTimer picks one by ordinal.
     */
    object TimerMode {
        const val NONE = "None"
        const val AFTER_PLAYING = "Stop_after_current_track"
        const val TEN_MINUTES = "after_10_minutes"
        const val TWENTY_MINUTES = "after_20_minutes"
        const val THIRTY_MINUTES = "after_30_minutes"
        const val SIXTY_MINUTES = "after_60_minutes"
    }

    object PlayMode {
        const val MODE_ORDER = "order"
        const val MODE_REPEAT_ONE = "repeat_one"
        const val MODE_REPEAT_ALL = "repeat_all"
        const val MODE_SHUFFLE = "shuffle"
    }

    /**
     * Values sent for list sort order, chosen in reportSortType.
     */
    object OrderType {
        const val TYPE_TITLE = "order_by_title"
        const val TYPE_ARTIST = "order_by_artist"
        const val TYPE_MANUAL = "order_by_manual"
        const val TYPE_DATE_ADDED = "order_by_date_added"
        const val TYPE_FAVORITE_ADDED = "order_by_favorate_added"
        const val TYPE_PLAY_COUNT = "order_by_play_count"
    }

    /**
     * Values sent for ringtone settings; reportRingtone maps positions to two of these.
     */
    object RingtoneType {
        const val TYPE_ALL = "all"
        const val TYPE_NOTIFICATION = "notification"
        const val TYPE_ALARM = "alarm"
        const val TYPE_RINGTONE = "ringtone"
    }

    /**
     * Returns the text from the last dot to the end, dot included, so "song.flac" gives ".flac"; a
     * null or empty path, or one with no dot, gives UNKNOWN.
     */
    private fun getFileExtension(filePath: String?): String {
        return if (filePath.isNullOrEmpty()) {
            EVENT_VALUE_UNKNOWN
        } else {
            val index = filePath.lastIndexOf(".")
            if (index == -1) {
                EVENT_VALUE_UNKNOWN
            } else {
                filePath.substring(index)
            }
        }
    }

    /**
     * Sends an event carrying only its id, with no message body.
     */
    fun report(eventId: Int) {
        val hiEvent = HiEvent(eventId)
        HiView.report(hiEvent)
        Log.d(TAG, "report: eventId: $eventId")
    }

    /**
     * An empty message is logged and dropped. Otherwise the text is parsed by JSONObject, which
     * throws JSONException if it cannot parse it, so callers must pass parsable text.
     */
    fun report(eventId: Int, eventMsg: String) {
        if (eventMsg.isEmpty()) {
            Log.d(TAG, "report: eventMsg is empty")
            return
        }
        val jsonMessage = JSONObject(eventMsg)
        HiView.report(HiView.byJson(eventId, jsonMessage))
        Log.d(TAG, "report: eventId: $eventId eventMsg: $eventMsg")
    }

    fun reportError(errorCode: Int, errorInfo: String) {
        // errorInfo is JSON-quoted and empty text becomes UNKNOWN, so code 5005 with info bad
        // gives {ERRORCODE:5005,ERRORINFO:"bad"}.
        val errorEventInfo = String.format(
            Locale.ROOT,
            "{ERRORCODE:%d,ERRORINFO:%s}", errorCode,
            JSONObject.quote(errorInfo.ifEmpty { EVENT_VALUE_UNKNOWN })
        )
        report(EVENT_ID_ERROR, errorEventInfo)
    }

    fun reportPlayInfo(
        mMediaPlayer: AVPlayer, playbackPosition: Long,
        beginSeekBarPlaybackTime: Long, filePath: String, playFromPause: Boolean
    ) {
        // While playing, or when not resuming from pause, the time since beginSeekBarPlaybackTime
        // is added to playbackPosition: position 30000 ms, begin 100000 and now 145000 give 75000
        // ms, so duration 75. When paused and resuming from pause, playbackPosition is used alone.
        // The division below truncates, so 75999 ms also reports 75.
        val currentPosition = if (mMediaPlayer.isPlaying || !playFromPause) {
            playbackPosition +
                    (SystemClock.elapsedRealtime() - beginSeekBarPlaybackTime)
        } else {
            playbackPosition
        }

        // Played time in seconds
        val duration = (currentPosition / 1000).toInt()
        val trackCount = mMediaPlayer.trackCount
        var audioTrackIndex = 0
        var hasAudioTrack = false
        // Keeps the last track whose MIME type starts with audio and whose selected track type is
        // 1; if no track matches, hasAudioTrack stays false and nothing is reported.
        for (i in 0 until trackCount) {
            val audioMime = mMediaPlayer.getAudioMime(i)
            if (audioMime.startsWith("audio") && mMediaPlayer.getSelectTrackType(i) == 1) {
                audioTrackIndex = i
                hasAudioTrack = true
            }
        }
        val fileExtension = getFileExtension(filePath)
        if (hasAudioTrack) {
            val codecFormat = mMediaPlayer.getAudioMime(audioTrackIndex)
            // For 75 seconds, song.mp3 and codec audio/mpeg the message is
            // {DURATION:75,FILE:".mp3",CODECFORMAT:"audio/mpeg"}.
            val eventValue = String.format(
                Locale.ROOT,
                "{DURATION:%d,FILE:\"%s\",CODECFORMAT:\"%s\"}",
                duration,
                fileExtension,
                codecFormat
            )
            report(EVENT_ID_PLAY_MUSIC, eventValue)
        }
    }

    fun reportSetTimer(modeOrdinal: Int) {
        // Ordinals 0 to 5 map to the timer modes in order and any other value is sent as UNKNOWN,
        // so 3 gives {MODE:after_20_minutes}.
        val timeMode = when (modeOrdinal) {
            0 -> TimerMode.NONE
            1 ->
                TimerMode.AFTER_PLAYING

            2 ->
                TimerMode.TEN_MINUTES

            3 ->
                TimerMode.TWENTY_MINUTES

            4 ->
                TimerMode.THIRTY_MINUTES

            5 ->
                TimerMode.SIXTY_MINUTES

            else -> {
                EVENT_VALUE_UNKNOWN
            }
        }
        val eventMsg = String.format(Locale.ROOT, "{MODE:%s}", timeMode)
        report(EVENT_ID_SET_TIMER, eventMsg)
    }

    fun reportLoopMode(loopMode: MusicPlayerService.PlayMode) {
        // Each service play mode maps to its PlayMode string, sent as {TYPE:value}.
        val loopModeValue = when (loopMode) {
            MusicPlayerService.PlayMode.ORDER -> PlayMode.MODE_ORDER
            MusicPlayerService.PlayMode.SHUFFLE -> PlayMode.MODE_SHUFFLE
            MusicPlayerService.PlayMode.REPEAT_ONE -> PlayMode.MODE_REPEAT_ONE
            MusicPlayerService.PlayMode.REPEAT_ALL -> PlayMode.MODE_REPEAT_ALL
            else -> EVENT_VALUE_UNKNOWN
        }
        val eventValue = String.format(Locale.ROOT, "{TYPE:%s}", loopModeValue)
        report(EVENT_ID_SET_PLAYBACK_ORDER, eventValue)
    }

    fun reportSortType(sortOrderType: SORT_ORDER_TYPE) {
        // Each sort order maps to one OrderType string, so ORDER_BY_TITLE gives
        // {TYPE:order_by_title}.
        val orderTypeValue = when (sortOrderType) {
            SORT_ORDER_TYPE.ORDER_BY_TITLE ->
                OrderType.TYPE_TITLE

            SORT_ORDER_TYPE.ORDER_BY_ARTIST ->
                OrderType.TYPE_ARTIST

            SORT_ORDER_TYPE.ORDER_BY_MANUAL ->
                OrderType.TYPE_MANUAL

            SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED ->
                OrderType.TYPE_DATE_ADDED

            SORT_ORDER_TYPE.ORDER_BY_FAVORITE_ADDED ->
                OrderType.TYPE_FAVORITE_ADDED

            SORT_ORDER_TYPE.ORDER_BY_PLAY_COUNT ->
                OrderType.TYPE_PLAY_COUNT

            else -> EVENT_VALUE_UNKNOWN
        }
        val eventValue = String.format(Locale.ROOT, "{TYPE:%s}", orderTypeValue)
        report(EVENT_ID_SET_SORT_TYPE, eventValue)
    }

    fun reportSoundEffect(mSelectConfirmAdapter: SelectConfirmAdapter?) {
        // A null adapter or a null effect name becomes UNKNOWN; unlike the other settings the
        // value is wrapped in quotes, as {TYPE:"name"}.
        val soundEffectName = mSelectConfirmAdapter?.soundEffectName ?: EVENT_VALUE_UNKNOWN
        val eventValue = String.format(Locale.ROOT, "{TYPE:\"%s\"}", soundEffectName)
        report(EVENT_ID_SET_SOUND_EFFECTS, eventValue)
    }

    fun reportRingtone(selectPosition: Int) {
        // Position 0 is reported as alarm and 1 as notification; every other position is sent as
        // UNKNOWN.
        val ringtoneType = when (selectPosition) {
            0 ->
                RingtoneType.TYPE_ALARM

            1 ->
                RingtoneType.TYPE_NOTIFICATION

            else -> EVENT_VALUE_UNKNOWN
        }
        val eventValue = String.format(Locale.ROOT, "{MODE:%s}", ringtoneType)
        report(EVENT_ID_SET_RINGTONE, eventValue)
    }
}
