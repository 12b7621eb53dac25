/*
 * Adapts ExoPlayer to the AVPlayerInterface contract. The constructor builds the ExoPlayer and one
 * AnalyticsListener, and setListener attaches that listener and records where its translated
 * callbacks go. ExoPlayer analytics events are turned into interface callbacks. Player states
 * become the numbers 1, 2, 3 and 7, and error codes pass through getExceptionCode. Control calls
 * go straight to ExoPlayer. Media enters only through setDataSource(Uri), which must be followed
 * by prepare and then start for playback to begin.
 */
package com.hihonor.mcs.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * API of audio and video media player for connecting ExoPlayer
 *
 * <p>A control implementing the player interface of ExoPlayer
 */
public class HnExoPlayer implements AVPlayerInterface {
    private static final String TAG = "HnExoPlayer";

    private ExoPlayer mExoPlayer;

    /**
     * One listener instance per wrapper, created up front so that setListener has something to
     * register.
     */
    private PlayerEventListener mExoAnalyseListener;

    /**
     * Target of every translated callback; it stays null until setListener runs.
     */
    private AVPlayerInterface.PlayerListener mListener;

    public HnExoPlayer(Context context) {
        // The context is used only to build the player; no listener is attached yet, so early
        // events are not reported.
        mExoPlayer = new ExoPlayer.Builder(context).build();
        mExoAnalyseListener = new PlayerEventListener();
    }

    // Maps ExoPlayer error codes to player error codes; DRM codes pass through unchanged.
    private int getExceptionCode(int exoErrorCode) {
        int errorCode;
        // Worked cases: 2005 becomes -2001, 3003 becomes -4001, 6004 stays 6004, and any code not
        // listed, such as 5000, reaches the default branch.
        switch (exoErrorCode) {
            case 1001:
                errorCode = -1001;
                break;
            case 1003:
                errorCode = -1002;
                break;
            case 2005:
                errorCode = -2001;
                break;
            case 2006:
                errorCode = -2002;
                break;
            case 2008:
                errorCode = -2003;
                break;
            case 3001:
                errorCode = -3001;
                break;
            case 3002:
                errorCode = -3002;
                break;
            case 3003:
                errorCode = -4001;
                break;
            case 3004:
                errorCode = -4002;
                break;
            case 4001:
                errorCode = -5002;
                break;
            case 4002:
                errorCode = -5003;
                break;
            case 4003:
                errorCode = -5004;
                break;
            case 4004:
                errorCode = -5001;
                break;
            case 4005:
                errorCode = -4005;
                break;
            case 6000:
            case 6001:
            case 6002:
            case 6003:
            case 6004:
            case 6005:
            case 6006:
            case 6007:
            case 6008:
                errorCode = exoErrorCode;
                break;
            default:
                // Listeners receive this value for any error not listed above.
                errorCode = Integer.MIN_VALUE;
                break;
        }
        return errorCode;
    }

    /**
     * Player listener class
     */
    public class PlayerEventListener implements AnalyticsListener {
        /**
         * Private, so only the outer class can create it; the constructor makes the single
         * instance used by setListener.
         */
        private PlayerEventListener() {}

