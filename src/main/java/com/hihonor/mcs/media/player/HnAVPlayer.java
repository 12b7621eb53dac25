/*
 * Adapts an AVFoundationPlayer to the AVPlayerInterface contract by forwarding nearly every
 * control and query call unchanged to the wrapped player. Callbacks travel the other way.
 * setListener stores the caller's listener and registers an inner AVFoundationListener on the
 * wrapped player. That relay passes on errors, info, volume and size changes, and filters events
 * by type before reporting them. The relay reads the stored listener on each callback without a
 * null check, so setListener has to be called before the wrapped player starts reporting.
 */
package com.hihonor.mcs.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.hihonor.mcs.media.avfoundation.player.AVFoundationPlayer;

/**
 * API of audio and video media player for connecting AVFoundation
 *
 * <p>A control implementing the player interface of AVFoundation
 */
public class HnAVPlayer implements AVPlayerInterface {
    private static final String TAG = "HnAVPlayer";

    /**
     * Event type that the relay only logs, with its two integer arguments, instead of forwarding
     * it to the listener.
     */
    private static final int AV_STATE_SET_VIDEO_SIZE = 10;

    /**
     * Event type whose payload object is turned into a string and handed to onTimedText.
     */
    private static final int AV_TIMED_TEXT = 20099;

    /**
     * Every interface method dereferences this, so the constructor argument must not be null.
     */
    private AVFoundationPlayer mAVFoundationPlayer;

    private AVPlayerInterface.PlayerListener mPlayerListener;

    private AVFoundationListener mFoundationListener;

    /**
     * Returned by getState; nothing in this class assigns it after this initializer, so getState
     * reports 1.
     */
    private int mState = 1;

    public HnAVPlayer(AVFoundationPlayer player) {
        mAVFoundationPlayer = player;
    }

    /**
     * Player listener class
     */
    public class AVFoundationListener implements AVFoundationPlayer.AVFoundationPlayerListener {
        @Override
        public void onError(int errCode, String message) {
            Log.i(TAG, "onError: code: " + errCode + " extra: " + message);
            // Called with no null check, so mPlayerListener must already be set; setListener
            // stores it before registering this relay, which keeps that order.
            mPlayerListener.onError(errCode, message);
        }

