// Stand-in for the phone maker's media framework player (AVFoundation), handing on to android.media.MediaPlayer.
package com.hihonor.mcs.media.avfoundation.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Surface;

/**
 * Hands playback on to one android.media.MediaPlayer and passes its callbacks to the listener,
 * with error and info extras given as text. Each setDataSource resets the player first and marks a
 * source only when the call succeeds. prepare then prepares asynchronously, or reports an
 * unknown-error to the listener when no source is marked. Seek, start, stop, current position,
 * duration and applying a speed act only after the prepared callback has fired. Before that they
 * do nothing or read 0, and an error or a stop clears the prepared flag again. The speed is still
 * stored.
 */
public class AVFoundationPlayer {
    private static final String TAG = "AVFoundationPlayer";

    public interface AVFoundationPlayerListener {
        void onError(int errCode, String message);

        void onInfo(int infoType, String extra);

        void onEvent(int eventType, int arg1, int arg2, Object obj);

        void onVolumeChanged(float volume);

        void onVideoSizeChanged(int width, int height);
    }

    private final MediaPlayer mPlayer = new MediaPlayer();
    private AVFoundationPlayerListener mListener;
    private boolean mPrepared;
    private boolean mHasSource;
    private float mVolume = 1f;
    private float mSpeed = 1f;

    public AVFoundationPlayer() {
        // events: 3 prepared, 7 completed, 8 seek completed
        mPlayer.setOnPreparedListener(mp -> { mPrepared = true; event(3); });
        mPlayer.setOnCompletionListener(mp -> event(7));
        mPlayer.setOnSeekCompleteListener(mp -> event(8));
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            if (mListener != null) mListener.onError(what, String.valueOf(extra));
            return true;
        });
        mPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mListener != null) mListener.onInfo(what, String.valueOf(extra));
            return false;
        });
        mPlayer.setOnVideoSizeChangedListener((mp, w, h) -> {
            if (mListener != null) mListener.onVideoSizeChanged(w, h);
        });
    }

    private void event(int type) {
        if (mListener != null) mListener.onEvent(type, 0, 0, null);
    }

    private void reset() {
        mPrepared = false;
        mHasSource = false;
        mPlayer.reset();
    }

    private MediaPlayer.TrackInfo track(int index) {
        try {
            return mPlayer.getTrackInfo()[index];
        } catch (RuntimeException e) {
            return null;
        }
    }

    private String mime(int index, int type) {
        MediaPlayer.TrackInfo info = track(index);
        MediaFormat format = info == null || info.getTrackType() != type ? null : info.getFormat();
        return format == null ? "" : format.getString(MediaFormat.KEY_MIME);
    }

    public void setListener(AVFoundationPlayerListener listener) { mListener = listener; }

    public void setDataSource(String url) {
        reset();
        try {
            mPlayer.setDataSource(url);
            mHasSource = true;
        } catch (Exception e) {
            Log.e(TAG, "setDataSource: " + e);
        }
    }

    public void setDataSource(int fd, Long offset) { setDataSourceDynamicPhoto(fd, offset, Long.MAX_VALUE, null); }

    public void setDataSourceDynamicPhoto(int fd, Long offset, Long length, String metaFile) {
        reset();
        try (ParcelFileDescriptor pfd = ParcelFileDescriptor.fromFd(fd)) {
            mPlayer.setDataSource(pfd.getFileDescriptor(), offset, length);
            mHasSource = true;
        } catch (Exception e) {
            Log.e(TAG, "setDataSource fd: " + e);
        }
    }

    public void setDataSource(Uri uri, Context context) {
        reset();
        try {
            mPlayer.setDataSource(context, uri);
            mHasSource = true;
        } catch (Exception e) {
            Log.e(TAG, "setDataSource uri: " + e);
        }
    }

    public void addExternalSource(String path) {
        try {
            mPlayer.addTimedTextSource(path, MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
        } catch (Exception e) {
            Log.e(TAG, "addExternalSource: " + e);
        }
    }

    public void clearExternalSource() { }

    public void setDecodeMode(int decodeMode) { }

    public void seekTo(long time, int seekType) { if (mPrepared) mPlayer.seekTo(time, seekType); }

    public void setAndroidSurface(Surface surface) { mPlayer.setSurface(surface); }

    public void clearAndroidSurface(Surface surface) { mPlayer.setSurface(null); }

    public void prepare() {
        if (mHasSource) {
            mPlayer.prepareAsync();
        } else if (mListener != null) {
            mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, "prepare: no source");
        }
    }

    public void start() { if (mPrepared) mPlayer.start(); }

    public void stop() {
        if (mPrepared) mPlayer.stop();
        mPrepared = false;
    }

    public void pause() { if (isPlaying()) mPlayer.pause(); }

    public void release() {
        mPrepared = false;
        mPlayer.release();
    }

    public long getCurrentPosition() { return mPrepared ? mPlayer.getCurrentPosition() : 0; }

    public long getDuration() { return mPrepared ? mPlayer.getDuration() : 0; }

    public void setPlaybackSpeed(float speed) {
        mSpeed = speed;
        if (mPrepared) mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public float getPlaybackSpeed() { return mSpeed; }

    public void setVolume(float volume) {
        mVolume = volume;
        mPlayer.setVolume(volume, volume);
        if (mListener != null) mListener.onVolumeChanged(volume);
    }

    public float getVolume() { return mVolume; }

    public void setLooping(boolean looping) { mPlayer.setLooping(looping); }

    public boolean isLooping() { return mPlayer.isLooping(); }

    public boolean isPlaying() { return mPrepared && mPlayer.isPlaying(); }

    public int getVideoWidth() { return mPlayer.getVideoWidth(); }

    public int getVideoHeight() { return mPlayer.getVideoHeight(); }

    public int getFrameRate() { return 0; }

    public boolean isHdrVideo() { return false; }

    public float getRotation() { return 0f; }

    public int disableVideo(boolean disable) { return 0; }

    public int selectTrack(int track) {
        mPlayer.selectTrack(track);
        return 0;
    }

    public int getTrackCount() {
        try {
            return mPlayer.getTrackInfo().length;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public int getSelectTrack(int trackType) {
        try {
            return mPlayer.getSelectedTrack(trackType);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getTrackId(int trackCursor) { return trackCursor; }

    public String getAudioMime(int trackId) { return mime(trackId, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO); }

    public String getVideoMime(int trackId) { return mime(trackId, MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO); }

    public int getAudioSessionId() { return mPlayer.getAudioSessionId(); }

    public Bitmap getCurrentPicture() { return null; }

    public int getAudioTrackCount() {
        int count = 0;
        for (int i = 0; i < getTrackCount(); i++) {
            if (getSelectTrackType(i) == 1) count++;
        }
        return count;
    }

    // track types: 0 video, 1 audio
    public int getSelectTrackType(int trackIndex) {
        MediaPlayer.TrackInfo info = track(trackIndex);
        int type = info == null ? -1 : info.getTrackType();
        return type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_VIDEO ? 0
                : type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO ? 1 : type;
    }

    public String getLanguage(int trackIndex) {
        MediaPlayer.TrackInfo info = track(trackIndex);
        return info == null ? "" : info.getLanguage();
    }
}
