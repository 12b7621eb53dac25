// Stand-in for Android's media session service, which Robolectric lacks (its sessions and controllers are not joined):
// a controller's transport controls reach the live MediaSession's callback on the session's handler, and the session's
// events, metadata, queue and extras reach every controller and its callbacks, as the system's binder stubs do.
package com.hihonor.hnmusicplayer.host;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Context;
import android.content.pm.ParceledListSlice;
import android.media.MediaMetadata;
import android.media.session.*;
import android.os.*;
import java.util.*;
import java.util.function.Consumer;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Keeps one set of session state in static fields, so every controller sees the last session's
 * metadata, queue and extras, and every transport call reaches the last callback set, whereas
 * Android keeps these per session.
 */
@Implements(MediaSession.class)
public class MediaSessionStandIn {
    private static final List<MediaController> controllers = new ArrayList<>();
    private static MediaSession.Callback callback;
    private static Handler handler;
    private static MediaMetadata metadata;
    private static List<MediaSession.QueueItem> queue;
    private static Bundle extras;

    @Resetter public static void reset() {
        controllers.clear();
        callback = null;
        metadata = null;
        queue = null;
        extras = null;
    }

    /** Posts MediaController.MSG_* to each controller's callbacks. */
    private static void post(String msg, Object obj, Bundle data) {
        int what = ReflectionHelpers.getStaticField(MediaController.class, msg);
        for (MediaController c : controllers)
            ReflectionHelpers.callInstanceMethod(MediaController.class, c, "postMessage", from(int.class, what), from(Object.class, obj), from(Bundle.class, data));
    }

    @Implementation protected void setCallback(MediaSession.Callback cb, Handler h) {
        callback = cb;
        // A null handler falls back to the main looper here, whereas Android uses the looper of
        // the calling thread.
        handler = h != null ? h : new Handler(Looper.getMainLooper());
    }

    @Implementation protected void setMetadata(MediaMetadata m) { post("MSG_UPDATE_METADATA", metadata = m, null); }
    @Implementation protected void setQueue(List<MediaSession.QueueItem> q) { post("MSG_UPDATE_QUEUE", (queue = q) == null ? null : new ParceledListSlice<>(q), null); }

    @Implementation protected void setExtras(Bundle b) { post("MSG_UPDATE_EXTRAS", extras = b, null); }
    @Implementation protected void sendSessionEvent(String event, Bundle data) { post("MSG_EVENT", event, data); }
    @Implementation protected void release() { callback = null; }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject private MediaController real;

        @Implementation @Override protected void __constructor__(Context context, MediaSession.Token token) {
            super.__constructor__(context, token);
            controllers.add(real);
        }

        @Implementation @Override protected MediaMetadata getMetadata() { return metadata; }
        @Implementation @Override protected Bundle getExtras() { return extras; }
        @Implementation protected List<MediaSession.QueueItem> getQueue() { return queue; }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        private static void send(Consumer<MediaSession.Callback> call) {
            MediaSession.Callback cb = callback;
            if (cb != null) handler.post(() -> call.accept(cb));
        }

        @Implementation protected void play() { send(MediaSession.Callback::onPlay); }
        @Implementation protected void pause() { send(MediaSession.Callback::onPause); }
        @Implementation protected void stop() { send(MediaSession.Callback::onStop); }
        @Implementation protected void skipToNext() { send(MediaSession.Callback::onSkipToNext); }
        @Implementation protected void skipToPrevious() { send(MediaSession.Callback::onSkipToPrevious); }
        @Implementation protected void skipToQueueItem(long id) { send(cb -> cb.onSkipToQueueItem(id)); }
        @Implementation protected void seekTo(long pos) { send(cb -> cb.onSeekTo(pos)); }
        @Implementation protected void sendCustomAction(String action, Bundle args) { send(cb -> cb.onCustomAction(action, args)); }
    }
}
