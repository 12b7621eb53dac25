package com.hihonor.mcs.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.mcs.media.common.AVTrackInfo;
import com.hihonor.mcs.media.datasource.AVLocalSource;

import java.io.File;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * AVPlayer can be used to retrieve, decode and render media streams from an
 * underlying resource
 */
public class AVPlayer {
    /**
     * The player state after you create an AVPlayer object or after you reset
     * it
     */
    public static final int STATE_IDLE = 1;
    /**
     * The player state in the process of a call to prepare
     */
    public static final int STATE_PREPARING = 2;
    /**
     * The player state when the internal player engine has completed prepare
     */
    public static final int STATE_PREPARED = 3;
    /**
     * The player state when the internal player engine and the encoder are runing.
     */
    public static final int STATE_STARTED = 4;
    /**
     * The player state when the internal player engine and the encoder are pausing.
     */
    public static final int STATE_PAUSED = 5;
    /**
     * The player state when the internal player engine and the encoder are stopped.
     */
    public static final int STATE_STOPPED = 6;
    /**
     * The player state when the internal player engine and the encoder are complete.
     */
    public static final int STATE_COMPLETED = 7;
    /**
     * The player state when the internal player engine and the encoder are seek complete.
     */
    public static final int STATE_SEEK_COMPLETED = 8;
    /**
     * The decoding method is unknown
     */
    public static final int VIDEO_DECODER_UNDEFINED = 0;
    /**
     * The decoding method is hardware decoding
     */
    public static final int VIDEO_DECODER_HARDWARE = 1;
    /**
     * The decoding method is software decoding
     */
    public static final int VIDEO_DECODER_SOFTWARE = 2;

    /**
     * @hide
     */
    public static final int DECODE_BY_HARDWARE = 0;

    /**
     * @hide
     */
    public static final int DECODE_BY_SOFTWARE = 1;

    /**
     * @hide
     */
    public static final int DECODE_BY_AUTO = 2;

    /**
     * @hide
     */
    public static final int SEEK_PREVIOUS_SYNC = 0;

    /**
     * @hide
     */
    public static final int SEEK_NEXT_SYNC = 1;

    /**
     * @hide
     */
    public static final int SEEK_CLOSEST_SYNC = 2;

    /**
     * @hide
     */
    public static final int SEEK_CLOSEST = 3;

    private static final String TAG = "AVPlayer";
    private static final int API_VERSION = 1;

    private OnErrorListener mErrorListener;
    private OnInfoListener mInfoListener;
    private OnPlaybackStateChangedListener mPlaybackStateChangedListener;
    private OnTimedTextListener mOnTimedTextListener;
    private OnVideoSizeChangedListener mVideoSizeChangedListener;
    private OnVolumeChangedListener mVolumeChangedListener;

    private AVPlayerInterface mPlayer;
    private SurfaceHolder mSurfaceHolder;
    private Handler mHandler;
    private boolean mStayAwake;
    private int mVideoDecoderType = VIDEO_DECODER_UNDEFINED;
    private Context mContext;
    private boolean mScreenOnWhilePlaying;

    private AVPlayerListener mPlayerListener;

    /**
     * Error Listener, supports error reporting
     */
    @FunctionalInterface
    public interface OnErrorListener {
        /**
         * Used to report player errors
         *
         * @param code  error code
         * @param extra error description
         */
        void onError(int code, @Nullable String extra);
    }

    /**
     * Information Reminder Callback, support such information as video size
     * change
     */
    @FunctionalInterface
    public interface OnInfoListener {
        /**
         * Information Reminder Callback
         *
         * @param what  information type
         * @param extra information extension
         */
        void onInfo(int what, @Nullable String extra);
    }

    /**
     * Information Reminder Playback Status Change Listener
     */
    @FunctionalInterface
    public interface OnPlaybackStateChangedListener {
        /**
         * Called when the playback state changes
         *
         * @param state the new playback state
         */
        void onPlaybackStateChanged(int state);
    }

