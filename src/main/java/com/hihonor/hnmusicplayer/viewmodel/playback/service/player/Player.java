/*
 * Contract for a playback engine. Callers set callbacks, load a song with a Boolean result
 * callback, queue a next path, and then start, pause, stop, seek and adjust volume, speed and
 * pitch. They can also query playing state, duration, position and audio session id, then release.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service.player;

import com.hihonor.hnmusicplayer.model.data.Song;

import kotlin.jvm.functions.Function1;

public interface Player {
    public void setCallbacks(PlayerCallbacks callbacks);

    public PlayerCallbacks getCallbacks();

    public void setDataSource(Song song, boolean force, Function1<Boolean, kotlin.Unit> callback);

    public void setNextDataSource(String path);

    public void release();

    public boolean isInit();

    public boolean start();

    public void stop();

    public boolean pause();

    public boolean isPlaying();

    public int duration();

    public int position();

    public int seek(int whereto, boolean precise);

    public boolean setVolume(float vol);

    public void setSpeedPitch(float s, float p);

    public int getSessionId();

    public boolean isLossTransient();
}
