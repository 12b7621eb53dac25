// Base of the tests and the start runner: Robolectric stands in for Android, with the media provider and media scanner
// stand-ins installed and bound services made real. Helpers do the host's part: put audio into shared storage, start
// activities as Android does (lifecycle, permission answers, following started activities), read what a screen shows.
package com.hihonor.hnmusicplayer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase;
import com.hihonor.hnmusicplayer.utils.PreferenceUtil;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaScannerStandIn.class, ManifestReceiversStandIn.class, MediaSessionStandIn.class,
        MediaSessionStandIn.Controller.class, MediaSessionStandIn.Controls.class,
        DescriptorStandIn.AndroidField.class, DescriptorStandIn.FromFd.class, AppWidgetStandIn.class})
public abstract class HostTest {
    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private MediaStoreStandIn mediaStore;

    @Before public void installHost() {
        System.setProperty("robolectric.bindRealServices", "true");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DescriptorStandIn.install();
        ShadowChoreographer.setPaused(true);
        mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Robolectric keeps the app's singletons between tests where Android starts a fresh process: settings start empty
        SharedPreferences prefs = ReflectionHelpers.callInstanceMethod(PreferenceUtil.INSTANCE, "getPrefs");
        ReflectionHelpers.<Map<?, ?>>getField(prefs, "mListeners").clear();
        prefs.edit().clear().commit();
    }

    @After public void removeHost() {
        mediaStore.shutdown();
        // the next test's app opens its database anew, in its own data folder
        ReflectionHelpers.setStaticField(AudioPlayerDatabase.class, "instance", null);
    }

    protected static Context app() { return RuntimeEnvironment.getApplication(); }

    /** Copies every file under dir, subfolders kept, into shared storage; the media provider indexes the audio files. */
    protected static List<Uri> copyMusic(File dir) throws IOException {
        List<Uri> uris = new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            for (Path p : files.sorted().toList()) {
                if (!Files.isRegularFile(p)) continue;
                File to = new File(Environment.getExternalStorageDirectory(), dir.toPath().relativize(p).toString());
                to.getParentFile().mkdirs();
                Files.copy(p, to.toPath());
                if (MediaScannerStandIn.AUDIO.matcher(p.getFileName().toString()).matches()) uris.add(MediaScannerStandIn.scan(app(), to));
            }
        }
        return uris;
    }

    /** Writes a silent WAV of the given seconds to shared storage at path, tagged where a tag is given, and indexes it. */
    protected static Uri song(String path, int seconds, String title, String artist, String album) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        byte[] silence = new byte[2 * 8000 * seconds];
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(silence), format, silence.length / 2), AudioFileFormat.Type.WAVE, f);
        if (title != null || artist != null || album != null) {
            AudioFile a = AudioFileIO.read(f);
            Tag t = a.getTagOrCreateAndSetDefault();
            if (title != null) t.setField(FieldKey.TITLE, title);
            if (artist != null) t.setField(FieldKey.ARTIST, artist);
            if (album != null) t.setField(FieldKey.ALBUM, album);
            a.commit();
        }
        return MediaScannerStandIn.scan(app(), f);
    }

    protected static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Starts the activity the intent resolves to, as Android does, and lets the app settle. */
    protected Activity launch(Intent intent) {
        if (intent.getComponent() == null) intent.setComponent(intent.resolveActivity(app().getPackageManager()));
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<Activity> c = Robolectric.buildActivity(type, intent).create();
            if (!c.get().isFinishing()) c.start().postCreate(null).resume().visible();
            controllers.put(c.get(), c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the activity's last permission request as the user would: all granted or all denied. */
    protected void answerPermissions(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        ActivityController<?> c = controllers.get(a);
        c.pause();
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        if (!a.isFinishing()) c.resume();
        settle();
    }

    /** Turns the screen: Android saves the activity's state, destroys it and makes it anew from that state. */
    @SuppressWarnings("unchecked")
    protected Activity rotate(Activity a) {
        Bundle state = new Bundle();
        controllers.remove(a).pause().saveInstanceState(state).stop().destroy();
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) a.getClass(), a.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    /** Follows the activities of this app that were started from a, one after another; gives the last one. */
    protected Activity follow(Activity a) {
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null
                && next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName()); ) {
            Activity b = launch(next);
            if (a.isFinishing()) end(a);
            a = b;
        }
        return a;
    }

    /** Starts the app with the intent, grants the permissions its gate asks for, and follows it to the screen it opens. */
    protected Activity start(Intent intent) {
        Activity first = launch(intent);
        if (shadowOf(first).getLastRequestedPermission() != null) answerPermissions(first, true);
        return follow(first);
    }

    /** Hands each service start the app asked for (Robolectric only records them) to the running service, as Android does. */
    protected static void runServiceStarts() {
        Object services = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices");
        Map<ComponentName, ?> running = ReflectionHelpers.getField(services, "records");
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; settle()) {
            Object r = running.get(i.getComponent());
            if (r != null) ReflectionHelpers.<Service>getField(r, "service").onStartCommand(i, 0, 0);
        }
    }

    /** Ends the activity as Android does when it finishes or the user leaves it for good. */
    protected void end(Activity a) {
        ActivityController<?> c = controllers.remove(a);
        Lifecycle.State s = ((LifecycleOwner) a).getLifecycle().getCurrentState();
        if (s.isAtLeast(Lifecycle.State.RESUMED)) c.pause();
        if (s.isAtLeast(Lifecycle.State.STARTED)) c.stop();
        c.destroy();
        settle();
    }

    /** Runs the main looper for a second of device time while background work (database, coroutines) posts back. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's window and the dialogs shown over it. */
    private static List<View> windows(Activity a) {
        List<View> roots = new ArrayList<>(List.of(a.getWindow().getDecorView()));
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The texts the screen shows, in the order of its view trees. */
    protected static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        for (View root : windows(a)) addTexts(root, out);
        return out;
    }

    private static void addTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView t && t.getText().length() > 0 && t.getGlobalVisibleRect(new Rect()))
            out.add(t.getText().toString());
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) addTexts(g.getChildAt(i), out);
    }

    /** Draws the screen and its dialogs (placed and dimmed as the window manager does) into a PNG; needs @GraphicsMode(NATIVE). */
    protected static File screenshot(Activity a, File png) throws IOException {
        View decor = a.getWindow().getDecorView();
        Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight()), at = new Rect();
        Bitmap b = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        for (View w : windows(a)) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(lp.dimAmount, 0, 0, 0));
            Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), screen, lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        return png.getAbsoluteFile();
    }
}
