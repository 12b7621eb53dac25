// Jobs 13 to 16, with other apps and the system: open a file another app sends, pick audio for another app, the
// notification, the home-screen widget and the media buttons, the help screen.
package com.hihonor.hnmusicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.hnmusicplayer.host.HostTest;
import com.hihonor.hnmusicplayer.view.activities.MainActivity;
import com.hihonor.hnmusicplayer.view.activities.PlaybackActivity;
import com.hihonor.hnmusicplayer.view.activities.SplashActivity;
import com.hihonor.hnmusicplayer.view.widgets.LauncherPlayerWidget;
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicButtonReceiver;
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests cover how the app meets other apps and the system: opening a sent file, picking audio
 * for a caller, the notification, the widget, the media buttons and the help screen. The media
 * button state sits in the receiver's companion object, so it is reset before each test.
 */
public class SystemJobsTest extends HostTest {
    /**
     * The click counter and the last click time are static and would otherwise carry a click from
     * one test into the timing checks of the next.
     */
    @Before public void freshButtonReceiver() {
        MusicButtonReceiver.Companion.setClickCounter(0);
        MusicButtonReceiver.Companion.setLastClickTime(0);
    }

    /**
     * Finds views by content description and counts only those that are shown, so a view that
     * exists but is hidden does not count.
     */
    private static boolean shown(Activity a, String description) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.stream().anyMatch(View::isShown);
    }

    private static List<View> rows(RecyclerView list) {
        // EXACTLY specs force a 1000 by 2000 size, so the list creates its rows; only rows that
        // fit in that size are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    // ---- 13: open an audio file sent by another app

    @Test public void openingAnAudioFileFromAnotherAppPlaysItInTheLimitedPlayer() throws Exception {
        // song returns the media store Uri of the new file, which is the Uri another app would
        // send.
        Uri sent = song("Download/sent.wav", 30, "Sent", "Sender", null);
        Activity player = start(new Intent(Intent.ACTION_VIEW).setDataAndType(sent, "audio/*"));
        assertTrue(player instanceof PlaybackActivity);
        assertTrue(texts(player).contains("Sent"));
        assertTrue(App.Companion.getPlayerViewModel().isCurrentPlaying());
        // The limited player hides the right button and the timer, ringtone, favourite and More
        // options.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.playback_right_button).getVisibility());
        for (int d : new int[] {R.string.timed_close, R.string.set_as_ringtone, R.string.collect}) assertFalse(shown(player, player.getString(d)));
        assertFalse(shown(player, "More"));
        player.onBackPressed();
        // Back moves the task to the back instead of finishing the player.
        assertTrue(shadowOf(player).isTaskMovedToBack());
        assertFalse(player.isFinishing());
    }

    @Test public void aFileTheMediaStoreDoesNotKnowPlaysFromItsDescriptor() throws Exception {
        // No title, artist or album are given for this file.
        song("Download/loose.wav", 30, null, null, null);
        // A file Uri rather than a media store one; the player still shows its length, 00:30, and
        // plays it.
        Uri file = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Download/loose.wav"));
        Activity player = start(new Intent(Intent.ACTION_VIEW).setDataAndType(file, "audio/*"));
        assertTrue(player instanceof PlaybackActivity);
        assertTrue(texts(player).contains("00:30"));
        assertTrue(App.Companion.getPlayerViewModel().isCurrentPlaying());
    }

    // ---- 14: pick audio for another app

    private Activity picker(Intent request) {
        // The MIME type is set on the caller's request; the picker opens as a dialog on the splash
        // screen rather than moving on to the main screen.
        Activity splash = start(request.setType("audio/*"));
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    private static DialogFragment dialog(Activity splash) {
        return (DialogFragment) ((SplashActivity) splash).getSupportFragmentManager().findFragmentByTag("SongPickerDialog");
    }

    private static List<View> pickRows(Activity splash) { return rows(dialog(splash).requireView().findViewById(R.id.song_list)); }

    private static void check(View row) { row.findViewById(R.id.sheet_box).performClick(); }

    @Test public void pickingAudioForAnotherAppReturnsTheChosenSong() throws Exception {
        song("Music/a.wav", 3, "Alpha", "Ann", "One");
        Uri beta = song("Music/b.wav", 4, "Beta", "Bob", "Two");
        Activity splash = picker(new Intent(Intent.ACTION_PICK));
        // Each row shows the title and then artist-album, as in "Ann-One".
        assertTrue(texts(splash).containsAll(List.of("Alpha", "Ann-One", "Beta", "Bob-Two", splash.getString(R.string.select_one_song))));
        check(pickRows(splash).get(1));
        dialog(splash).requireView().findViewById(R.id.tool_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        // A single pick returns the chosen song's media store Uri as the result data.
        assertEquals(beta, shadowOf(splash).getResultIntent().getData());
        assertTrue(splash.isFinishing());
    }

    @Test public void multiplePickOffersOnlySongsUnderTheSizeLimitAndReturnsThemAsClipData() throws Exception {
        Uri a = song("Music/a.wav", 1, "Alpha", "Ann", "One");
        Uri b = song("Music/b.wav", 2, "Beta", "Bob", "One");
        song("Music/long.wav", 20, "Long", "Lee", "One");
        // The byte limit of 100000 leaves out the 20-length song, so only Alpha and Beta are
        // offered.
        Activity splash = picker(new Intent(Intent.ACTION_GET_CONTENT).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                .putExtra(MediaStore.Audio.Media.EXTRA_MAX_BYTES, 100_000L));
        assertEquals(2, pickRows(splash).size());
        assertFalse(texts(splash).contains("Long"));
        dialog(splash).requireView().findViewById(R.id.select_all).performClick();
        dialog(splash).requireView().findViewById(R.id.tool_confirm).performClick();
        Intent result = shadowOf(splash).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        // With multiple allowed, the songs come back as ClipData and the data Uri stays null.
        assertNull(result.getData());
        List<Uri> picked = new ArrayList<>();
        for (int i = 0; i < result.getClipData().getItemCount(); i++) picked.add(result.getClipData().getItemAt(i).getUri());
        assertTrue(picked.size() == 2 && picked.containsAll(List.of(a, b)));
    }

    @Test public void singlePickKeepsOneSongCheckedAndBackReturnsNothing() throws Exception {
        song("Music/a.wav", 1, "Alpha", "Ann", "One");
        song("Music/b.wav", 2, "Beta", "Bob", "One");
        Activity splash = picker(new Intent(Intent.ACTION_PICK));
        check(pickRows(splash).get(0));
        // In single mode checking Beta unchecks Alpha; the rows are read again after the clicks to
        // see the new states.
        check(pickRows(splash).get(1));
        List<View> rows = pickRows(splash);
        assertFalse(((CheckBox) rows.get(0).findViewById(R.id.sheet_box)).isChecked());
        assertTrue(((CheckBox) rows.get(1).findViewById(R.id.sheet_box)).isChecked());
        Dialog d = dialog(splash).requireDialog();
        // Both the down and the up event of back are sent; the dialog then cancels with no result
        // intent.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        assertNull(shadowOf(splash).getResultIntent());
        assertTrue(splash.isFinishing());
    }

    // ---- 15: notification, home-screen widget, media buttons

    /** Two songs scanned into the library, the app started from the launcher, "play all" tapped. */
    private Activity playLibrary() throws Exception {
        // Both songs are 60 long, long enough that they are still playing while the checks run.
        song("Music/a.wav", 60, "Alpha", "Ann", "One");
        song("Music/b.wav", 60, "Beta", "Bob", "One");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new SongRepository(app()).scanMediaStore(app(), c));
        Activity main = start(launcherIntent());
        main.findViewById(R.id.play_all_button).performClick();
        settle();
        return main;
    }

    private static Notification notification() {
        List<Notification> all = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        // The last posted notification is taken, since the service posts a new one on each change.
        return all.get(all.size() - 1);
    }

    private static void press(Notification.Action button) throws Exception {
        // Sends the button's pending intent, then runs the service starts it queued, so the
        // service acts before the next check.
        button.actionIntent.send();
        runServiceStarts();
    }

    private static String title() { return notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString(); }

    @Test public void theNotificationWhilePlayingShowsTheSongItsButtonsReachTheServiceAndATapAsksForThePlayingPage() throws Exception {
        Activity main = playLibrary();
        Notification n = notification();
        assertEquals("Alpha", title());
        assertEquals("Ann", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The actions by index: 3 is next, 1 is previous, 2 is play and pause, and 0 is favourite;
        // the trace goes Alpha, Beta, Alpha, then paused, then favourited.
        press(n.actions[3]);
        assertEquals("Beta", title());
        press(notification().actions[1]);
        assertEquals("Alpha", title());
        press(notification().actions[2]);
        assertFalse(App.Companion.getPlayerViewModel().isCurrentPlaying());
        assertEquals(R.drawable.ic_play_notification_black, notification().actions[2].getIcon().getResId());
        press(notification().actions[0]);
        assertEquals(R.drawable.ic_favorite, notification().actions[0].getIcon().getResId());
        notification().contentIntent.send();
        Intent tap = shadowOf(main).getNextStartedActivity();
        // Tapping the notification starts an activity with an extra that asks for the playing
        // page; that activity finishes at once and leaves the two-song queue intact.
        assertTrue(tap.getBooleanExtra("com.hihonor.hnmusicplayer.start.to.playing.page", false));
        assertTrue(launch(tap).isFinishing());
        assertEquals(2, App.Companion.getPlayerViewModel().getPlayingQueue().size());
    }

    private static List<String> widget(int id) {
        List<String> out = new ArrayList<>();
        // Gathers every TextView text of the widget's current view, depth-first, so the order is
        // title then artist.
        collect(shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id), out);
        return out;
    }

    private static void tap(int widget, int button) {
        shadowOf(AppWidgetManager.getInstance(app())).getViewFor(widget).findViewById(button).performClick();
        runServiceStarts();
    }

    @Test public void theWidgetShowsThePlayingSongItsButtonsReachTheServiceAndItFollowsTheService() throws Exception {
        // The widget is created before playback starts, so it receives the first update.
        int id = shadowOf(AppWidgetManager.getInstance(app())).createWidget(LauncherPlayerWidget.class, R.layout.widget_launcher_player);
        Activity main = playLibrary();
        assertEquals(List.of("Alpha", "Ann"), widget(id));
        tap(id, R.id.actionNext);
        assertEquals(List.of("Beta", "Bob"), widget(id));
        tap(id, R.id.actionPlayPause);
        View view = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
        assertEquals(main.getString(R.string.play), view.findViewById(R.id.actionPlayPause).getContentDescription());
        tap(id, R.id.actionFavorite);
        view = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
        assertEquals(main.getString(R.string.collected), view.findViewById(R.id.actionFavorite).getContentDescription());
        view.findViewById(R.id.image).performClick();
        Activity opened = follow(launch(shadowOf(main).getNextStartedActivity()));
        assertTrue(opened instanceof MainActivity);
        // The notification's delete intent, then the ending of both activities, makes the widget
        // fall back to the default title with an empty artist.
        notification().deleteIntent.send();
        runServiceStarts();
        end(opened);
        end(main);
        assertEquals(List.of(main.getString(R.string.song_default_title), ""), widget(id));
    }

    /** A media button pressed and let go, as Android broadcasts it to the app's receiver. */
    private static void button(int key) { button(key, 0); }

    private static void button(int key, int repeat) {
        // Down and up share one timestamp and are delivered only to this package; idling the main
        // looper lets the receiver handle both.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
            app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app().getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(t, t, action, key, repeat)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test public void headsetAndMediaButtonsReachTheService() throws Exception {
        playLibrary();
        button(KeyEvent.KEYCODE_MEDIA_NEXT);
        runServiceStarts();
        assertEquals("Beta", title());
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        settle();
        runServiceStarts();
        assertFalse(App.Companion.getPlayerViewModel().isCurrentPlaying());
    }

    private static String command() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Returns the next queued service action with the package prefix stripped, or null when
        // none is left; each call takes one off the queue.
        return i == null ? null : i.getAction().replace("com.hihonor.hnmusicplayer.", "");
    }

    /**
     * Advances the main looper clock by ms, running anything due in that time.
     */
    private static void after(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test public void headsetClicksWithin400msCountAsOneToThreeAndOtherKeysActAtOnce() {
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        // A single headset click fires togglepause only once the full 400 ms have passed, not at
        // 399.
        after(399);
        assertNull(command());
        after(1);
        assertEquals("togglepause", command());
        after(400);
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        after(300);
        // Play and pause counts as a click too: two clicks 300 ms apart become skip.
        button(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        after(400);
        assertEquals("skip", command());
        assertNull(command());
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        after(100);
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        after(100);
        button(KeyEvent.KEYCODE_HEADSETHOOK);
        // Three quick clicks give rewind at once, without waiting, and nothing follows 400 ms
        // later.
        assertEquals("rewind", command());
        after(400);
        assertNull(command());
        for (int key : new int[] {KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.KEYCODE_VOLUME_UP}) button(key);
        List<String> sent = new ArrayList<>();
        for (String c; (c = command()) != null; ) sent.add(c);
        // The media keys act at once: next maps to skip and previous to rewind, while volume up
        // sends no command.
        assertEquals(List.of("play", "pause", "skip", "rewind", "stop"), sent);
        // A repeated key event, with a repeat count of 1, sends nothing.
        button(KeyEvent.KEYCODE_MEDIA_NEXT, 1);
        after(400);
        assertNull(command());
    }

    // ---- 16: help

    @Test public void helpFromTheTopMenuShowsQuestionsThatOpenToTheirAnswers() {
        Activity main = start(launcherIntent());
        main.findViewById(R.id.tool_more_iv).performClick();
        settle();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_rv);
        // Child 2 of the top menu must read "help"; its label is checked before the click.
        View help = menu.getChildAt(2);
        assertEquals(main.getString(R.string.help), ((TextView) help.findViewById(R.id.menu_tv)).getText().toString());
        help.performClick();
        settle();
        assertNotNull(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("fragment_tag_help"));
        String question = main.getString(R.string.help_item_title_search_filter_sort), answer = main.getString(R.string.help_item_content_search_filter_sort);
        assertTrue(texts(main).contains(question));
        // An answer stays hidden until its question row is expanded with showContent.
        assertFalse(texts(main).contains(answer));
        RecyclerView questions = main.findViewById(R.id.help_Contents);
        questions.getChildAt(0).findViewById(R.id.showContent).performClick();
        settle();
        assertTrue(texts(main).contains(answer));
    }

    /**
     * Walks the tree depth-first; a TextView adds its text and a ViewGroup recurses into each
     * child in order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView t) out.add(t.getText().toString());
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
}