    /**
     * Text be reported by player
     */
    @FunctionalInterface
    public interface OnTimedTextListener {
        /**
         * Text send
         *
         * @param mp   the player, may be null
         * @param text the text be sent
         */
        void onTimedText(@Nullable AVPlayer mp, @Nullable String text);
    }

    /**
     * Video changed Listener
     */
    @FunctionalInterface
    public interface OnVideoSizeChangedListener {

        /**
         * The callback to be invoked when the video size changes.
         * OnVideoSizeChangedListener listener set by calling the method.
         *
         * @param width  player width
         * @param height player height
         */
        void onVideoSizeChanged(int width, int height);
    }

    /**
     * Volume changed Listener
     */
    @FunctionalInterface
    public interface OnVolumeChangedListener {

        /**
         * The callback to be invoked when the volume is changed.
         * OnVolumeChangedListener listener set by calling the method.
         *
         * @param volume The new volume.
         */
        void onVolumeChanged(float volume);
    }

    /**
     * Decode mode
     *
     * @hide
     */
    @Documented
    @IntDef(value = {DECODE_BY_HARDWARE, DECODE_BY_SOFTWARE, DECODE_BY_AUTO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DecodeMode {
    }

    /**
     * Seek mode
     *
     * @hide
     */
    @Documented
    @IntDef(value = {SEEK_PREVIOUS_SYNC, SEEK_NEXT_SYNC, SEEK_CLOSEST_SYNC, SEEK_CLOSEST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SeekMode {
    }

    /**
     * Default constructor. When <code>done</code> it is initially in the Idle
     * state. You must call
     * {@link #setDataSource(AVLocalSource source, Context context)} to set the
     * data source
     */
    public AVPlayer(Context context) {
        Log.i(TAG, "AVPlayer()");
        mContext = context;
        mPlayerListener = new AVPlayerListener();
        // createPlayer can return null. The methods that check mPlayer then log and return a fixed
        // default instead of calling the engine.
        mPlayer = AVPlayerManager.createPlayer(context);
        if (mPlayer != null) {
            Log.i(TAG, "createPlayer success");
        } else {
            Log.e(TAG, "createPlayer error");
        }

        // Callbacks are posted to this main-looper Handler, so every app listener runs on the main
        // thread, whatever thread the engine reports from.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Add external audio source
     *
     * @param path the path of external audio source
     */
    public void addExternalSource(String path) {
        Log.i(TAG, "addExternalSource");
        if (mPlayer == null) {
            Log.e(TAG, "addExternalSource: no mPlayer");
            return;
        }
        mPlayer.addExternalSource(path);
    }

    /**
     * Clear the android surface from Player
     *
     * @param surface The Surfce to clear.
     * @hide
     */
    public void clearAndroidSurface(Surface surface) {
        Log.i(TAG, "clearAndroidSurface");
        if (mPlayer == null) {
            Log.e(TAG, "clearAndroidSurface: no mPlayer");
            return;
        }
        mPlayer.clearAndroidSurface(surface);
    }


    /**
     * Clear external audio source.
     *
     * @hide
     */
    public void clearExternalSource() {
        Log.i(TAG, "clearExternalSource");
        if (mPlayer == null) {
            Log.e(TAG, "clearExternalSource: no mPlayer");
            return;
        }
        mPlayer.clearExternalSource();
    }

    /**
     * Disable or enable video
     *
     * @param isDisable whether to disable video
     * @return the result from the player, -1 if there is no player
     */
    public int disableVideo(boolean isDisable) {
        Log.i(TAG, "disableVideo");
        if (mPlayer == null) {
            Log.e(TAG, "disableVideo: no mPlayer");
            // -1 here means no player. Other values come from the engine.
            return -1;
        }
        return mPlayer.disableVideo(isDisable);
    }

    /**
     * Return MIME type according to trackID
     *
     * @param trackId the index of track.
     * @return mimetype
     */
    public String getAudioMime(int trackId) {
        Log.i(TAG, "getAudioMime");
        if (mPlayer == null) {
            Log.e(TAG, "getAudioMime: no mPlayer");
            // An empty string stands for "no player". getTrackInfo relies on this to stay
            // non-null.
            return "";
        }
        return mPlayer.getAudioMime(trackId);
    }

    /**
     * Return an audio session ID.
     *
     * @return the audio session ID.
     */
    public int getAudioSessionId() {
        Log.i(TAG, "getAudioSessionId");
        if (mPlayer == null) {
            Log.e(TAG, "getAudioSessionId: no mPlayer");
            return -1;
        }
        return mPlayer.getAudioSessionId();
    }

    /**
     * Return the audio tracks number
     *
     * @return the audio tracks number
     */
    public int getAudioTrackCount() {
        Log.i(TAG, "getAudioTrackCount");
        if (mPlayer == null) {
            Log.e(TAG, "getAudioTrackCount: no mPlayer");
            return 0;
        }
        return mPlayer.getAudioTrackCount();
    }

    /**
     * Get a snapshot during playback
     *
     * @return the snapshot during playback
     */
    public Bitmap getCurrentPicture() {
        Log.i(TAG, "getCurrentPicture");
        if (mPlayer == null) {
            Log.e(TAG, "getCurrentPicture: no mPlayer");
            return null;
        }
        return mPlayer.getCurrentPicture();
    }

    /**
     * Get the position in the current media resource
     *
     * @return the current position in the media resource
     */
    public long getCurrentPosition() {
        if (mPlayer == null) {
            Log.e(TAG, "getCurrentPosition: no mPlayer");
            return 0;
        }
        return mPlayer.getCurrentPosition();
    }

    /**
     * Returns the length of the current media resource, measured in milliseconds
     * Return 0 if the player is not initialized
     *
     * @return the length of the current media resource
     */
    public long getDuration() {
        Log.i(TAG, "getDuration");
        if (mPlayer == null) {
            Log.e(TAG, "getDuration: no mPlayer");
            return 0;
        }
        return mPlayer.getDuration();
    }

    /**
     * Return the avarage frame rate
     *
     * @return the avarage frame rate
     */
    public int getFrameRate() {
        Log.i(TAG, "getFrameRate");
        if (mPlayer == null) {
            Log.e(TAG, "getFrameRate: no mPlayer");
            return 0;
        }
        return mPlayer.getFrameRate();
    }

    /**
     * Get the language of the track
     *
     * @param trackId the index of track
     * @return the language of the track
     */
    @NonNull
    public String getLanguage(int trackId) {
        Log.i(TAG, "getLanguage trackId: " + trackId);
        if (mPlayer == null) {
            Log.e(TAG, "getLanguage: no mPlayer");
            return "";
        }
        return mPlayer.getLanguage(trackId);
    }

    /**
     * Obtains the current setting of the playback speed of the player.
     *
     * @return the playback speed
     */
    public float getPlaybackSpeed() {
        Log.i(TAG, "getPlaybackSpeed");
        if (mPlayer == null) {
            Log.e(TAG, "getPlaybackSpeed: no mPlayer");
            // 0 is returned when there is no player, which is not a playback speed the engine
            // reports.
            return 0;
        }
        return mPlayer.getPlaybackSpeed();
    }

    /**
     * Gets the Rotation in degrees clockwise
     *
     * @return the rotation
     */
    public float getRotation() {
        Log.i(TAG, "getRotation");
        if (mPlayer == null) {
            Log.e(TAG, "getRotation: no mPlayer");
            return 0;
        }
        return mPlayer.getRotation();
    }

    /*
     * @return index of current selected track
     */
    public int getSelectTrack(int trackIndex) {

        Log.i(TAG, "getSelectTrack");

        if (mPlayer == null) {
            Log.e(TAG, "getSelectTrack: no mPlayer");
            // 0 is also a valid index, so callers cannot tell the no-player case apart from track
            // 0.
            return 0;
        }

        return mPlayer.getSelectTrack(trackIndex);
    }

    /**
     * Return Select trackType according to trackd
     *
     * @param trackId the track index
     * @return the track type
     */
    public int getSelectTrackType(int trackId) {
        Log.i(TAG, "getSelectTrackType");
        if (mPlayer == null) {
            Log.e(TAG, "getSelectTrackType: no mPlayer");
            return 0;
        }
        return mPlayer.getSelectTrackType(trackId);
    }

    /**
     * Get the player state, one of the STATE_* constants.
     *
     * @return int state
     */
    public int getState() {
        Log.i(TAG, "getState");
        if (mPlayer == null) {
            Log.e(TAG, "getState: no mPlayer");
            // With no player, the state is reported as idle rather than as an error value.
            return STATE_IDLE;
        }
        return mPlayer.getState();
    }

    /**
     * Get the number of tracks for this stream
     *
     * @return the number of tracks for this stream
     */
    public int getTrackCount() {
        Log.i(TAG, "getTrackCount");
        if (mPlayer == null) {
            Log.e(TAG, "getTrackCount: no mPlayer");
            return 0;
        }
        return mPlayer.getTrackCount();
    }

    /**
     * Return the TrackId based on the index of the tracks
     *
     * @param trackIndex  the index of the tracks
     * @return Return the TrackId which contain video and audio stream adata
     */
    public int getTrackId(int trackIndex) {
        Log.i(TAG, "getTrackId");
        if (mPlayer == null) {
            Log.e(TAG, "getTrackId: no mPlayer");
            return 0;
        }
        return mPlayer.getTrackId(trackIndex);
    }

    /**
     * Gets the track information
     *
     * @return Array of track information
     */
    @NonNull
    public AVTrackInfo[] getTrackInfo() {
        Log.i(TAG, "getTrackInfo");
        List<AVTrackInfo> tracks = new ArrayList<>();
        // getTrackCount is called again on every pass. With no player it returns 0, so the result
        // is an empty array, never null.
        for (int index = 0; index < getTrackCount(); index++) {
            int trackType = getSelectTrackType(index);
            String mineType = "";
            // track type 0 is video, 1 is audio
            if (trackType == 0) {
                mineType = getVideoMime(index);
            } else if (trackType == 1) {
                mineType = getAudioMime(index);
            }
            String language = getLanguage(index);
            AVTrackInfo track = new AVTrackInfo(index, trackType, mineType,
                    language);
            tracks.add(track);
        }
        // The empty sized array lets toArray allocate an array of the exact length.
        return tracks.toArray(new AVTrackInfo[0]);
    }

    /**
     * Get Videoplayer version
     *
     * @return Videoplayer version
     */
    public int getVersion() {
        Log.i(TAG, "getVersion");
        // Returns the same constant whether or not a player was created.
        return API_VERSION;
    }

    /**
     * Get current decoder type
     *
     * @return one of the codes from {@code VIDEO_DECODER_*}
     */
    public int getVideoDecoderType() {
        return mVideoDecoderType;
    }

    /**
     * Get the video height
     *
     * @return the value of VideoHeight
     */
    public int getVideoHeight() {
        Log.i(TAG, "getVideoHeight");
        if (mPlayer == null) {
            Log.e(TAG, "getVideoHeight: no mPlayer");
            return 0;
        }
        return mPlayer.getVideoHeight();
    }

    /**
     * Return Mime type according to trackID
     *
     * @param trackId the track index
     * @return the mime type
     */
    public String getVideoMime(int trackId) {
        Log.i(TAG, "getVideoMime");
        if (mPlayer == null) {
            Log.e(TAG, "getVideoMime: no mPlayer");
            return "";
        }
        return mPlayer.getVideoMime(trackId);
    }

    /**
     * Get the video width
     *
     * @return the value of VideoWidth
     */
    public int getVideoWidth() {
        Log.i(TAG, "getVideoWidth");
        if (mPlayer == null) {
            Log.e(TAG, "getVideoWidth: no mPlayer");
            return 0;
        }
        return mPlayer.getVideoWidth();
    }

    /**
     * Get the playback volume of the player
     *
     * @return the playback volume of the player
     */
    public float getVolume() {
        Log.i(TAG, "getVolume");
        if (mPlayer == null) {
            Log.e(TAG, "getVolume: no mPlayer");
            return 0;
        }
        return mPlayer.getVolume();
    }

    /**
     * Is Hdr Video.
     *
     * @return is Hdr Video.
     * @hide
     */
    public boolean isHdrVideo() {
        Log.i(TAG, "isHdrVideo");
        if (mPlayer == null) {
            Log.e(TAG, "isHdrVideo: no mPlayer");
            return false;
        }
        return mPlayer.isHdrVideo();
    }

    /**
     * Test whether we need to loop playback or not
     *
     * @return whether the video is looping or not
     */
    public boolean isLooping() {
        Log.i(TAG, "isLooping");
        if (mPlayer == null) {
            Log.e(TAG, "isLooping: no mPlayer");
            return false;
        }
        return mPlayer.isLooping();
    }

    /**
     * Check whether the player is currently playing
     *
     * @return true: playing false: not playing
     */
    public boolean isPlaying() {
        Log.i(TAG, "isPlaying");
        if (mPlayer == null) {
            Log.e(TAG, "isPlaying: no mPlayer");
            return false;
        }
        return mPlayer.isPlaying();
    }

    /**
     * Pause the playback
     */
    public void pause() {
        Log.i(TAG, "pause");
        if (mPlayer == null) {
            Log.e(TAG, "pause: no mPlayer");
            return;
        }
        mPlayer.pause();
        // Pausing releases the keep-screen-on request while keeping the caller's screen-on
        // preference for the next start.
        mStayAwake = false;
        updateSurfaceScreenOn();
    }

    /**
     * Completes the player initialization.
     */
    public void prepare() {
        Log.i(TAG, "prepare");
        if (mPlayer == null) {
            Log.e(TAG, "prepare: no mPlayer");
            return;
        }
        mPlayer.prepare();
    }

    /**
     * Release the underlying player.
     */
    public void release() {
        Log.i(TAG, "release");
        // The screen-on flag is cleared before the engine goes away, so the holder stops keeping
        // the screen on even if no player exists.
        mStayAwake = false;
        updateSurfaceScreenOn();
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the reference makes a second release a no-op. Afterwards the guarded methods
            // return their defaults, and getState reports STATE_IDLE.
            mPlayer = null;
        }
    }

    /**
     * Seeks to specified playback time position
     *
     * @param positionMs seek Value
     * @param mode       seek mode
     */
    public void seekTo(long positionMs, int mode) {
        Log.i(TAG, "seekTo: positionMs: " + positionMs + " seekMode: " + mode);
        if (mPlayer == null) {
            Log.e(TAG, "seekTo: no mPlayer");
            return;
        }
        // The position is limited to the int range before it is passed on, even though it is a
        // long. For example, 3,000,000,000 becomes 2,147,483,647, and -3,000,000,000 becomes
        // -2,147,483,648. Values already inside the range pass through unchanged.
        if (positionMs > Integer.MAX_VALUE) {
            Log.w(TAG, "seekTo offset " + positionMs + " is too large, cap to " + Integer.MAX_VALUE);
            positionMs = Integer.MAX_VALUE;
        } else if (positionMs < Integer.MIN_VALUE) {
            Log.w(TAG, "seekTo offset " + positionMs + " is too small, cap to " + Integer.MIN_VALUE);
            positionMs = Integer.MIN_VALUE;
        }

        mPlayer.seekTo(positionMs, mode);
    }

    /**
     * Set Select Track According to trackId
     *
     * @param trackId the track index
     * @return the result from the player
     */
    public int selectTrack(int trackId) {
        Log.i(TAG, "selectTrack");
        if (mPlayer == null) {
            Log.e(TAG, "selectTrack: no mPlayer");
            return 0;
        }
        return mPlayer.selectTrack(trackId);
    }

    /**
     * Sets the {@link android.view.SurfaceHolder} to use for displaying the
     * video portion of the media.
     *
     * @param surface the SurfaceHolder to use for video display
     */
    public void setAndroidSurface(@Nullable SurfaceHolder surface) {
        Log.i(TAG, "setAndroidSurface");
        if (mPlayer == null) {
            Log.e(TAG, "setAndroidSurface: no mPlayer");
            return;
        }
        // The holder is stored before the engine call, so a later updateSurfaceScreenOn applies
        // the screen-on rule to this holder. A null holder clears the stored one and detaches the
        // engine surface.
        mSurfaceHolder = surface;
        Surface surfaceTemp = null;
        if (surface != null) {
            surfaceTemp = surface.getSurface();
        }
        mPlayer.setAndroidSurface(surfaceTemp);
        updateSurfaceScreenOn();
    }

    /**
     * Sets the android surface to use for displaying the
     * video portion of the media.
     *
     * @param surface a {@link Surface} to use for onScreen video display
     */
    public void setAndroidSurfaceDirect(@NonNull Surface surface) {
        Log.i(TAG, "setAndroidSurfaceDirect");
        if (mPlayer == null) {
            Log.e(TAG, "setAndroidSurfaceDirect: no mPlayer");
            return;
        }
        // Despite the annotation, null is checked and ignored, leaving any current surface in
        // place.
        if (surface == null) {
            Log.e(TAG, "setAndroidSurfaceDirect: no surface");
            return;
        }
        mPlayer.setAndroidSurface(surface);
        updateSurfaceScreenOn();
    }

    /**
     * Set the player data source.
     *
     * @param source  source to play. Supports FD, PATH and Uri
     * @param context context to determine Uri
     */
    public void setDataSource(@NonNull AVLocalSource source, @Nullable Context context) {
        Log.i(TAG, "setDataSource");
        if (mPlayer == null) {
            Log.e(TAG, "setDataSource: no mPlayer");
            return;
        }
        // The checks run in a fixed order and only the first match is used. The dynamic-photo form
        // needs all four of fd, a non-zero offset, a non-zero length and a non-null path. If any
        // of those is missing but the fd is set, the plain fd form gets the offset, which may be
        // 0. A path is tried only when the fd is -1, and a Uri only when the path is unusable and
        // a context was given.
        if (source.getFd() != -1 && source.getOffset() != 0 && source.getLength() != 0 && source.getPath() != null) {
            mPlayer.setDataSourceDynamicPhoto(source.getFd(), source.getOffset(), source.getLength(), source.getPath());
        } else if (source.getFd() != -1) {
            mPlayer.setDataSource(source.getFd(), source.getOffset());
        } else if (isPathValid(source.getPath())) {
            mPlayer.setDataSource(source.getPath());
        } else if (source.getUri() != null && context != null) {
            mPlayer.setDataSource(source.getUri(), context);
        } else {
            // An unusable source returns before the listener is registered, so no callbacks reach
            // the app listeners from the engine.
            Log.e(TAG, "setDataSource: invalid source!");
            return;
        }
        // The engine listener is attached only after a data source was accepted. Until then, none
        // of the On*Listener callbacks fire.
        mPlayer.setListener(mPlayerListener);
    }

    /**
     * Set the decoding method
     *
     * @param decodeType decoding method
     * @hide
     */
    public void setDecodeMode(@DecodeMode int decodeType) {
        Log.i(TAG, "setDecodeMode: " + decodeType);
        if (mPlayer == null) {
            Log.e(TAG, "setDecodeMode: no mPlayer");
            return;
        }
        mPlayer.setDecodeMode(decodeType);
    }

    /**
     * Set loop or not
     *
     * @param looping whether to loop back or not
     */
    public void setLooping(boolean looping) {
        Log.i(TAG, "setLooping: " + looping);
        if (mPlayer == null) {
            Log.e(TAG, "setLooping: no mPlayer");
            return;
        }
        mPlayer.setLooping(looping);
    }

    /**
     * Set Player to onError Listener
     *
     * @see OnErrorListener
     */
    public void setOnErrorListener(OnErrorListener errorListener) {
        Log.i(TAG, "setErrorListener");
        mErrorListener = errorListener;
    }

    /**
     * Set Player to Info Listener
     *
     * @see OnInfoListener
     */
    public void setOnInfoListener(OnInfoListener infoListener) {
        Log.i(TAG, "setInfoListener");
        mInfoListener = infoListener;
    }

    /**
     * Set Player to OnPlaybackStateChangedListener
     *
     * @see OnPlaybackStateChangedListener
     */
    public void setOnPlaybackStateChangedListener(OnPlaybackStateChangedListener listener) {
        Log.i(TAG, "setOnPlaybackStateChangedListener: ");
        mPlaybackStateChangedListener = listener;
    }

    /**
     * Set onTextListener
     *
     * @see OnTimedTextListener
     */
    public void setOnTimedTextListener(OnTimedTextListener listener) {
        Log.i(TAG, "setOnTimedTextListener: ");
        mOnTimedTextListener = listener;
    }

    /**
     * Set VideoSize Changed Listener
     *
     * @see OnVideoSizeChangedListener
     */
    public void setOnVideoSizeChanged(OnVideoSizeChangedListener listener) {
        Log.i(TAG, "setOnVideoSizeChanged: ");
        mVideoSizeChangedListener = listener;
    }

    /**
     * Set VolumeChanged Listener
     *
     * @see OnVolumeChangedListener
     */
    public void setOnVolumeChangedListener(OnVolumeChangedListener listener) {
        Log.i(TAG, "setOnVolumeChangedListener");
        mVolumeChangedListener = listener;
    }

    /**
     * Set the playback Speed of the player.
     *
     * @param playSpeed player speed
     * @hide
     */
    public void setPlaybackSpeed(float playSpeed) {
        Log.i(TAG, "setPlaybackSpeed: " + playSpeed);
        if (mPlayer == null) {
            Log.e(TAG, "setPlaybackSpeed: no mPlayer");
            return;
        }
        mPlayer.setPlaybackSpeed(playSpeed);
    }

    /**
     * Control whether the screen stays on while playing.
     *
     * @param screenOn whether to keep the screen on
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Log.i(TAG, "setScreenOnWhilePlaying: " + screenOn);
        // Acts only on a change, so repeating the current value neither logs the warning nor
        // touches the holder.
        if (mScreenOnWhilePlaying != screenOn) {
            // The flag is still stored without a holder, and takes effect once setAndroidSurface
            // supplies one.
            if (screenOn && mSurfaceHolder == null) {
                Log.w(TAG, "setScreenOnWhilePlaying(true) is ineffective without a SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    /**
     * Set the playback volume of the player
     *
     * @param volume the playback volume
     */
    public void setVolume(float volume) {
        Log.i(TAG, "setVolume: " + volume);
        if (mPlayer == null) {
            Log.e(TAG, "setVolume: no mPlayer");
            return;
        }
        mPlayer.setVolume(volume);
    }

    /**
     * Start playing or resume it after playing is paused
     */
    public void start() {
        Log.i(TAG, "start");
        if (mPlayer == null) {
            Log.e(TAG, "start: no mPlayer");
            return;
        }
        mPlayer.start();
        // The flag is set after the engine call, so the screen-on rule reflects the requested
        // playback state, not a state confirmed by the engine.
        mStayAwake = true;
        updateSurfaceScreenOn();
    }

    /**
     * Stop playback
     */
    public void stop() {
        Log.i(TAG, "stop");
        if (mPlayer == null) {
            Log.e(TAG, "stop: no mPlayer");
            return;
        }
        mPlayer.stop();
        // Same as pause: only the playback flag is cleared. mScreenOnWhilePlaying keeps its value.
        mStayAwake = false;
        updateSurfaceScreenOn();
    }

    /**
     * A path counts as usable only if it is non-empty, exists and is readable now. Otherwise
     * setDataSource moves on to the Uri form.
     */
    private boolean isPathValid(@Nullable String path) {
        if (path == null || path.isEmpty()) {
            Log.i(TAG, "setDataSource path invalid");
            return false;
        }
        File file = new File(path);
        if (file.exists() && file.canRead()) {
            return true;
        }
        return false;
    }

    /**
     * The internal PLAYER callback listener
     */
    public class AVPlayerListener implements AVPlayerInterface.PlayerListener {
        /**
         * Only AVPlayer creates this listener, once per player in the constructor.
         */
        private AVPlayerListener() {
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width: " + width + " height: " + height);
            // The listener field is read when the posted task runs, not when the engine reports. A
            // listener set or cleared in between decides who receives the event. The same holds
            // for the other callbacks below.
            mHandler.post(() -> {
                if (mVideoSizeChangedListener != null) {
                    mVideoSizeChangedListener.onVideoSizeChanged(width, height);
                } else {
                    Log.e(TAG, "onVideoSizeChanged: not setListener");
                }
            });
        }

        @Override
        public void onError(int err, String msg) {
            Log.i(TAG, "onError: code = " + err + " extra = " + msg);
            mHandler.post(() -> {
                if (mErrorListener != null) {
                    mErrorListener.onError(err, msg);
                } else {
                    Log.e(TAG, "onError: not setListener");
                }
            });
        }

        @Override
        public void onInfo(int what, String infoString) {
            Log.i(TAG, "onInfo: code = " + what + " extra: " + infoString);
            // info code 4 reports the video decoder in use
            if (what == 4) {
                switch (infoString) {
                    case "software":
                        mVideoDecoderType = VIDEO_DECODER_SOFTWARE;
                        break;
                    case "hardware":
                        mVideoDecoderType = VIDEO_DECODER_HARDWARE;
                        break;
                    // Any name other than "software" or "hardware" leaves the previously recorded
                    // decoder type unchanged.
                    default:
                        Log.w(TAG, "wrong video decoder type(" + infoString + ")");
                        break;
                }
            }
            mHandler.post(() -> {
                if (mInfoListener != null) {
                    mInfoListener.onInfo(what, infoString);
                } else {
                    Log.e(TAG, "onInfo: not setListener");
                }
            });
        }

        @Override
        public void onTimedText(@Nullable String text) {
            mHandler.post(() -> {
                if (mOnTimedTextListener != null) {
                    // The player argument is always passed as null here.
                    mOnTimedTextListener.onTimedText(null, text);
                } else {
                    Log.e(TAG, "mOnTimedTextListener: not setListener");
                }
            });
        }

        @Override
        public void onVolumeChanged(float volume) {
            Log.i(TAG, "onVolumeChanged: volume: " + volume);
            mHandler.post(() -> {
                if (mVolumeChangedListener != null) {
                    mVolumeChangedListener.onVolumeChanged(volume);
                } else {
                    Log.e(TAG, "onVolumeChanged: not setListener");
                }
            });
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            Log.i(TAG, "onPlaybackStateChanged: playbackState\uff1a " + playbackState);
            mHandler.post(() -> {
                if (mPlaybackStateChangedListener != null) {
                    mPlaybackStateChangedListener.onPlaybackStateChanged(playbackState);
                } else {
                    Log.e(TAG, "onPlaybackStateChanged: not setListener");
                }
            });
        }
    }

    /**
     * Keeps the screen on only while both flags hold: the caller asked for it through
     * setScreenOnWhilePlaying, and playback is running (set by start, cleared by pause, stop and
     * release). Without a SurfaceHolder this does nothing. A Surface given through
     * setAndroidSurfaceDirect does not replace the holder, so the flag still goes to the last
     * holder set.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying && mStayAwake);
        }
    }
}