        @Override
        public void onEvents(Player player, Events events) {
            // Unlike the state, error and volume callbacks, this one checks for a missing listener
            // before reporting.
            if (mListener != null) {
                // Each event flag in the batch is sent as one onInfo call: the code is unknown info
                // and the flag is the extra.
                for (int index = 0; index < events.size(); index++) {
                    // For a batch holding two flags, the listener gets two onInfo calls, each with
                    // code 1 and that flag's integer as its extra string.
                    mListener.onInfo(PlayerInfoCode.AV_INFO_UNKNOWN, String.valueOf(events.get(index)));
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(EventTime eventTime, int state) {
            Log.i(TAG, "onPlaybackStateChanged:");
            // Maps the four ExoPlayer states to 1, 2, 3 and 7, so STATE_ENDED is reported as 7.
            // Any other value takes the default branch and sends nothing.
            int foundationState = 1;
            switch (state) {
                case Player.STATE_IDLE:
                    // Player is idle.
                    foundationState = 1;
                    mListener.onPlaybackStateChanged(foundationState);
                    break;
                case Player.STATE_BUFFERING:
                    // Player is buffering.
                    foundationState = 2;
                    mListener.onPlaybackStateChanged(foundationState);
                    break;
                case Player.STATE_READY:
                    // Ready to play.
                    foundationState = 3;
                    mListener.onPlaybackStateChanged(foundationState);
                    break;
                case Player.STATE_ENDED:
                    // Playback has ended.
                    foundationState = 7;
                    mListener.onPlaybackStateChanged(foundationState);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPlayerError(
            @NonNull EventTime eventTime, @NonNull PlaybackException error) {
            // The message is ExoPlayer's error code name. An error with code 2005 arrives as -2001
            // with that name, and one with an unlisted code arrives as Integer.MIN_VALUE.
            mListener.onError(getExceptionCode(error.errorCode), error.getErrorCodeName());
        }

        @Override
        public void onVolumeChanged(@NonNull EventTime eventTime, float volume) {
            // Forwarded without a null check, as in the state and error callbacks; all three rely
            // on setListener having set mListener.
            mListener.onVolumeChanged(volume);
        }

        @Override
        public void onRenderedFirstFrame(
            @NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
            if (mListener != null) {
                // Reports code 3 with a null extra, so listeners must accept a null extra string.
                mListener.onInfo(PlayerInfoCode.AV_EVENT_VIDEO_RENDERING_START, null);
            }
        }

        @Override
        public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
            if (mListener != null) {
                // Only width and height are passed on from ExoPlayer's VideoSize; its other fields
                // are dropped.
                mListener.onVideoSizeChanged(videoSize.width, videoSize.height);
            }
        }
    }

    @Override
    public void setListener(AVPlayerInterface.PlayerListener listener) {
        // The analytics listener is attached only here, so no callbacks reach mListener before
        // setListener is called.
        mExoPlayer.addAnalyticsListener(mExoAnalyseListener);
        mListener = listener;
    }

    @Override
    public void addExternalSource(String externalSourcePath) {}

    @Override
    public void clearExternalSource() {}

    @Override
    public void setDecodeMode(int decodeMode) {}

    @Override
    public Bitmap getCurrentPicture() {
        return null;
    }

    @Override
    public int getVideoWidth() {
        // Reads the player's current VideoSize rather than the last size reported through
        // onVideoSizeChanged.
        return mExoPlayer.getVideoSize().width;
    }

    @Override
    public int getVideoHeight() {
        return mExoPlayer.getVideoSize().height;
    }

    @Override
    public void release() {
        mExoPlayer.release();
    }

    @Override
    public void setLooping(boolean looping) {
        // REPEAT_MODE_ONE repeats the current item; passing false restores REPEAT_MODE_OFF.
        @Player.RepeatMode int repeatMode =
                looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF;
        mExoPlayer.setRepeatMode(repeatMode);
    }

    @Override
    public boolean isLooping() {
        // Any mode other than off counts as looping, so REPEAT_MODE_ALL would also report true.
        return mExoPlayer.getRepeatMode() != Player.REPEAT_MODE_OFF;
    }

    @Override
    public void setVolume(float volume) {
        mExoPlayer.setVolume(volume);
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public float getVolume() {
        return mExoPlayer.getVolume();
    }

    @Override
    public long getCurrentPosition() {
        return mExoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = mExoPlayer.getDuration();
        // ExoPlayer returns C.TIME_UNSET while the duration is unknown, for example before
        // preparation; callers get 0 instead of that sentinel.
        if (duration == C.TIME_UNSET) {
            duration = 0;
        }
        return duration;
    }

    @Override
    public void start() {
        // Playback begins only once the player reaches the ready state, so calling this before
        // prepare just records the intent to play.
        mExoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        mExoPlayer.pause();
    }

    @Override
    public void stop() {
        mExoPlayer.stop();
    }

    @Override
    public void prepare() {
        // Must follow setDataSource(Uri), which sets the media item but does not load it.
        mExoPlayer.prepare();
    }

    @Override
    public void seekTo(long time, int seekType) {
        // This default equals SeekParameters.EXACT, so a seekType outside 0 to 3, say 7, seeks
        // exactly.
        SeekParameters seekParameters = new SeekParameters(0, 0);
        if (2 == seekType) {
            seekParameters = SeekParameters.CLOSEST_SYNC;
        } else if (3 == seekType) {
            seekParameters = SeekParameters.EXACT;
        } else if (1 == seekType) {
            seekParameters = SeekParameters.NEXT_SYNC;
        } else if (0 == seekType) {
            seekParameters = SeekParameters.PREVIOUS_SYNC;
        }
        // The parameters stay set on the player and also apply to later seeks. time is a position
        // in milliseconds, as ExoPlayer's seekTo expects.
        mExoPlayer.setSeekParameters(seekParameters);
        mExoPlayer.seekTo(time);
    }

    @Override
    public float getPlaybackSpeed() {
        // Reads the speed from the current PlaybackParameters, so it reflects setPlaybackSpeed and
        // any other change to those parameters.
        return mExoPlayer.getPlaybackParameters().speed;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        mExoPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public void setDataSource(String url) {}

    @Override
    public void setDataSource(int fd, Long offset) {}

    @Override
    public void setDataSourceDynamicPhoto(int fd, Long offset, Long length, String metaFile) {}

    @Override
    public void setDataSource(Uri url, Context context) {
        // Of the data-source methods here, only this one hands media to ExoPlayer, and the context
        // argument is not used. It replaces any previous item, and prepare is still needed
        // afterwards.
        MediaItem mediaItem = MediaItem.fromUri(url);
        mExoPlayer.setMediaItem(mediaItem);
    }

    @Override
    public void setAndroidSurface(Surface cSurface) {
        mExoPlayer.setVideoSurface(cSurface);
    }

    @Override
    public void clearAndroidSurface(Surface cSurface) {
        // ExoPlayer clears the surface only if it is the one currently set, so passing a different
        // surface leaves video output unchanged.
        mExoPlayer.clearVideoSurface(cSurface);
    }

    /**
     * Check if it is HDR video resources
     *
     * @return Whether it is high dynamic range video resources: true means yes
     */
    @Override
    public boolean isHdrVideo() {
        return false;
    }

    @Override
    public float getRotation() {
        return 0;
    }

    @Override
    public int disableVideo(boolean disable) {
        return 0;
    }

    @Override
    public int selectTrack(int track) {
        return 0;
    }

    @Override
    public int getTrackCount() {
        return 0;
    }

    @Override
    public int getSelectTrack(int track) {
        return 0;
    }

    @Override
    public int getTrackId(int trackCursor) {
        return 0;
    }

    @Override
    public int getFrameRate() {
        return 0;
    }

    @Override
    public String getAudioMime(int audioID) {
        return null;
    }

    @Override
    public String getVideoMime(int audioID) {
        return null;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getAudioTrackCount() {
        return 0;
    }

    @Override
    public int getSelectTrackType(int trackIndex) {
        return 0;
    }

    @Override
    public String getLanguage(int trackIndex) {
        return null;
    }
}
