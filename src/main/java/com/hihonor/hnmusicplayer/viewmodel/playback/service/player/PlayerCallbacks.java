/*
 * Notifications a player sends when play state changes or playback ends.
 */
package com.hihonor.hnmusicplayer.viewmodel.playback.service.player;

public interface PlayerCallbacks {
    void onPlayStateChanged();
    void onPlayEnded();
}
