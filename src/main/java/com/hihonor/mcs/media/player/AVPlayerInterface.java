/*
 * Declares what an engine must offer: data sources, surfaces, a prepare, start, pause, stop and
 * release lifecycle, position, speed, volume, looping, video properties and track queries. Events
 * flow back the other way, through the single PlayerListener given to setListener. The interface
 * holds no state or behaviour, and it fixes neither a call order nor the meaning of codes such as
 * err, what, seekType or decodeMode.
 */
package com.hihonor.mcs.media.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Surface;

/**
 * Engine contract behind AVPlayer, implemented by HnAVPlayer and HnExoPlayer.
 */
public interface AVPlayerInterface {
    /**
     * Event callbacks carry raw values, such as an int error code with a message or an int
     * playback state, with no meaning defined at this level.
     */
    interface PlayerListener {
        void onVideoSizeChanged(int width, int height);

        void onError(int err, String msg);

        void onInfo(int what, String infoString);

        void onTimedText(String text);

        void onVolumeChanged(float volume);

        void onPlaybackStateChanged(int playbackState);
    }

    /**
     * Takes one listener; the interface offers no way to register several.
     */
    void setListener(PlayerListener listener);

    int getState();

    void setDataSource(String url);

    void setDataSource(int fd, Long offset);

    void setDataSourceDynamicPhoto(int fd, Long offset, Long length, String metaFile);

    void setDataSource(Uri url, Context context);

    void addExternalSource(String externalSourcePath);

    void clearExternalSource();

    void setDecodeMode(int decodeMode);

    void seekTo(long time, int seekType);

    void setAndroidSurface(Surface surface);

    void clearAndroidSurface(Surface surface);

    void prepare();

    void start();

    void stop();

    void pause();

    void release();

    long getCurrentPosition();

    long getDuration();

    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();

    void setVolume(float volume);

    float getVolume();

    void setLooping(boolean looping);

    boolean isLooping();

    boolean isPlaying();

    int getVideoWidth();

    int getVideoHeight();

    int getFrameRate();

    boolean isHdrVideo();

    float getRotation();

    int disableVideo(boolean disable);

    int selectTrack(int track);

    int getTrackCount();

    int getSelectTrack(int track);

    int getTrackId(int trackCursor);

    String getAudioMime(int trackId);

    String getVideoMime(int trackId);

    int getAudioSessionId();

    Bitmap getCurrentPicture();

    int getAudioTrackCount();

    int getSelectTrackType(int trackIndex);

    String getLanguage(int trackIndex);
}
