package com.hihonor.mcs.media.player;

import android.content.Context;
import android.util.Log;

import com.hihonor.mcs.media.avfoundation.player.AVFoundationPlayer;

/**
 * Chooses the engine: the AVFoundation player where the media framework is present, else ExoPlayer.
 */
public class AVPlayerManager {
    private static final String TAG = "AVPlayerManager";

    public static AVPlayerInterface createPlayer(Context context) {
        try {
            Class.forName("com.hihonor.mcs.media.avfoundation.player.AVFoundationPlayer");
            return new HnAVPlayer(new AVFoundationPlayer());
        } catch (Throwable e) {
            Log.i(TAG, "createPlayer: no AVFoundation, use ExoPlayer");
        }
        return new HnExoPlayer(context);
    }
}