        @Override
        public void onInfo(int infoType, String extra) {
            Log.i(TAG, "onInfo: code: " + infoType + " extra: " + extra);
            // Info codes and extra strings pass through unchanged, unlike onEvent, which filters
            // by type.
            mPlayerListener.onInfo(infoType, extra);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Object obj) {
            Log.i(TAG, "onEvent: code" + eventType + " arg1: " + arg1 + " arg2: " + arg2);
            // Event types 2..8 are playback state changes
            if (eventType > 1 && eventType <= 8) {
                // For example, eventType 5 reaches onPlaybackStateChanged(5) unchanged, while 1
                // and 9 fall through to the final log-only branch.
                mPlayerListener.onPlaybackStateChanged(eventType);
            } else if (eventType == AV_STATE_SET_VIDEO_SIZE) {
                Log.i(TAG, "onEvent AV_STATE_SET_VIDEO_SIZE: code" + eventType + " arg1: " + arg1
                    + " arg2: " + arg2);
            } else if (eventType == AV_TIMED_TEXT) {
                // obj must be non-null for this event type, because toString is called on it
                // directly.
                String text = obj.toString();
                mPlayerListener.onTimedText(text);
            } else {
                // Any other type, such as 1, 9 or 11, is logged and dropped, so the listener never
                // sees it.
                Log.i(TAG, "onEvent:" + eventType);
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            mPlayerListener.onVolumeChanged(volume);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Size changes reach the listener only through this callback; the size event on the
            // onEvent path is just logged.
            mPlayerListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public void setListener(AVPlayerInterface.PlayerListener listener) {
        // The listener is stored before the relay is registered because the relay reads
        // mPlayerListener on every callback. Calling this again stores the new listener and
        // registers a fresh relay.
        mPlayerListener = listener;
        mFoundationListener = new AVFoundationListener();
        // The relay is an inner class, so it always reads the current mPlayerListener of this
        // instance.
        mAVFoundationPlayer.setListener(mFoundationListener);
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public void setDataSource(String url) {
        // Like most methods below, this forwards its arguments unchanged and leaves validation and
        // state rules to the wrapped player.
        mAVFoundationPlayer.setDataSource(url);
    }

    @Override
    public void setDataSource(int sourceType, Long fileDescriptor) {
        mAVFoundationPlayer.setDataSource(sourceType, fileDescriptor);
    }

    @Override
    public void setDataSourceDynamicPhoto(int fd, Long offset, Long length, String metaFile) {
        mAVFoundationPlayer.setDataSourceDynamicPhoto(fd, offset, length, metaFile);
    }

    @Override
    public void setDataSource(Uri url, Context context) {
        mAVFoundationPlayer.setDataSource(url, context);
    }

    @Override
    public void addExternalSource(String externalSourcePath) {
        mAVFoundationPlayer.addExternalSource(externalSourcePath);
    }

    @Override
    public void clearExternalSource() {
        mAVFoundationPlayer.clearExternalSource();
    }

    @Override
    public void setDecodeMode(int decodeMode) {
        mAVFoundationPlayer.setDecodeMode(decodeMode);
    }

    @Override
    public void seekTo(long time, int seekType) {
        // Time and seekType go through without conversion, so their units and the accepted seek
        // types are those of the wrapped player.
        mAVFoundationPlayer.seekTo(time, seekType);
    }

    @Override
    public void setAndroidSurface(Surface cSurface) {
        mAVFoundationPlayer.setAndroidSurface(cSurface);
    }

    @Override
    public void clearAndroidSurface(Surface cSurface) {
        mAVFoundationPlayer.clearAndroidSurface(cSurface);
    }

    @Override
    public void prepare() {
        mAVFoundationPlayer.prepare();
    }

    @Override
    public void start() {
        mAVFoundationPlayer.start();
    }

    @Override
    public void stop() {
        mAVFoundationPlayer.stop();
    }

    @Override
    public void pause() {
        mAVFoundationPlayer.pause();
    }

    @Override
    public void release() {
        mAVFoundationPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mAVFoundationPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mAVFoundationPlayer.getDuration();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        mAVFoundationPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public void setVolume(float volume) {
        mAVFoundationPlayer.setVolume(volume);
    }

    @Override
    public float getVolume() {
        return mAVFoundationPlayer.getVolume();
    }

    @Override
    public float getPlaybackSpeed() {
        return mAVFoundationPlayer.getPlaybackSpeed();
    }

    @Override
    public void setLooping(boolean looping) {
        mAVFoundationPlayer.setLooping(looping);
    }

    /**
     * Check whether it is looping playback
     *
     * @return Indicates whether it is looping playback: true means loop playback
     */
    @Override
    public boolean isLooping() {
        return mAVFoundationPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        // This asks the wrapped player directly rather than reading mState, so it can disagree
        // with getState.
        return mAVFoundationPlayer.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return mAVFoundationPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mAVFoundationPlayer.getVideoHeight();
    }

    @Override
    public int getFrameRate() {
        return mAVFoundationPlayer.getFrameRate();
    }

    @Override
    public boolean isHdrVideo() {
        return mAVFoundationPlayer.isHdrVideo();
    }

    @Override
    public float getRotation() {
        return mAVFoundationPlayer.getRotation();
    }

    @Override
    public int disableVideo(boolean disable) {
        return mAVFoundationPlayer.disableVideo(disable);
    }

    @Override
    public int selectTrack(int track) {
        // The wrapped player's status code is returned as is, with no translation.
        return mAVFoundationPlayer.selectTrack(track);
    }

    @Override
    public int getTrackCount() {
        return mAVFoundationPlayer.getTrackCount();
    }

    @Override
    public int getSelectTrack(int track) {
        return mAVFoundationPlayer.getSelectTrack(track);
    }

    @Override
    public int getTrackId(int trackCursor) {
        return mAVFoundationPlayer.getTrackId(trackCursor);
    }

    @Override
    public String getAudioMime(int audioID) {
        return mAVFoundationPlayer.getAudioMime(audioID);
    }

    @Override
    public String getVideoMime(int audioID) {
        return mAVFoundationPlayer.getVideoMime(audioID);
    }

    @Override
    public int getAudioSessionId() {
        return mAVFoundationPlayer.getAudioSessionId();
    }

    @Override
    public Bitmap getCurrentPicture() {
        return mAVFoundationPlayer.getCurrentPicture();
    }

    @Override
    public int getAudioTrackCount() {
        return mAVFoundationPlayer.getAudioTrackCount();
    }

    @Override
    public int getSelectTrackType(int trackIndex) {
        return mAVFoundationPlayer.getSelectTrackType(trackIndex);
    }

    @Override
    public String getLanguage(int trackIndex) {
        return mAVFoundationPlayer.getLanguage(trackIndex);
    }
}
