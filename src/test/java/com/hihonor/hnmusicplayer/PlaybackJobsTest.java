// Jobs 8 to 11 on songs a scan put in the library: play a song or a list (player screen, mini bar), favourite, playing
// queue, lyrics, and the player's options (sleep timer, speed, volume, sound effect, ringtone, share, playlist, driver mode).
package com.hihonor.hnmusicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.media.*;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import android.provider.Settings;
import android.view.*;
import android.widget.TextView;
import androidx.databinding.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.slider.Slider;
import com.hihonor.hnmusicplayer.databinding.*;
import com.hihonor.hnmusicplayer.host.*;
import com.hihonor.hnmusicplayer.model.data.*;
import com.hihonor.hnmusicplayer.utils.PreferenceUtil;
import com.hihonor.hnmusicplayer.view.helper.MusicServiceHelper;
import com.hihonor.hnmusicplayer.view.lyrics.LyricsView;
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService;
import com.hihonor.hnmusicplayer.viewmodel.repository.*;
import com.hihonor.mcs.media.player.AVPlayer;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/**
 * The qualifiers fix the screen size, so view widths, and with them the slider positions and lyric
 * midline, come out the same on each run. Equalizer runs through the EqualizerStandIn shadow,
 * whose PRESETS the sound-effect test reads.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY) // presentLine reads the text drawn on a canvas
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = EqualizerStandIn.class)
public class PlaybackJobsTest extends HostTest {
    /**
     * The launcher activity that library() starts; the song list and the mini bar are found in it.
     */
    private Activity main;
    /**
     * Content Uri of a.wav as song() returns it. The ringtone and share tests compare against it.
     */
    private Uri alpha;

    /** Animations off (the developer setting), three songs scanned into the library as the scanner does, the app started. */
    @Before public void library() throws Exception {
        // With a duration scale of 0, animators jump to their end values, so views already sit in
        // their final state when the assertions run.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // Durations are in seconds, as the player's 00:30 for Alpha shows. Artists and albums are
        // Ann/One, Bob/One and Cid/Two, which the favourites test reads as "Bob-One".
        alpha = song("Music/a.wav", 30, "Alpha", "Ann", "One");
        song("Music/b.wav", 40, "Beta", "Bob", "One");
        song("Music/c.wav", 50, "Gamma", "Cid", "Two");
        // The scan runs before the app starts, so the main list already holds the three songs when
        // it opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new SongRepository(app()).scanMediaStore(app(), c));
        main = start(launcherIntent());
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T find(View v, Class<T> type) {
        if (type.isInstance(DataBindingUtil.getBinding(v))) return (T) DataBindingUtil.getBinding(v);
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) if (find(g.getChildAt(i), type) != null) return find(g.getChildAt(i), type);
        return null;
    }

    static <T extends ViewDataBinding> T find(Activity a, Class<T> type) {
        // A null activity means the most recent dialog, so dialog bindings are found in that
        // dialog's decor view.
        return find(a == null ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : a.getWindow().getDecorView(), type);
    }

    /**
     * settle() follows every click, so the assertions after a tap see what the click caused.
     */
    static void tap(View v) { v.performClick(); settle(); }

    /** A user taps a button the app guards against taps within a second (of wall time) again after that second. */
    static void tapAgain(View v) throws InterruptedException {
        Thread.sleep(1000);
        tap(v);
    }

    static boolean shows(View v, String text) {
        // A match needs a TextView whose whole text equals text; parts of a text do not count.
        if (v instanceof TextView t && t.getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        return false;
    }

    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of the RecyclerView is not
        // found. The AssertionError names the missing text.
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /**
     * String.valueOf turns a missing description into "null" instead of throwing.
     */
    static String desc(View v) { return String.valueOf(v.getContentDescription()); }

    static String str(int id) { return app().getString(id); }

    private Activity play(String title) {
        // Opens the player by tapping the song's row and returns the activity the tap starts.
        tap(row(main.findViewById(R.id.songs_RecyclerView), title));
        return follow(main);
    }

    static void touch(Slider s, float fraction) {
        // x lies at the given fraction along the track, measured from its side padding, and y is
        // at half height. For Alpha's 30 s, 0.5 lands near 15 s and 0.3 near 9 s.
        float x = s.getTrackSidePadding() + fraction * s.getTrackWidth(), y = s.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap that moves the thumb
        // there.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static void choose(String option) {
        // Picks a row by its text in the latest dialog's options list and then confirms the
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        tap(row(d.findViewById(R.id.options), option));
        tap(d.findViewById(R.id.confirm_button));
    }

    static void pass(Duration d) {
        // The main looper moves on one second at a time for d.getSeconds() steps. Any fraction of
        // a second is dropped, so 1.5 s passes as 1 s.
        for (long s = 0; s < d.getSeconds(); s++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Reads the private musicService field of MusicServiceHelper by reflection.
     */
    static MusicPlayerService service() { return ReflectionHelpers.getField(MusicServiceHelper.INSTANCE, "musicService"); }

    /** The line drawn in the lyrics view's middle, where it scrolls the present line (or shows the default label). */
    static String presentLine(LyricsView v) {
        // The view is drawn into an offscreen bitmap so the shadow canvas records each drawn text
        // together with its position.
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(c);
        ShadowCanvas drawn = shadowOf(c);
        // Returns the first text drawn at half the view's height, compared as an integer (450 for
        // a height of 900), or null if none lies there.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++)
            if (drawn.getDrawnTextEvent(i).y == v.getHeight() / 2) return drawn.getDrawnTextEvent(i).text;
        return null;
    }

    /** Alpha's lyrics, beside it. */
    private static void lyrics() throws Exception {
        // The lines start at 0 s, 5.5 s and 20 s. A position of 9 s therefore falls on Second
        // line, since 5.5 ≤ 9 < 20.
        Files.writeString(new File(Environment.getExternalStorageDirectory(), "Music/a.lrc").toPath(),
                "[ti:Alpha]\n[00:00.00]First line\n[00:05.50]Second line\n[00:20]Third line\n");
    }

    /**
     * Opens the player's options dialog. An option of 0 leaves the dialog open; any other value is
     * a string id whose row is then tapped.
     */
    private static void options(Activity player, int option) {
        tap(find(player, LayoutPlaybackMiddlebarBinding.class).actionMore);
        if (option != 0) tap(row(find((Activity) null, DialogPlayingOptionBinding.class).options, str(option)));
    }

    @Test public void playASongAndControlIt() {
        Activity player = play("Alpha");
        // The round cover is what the player shows here, before any cover style is set; the
        // mini-bar test sets style 1 and gets the square one.
        assertNotNull("round cover", find(player, FragmentPlaybackCircularCoverBinding.class));
        FragmentClassicPlaybarBinding bar = find(player, FragmentClassicPlaybarBinding.class);
        assertTrue(texts(player).containsAll(List.of("Alpha", "Ann", "00:30")));
        assertEquals(str(R.string.pause), desc(bar.actionPlayPause));
        // The description shows the action the button will take next: pause while playing, play
        // once paused.
        tap(bar.actionPlayPause);
        assertEquals(str(R.string.play), desc(bar.actionPlayPause));
        tap(bar.actionNext);
        assertTrue(texts(player).containsAll(List.of("Beta", "Bob", "00:40")));
        tap(bar.actionPrev);
        assertTrue(texts(player).contains("Alpha"));
        // Half of Alpha's 30 s is about 15 s, so the elapsed label starts with "00:1".
        touch(bar.progressSlider, 0.5f);
        assertTrue(texts(player).stream().anyMatch(t -> t.startsWith("00:1")));
        // Starting from order, each tap moves to the next mode and the button's description names
        // that mode: shuffle, repeat one, repeat all, then back to order.
        for (int mode : new int[] {R.string.action_play_mode_shuffle, R.string.action_play_mode_repeatone,
                R.string.action_play_mode_repeatall, R.string.action_play_mode_order}) {
            tap(bar.actionTogglePlayMode);
            assertEquals(str(mode), desc(bar.actionTogglePlayMode));
        }
    }

    @Test public void playAllThenTheMiniBarControlsAndOpensThePlayer() {
        tap(main.findViewById(R.id.play_all_button));
        FragmentBottomPlaybarBinding mini = find(main, FragmentBottomPlaybarBinding.class);
        String first = mini.musicTitle.getText().toString();
        assertEquals(str(R.string.pause), desc(mini.actionPlayPause));
        tap(mini.actionPlayPause);
        assertEquals(str(R.string.play), desc(mini.actionPlayPause));
        tap(mini.actionNext);
        assertNotEquals(first, mini.musicTitle.getText().toString());
        // Skipping to the next song from the mini bar resumes playback, although it was paused
        // just before.
        assertEquals(str(R.string.pause), desc(mini.actionPlayPause));
        // Cover style 1, set before the player opens, makes it show the square cover.
        PreferenceUtil.INSTANCE.setPlayCoverStyleType(1);
        tap(mini.getRoot());
        Activity player = follow(main);
        assertTrue(texts(player).contains(mini.musicTitle.getText().toString()));
        assertNotNull("square cover", find(player, FragmentPlaybackSquareCoverBinding.class));
    }

    @Test public void favouriteThePlayingSong() {
        Activity player = play("Beta");
        LayoutPlaybackMiddlebarBinding actions = find(player, LayoutPlaybackMiddlebarBinding.class);
        tap(actions.actionFavorite);
        // The favourite button's description changes to the collected label.
        assertEquals(str(R.string.collected), desc(actions.actionFavorite));
        player.onBackPressed();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(4, false);
        settle();
        // The favourites page labels each song as artist-album. Only Beta's "Bob-One" appears
        // there, not Alpha's "Ann-One".
        assertTrue(texts(main).contains("Bob-One") && !texts(main).contains("Ann-One"));
    }

    @Test public void playingQueueListsJumpsRemovesAndClears() throws Exception {
        Activity player = play("Alpha");
        tap(find(player, FragmentClassicPlaybarBinding.class).actionList);
        DialogPlayingListBinding queue = find((Activity) null, DialogPlayingListBinding.class);
        // The queue header shows the song count in brackets, all three scanned songs here.
        assertEquals("(3)", queue.detail.getText().toString());
        tap(row(queue.recyclerView, "Gamma"));
        assertTrue(texts(player).containsAll(List.of("Gamma", "00:50")));
        // The list button ignores a second tap within a second, so this tap waits until that
        // second has passed.
        tapAgain(find(player, FragmentClassicPlaybarBinding.class).actionList);
        queue = find((Activity) null, DialogPlayingListBinding.class);
        tap(row(queue.recyclerView, "Alpha").findViewById(R.id.actionRemove));
        assertEquals("(2)", queue.detail.getText().toString());
        // Removing Alpha, which was not playing, takes it out of the queue and off the player
        // screen.
        assertFalse(texts(player).contains("Alpha"));
        // Clear asks for confirmation; once confirmed, the empty queue closes the player.
        tap(queue.actionClear);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertTrue("the player closes with the queue empty", player.isFinishing());
    }

    @Test public void lyricsBesideTheSongFollowThePosition() throws Exception {
        lyrics();
        Activity player = play("Alpha");
        tap(find(player, FragmentPlaybackBinding.class).playbackLyricsTab);
        LyricsView lyrics = find(player, FragmentLyricsBinding.class).lyricsView;
        assertEquals("First line", presentLine(lyrics));
        // 0.3 of Alpha's 30 s is about 9 s, which lies between 5.5 s and 20 s, so Second line
        // becomes the present line.
        touch(find(player, FragmentClassicPlaybarBinding.class).progressSlider, 0.3f);
        assertEquals("Second line", presentLine(lyrics));
        tap(find(player, FragmentClassicPlaybarBinding.class).actionNext);
        // Beta has no .lrc beside it, so the view shows the no-lyric label in the middle.
        assertEquals(str(R.string.no_lyric), presentLine(lyrics));
    }

    @Test public void sleepTimerPausesThePlayerWhenItRunsOut() {
        Activity player = play("Alpha");
        FragmentClassicPlaybarBinding bar = find(player, FragmentClassicPlaybarBinding.class);
        tap(bar.actionTogglePlayMode);
        // Without repeat one, the 30 s song would end long before the ten-minute timer runs out.
        tap(bar.actionTogglePlayMode); // repeat one: the song plays on
        tap(find(player, LayoutPlaybackMiddlebarBinding.class).actionTimer);
        choose(app().getString(R.string.after_10_minute, 10));
        // Ten seconds before the 600 s timer ends the song is still playing; it pauses only once
        // the full ten minutes have passed.
        pass(Duration.ofSeconds(590));
        assertEquals(str(R.string.pause), desc(bar.actionPlayPause));
        pass(Duration.ofSeconds(10));
        settle();
        assertEquals(str(R.string.play), desc(bar.actionPlayPause));
    }

    @Test public void playbackSpeedAndVolumeFromTheOptions() {
        Activity player = play("Alpha");
        options(player, 0);
        AudioManager audio = app().getSystemService(AudioManager.class);
        touch(find((Activity) null, DialogPlayingOptionBinding.class).volumeBar, 0.5f);
        // Touching the middle of the volume bar sets half the maximum music volume, with integer
        // division; for example, a maximum of 15 would give 7.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The options dialog is looked up again because the volume touch ran settle().
        tap(row(find((Activity) null, DialogPlayingOptionBinding.class).options, str(R.string.playback_by_speed_times)));
        choose(app().getString(R.string.speed_1_5, 1.5));
        // The speed is read from the AVPlayer held in the private player field of the service's
        // current player.
        AVPlayer engine = ReflectionHelpers.getField(service().playerManager.getPlayer(), "player");
        assertEquals(1.5f, engine.getPlaybackSpeed(), 0f);
    }

    @Test public void soundEffectPresetsFromTheEqualizer() {
        Activity player = play("Alpha");
        tap(find(player, LayoutPlaybackInformationBinding.class).songEffects);
        // The effect dialog lists the first four presets of the equalizer shadow.
        assertTrue(texts(player).containsAll(List.of(EqualizerStandIn.PRESETS).subList(0, 4)));
        tap(row(find((Activity) null, DialogSongEffectBinding.class).recyclerView, "Dance"));
        // curPreset() returns a pair whose first value is the preset name now applied.
        assertEquals("Dance", service().getEqualizerHelper().curPreset().getFirst());
        Equalizer effect = ReflectionHelpers.getField(service().getEqualizerHelper(), "mEqualizer");
        // Ending both activities ends the service. Equalizer throws IllegalStateException on calls
        // after it has been released, which is what the last assertion checks.
        end(player);
        end(main);
        assertThrows("the effect is released with the service", IllegalStateException.class, effect::getEnabled);
    }

    @Test public void setAsRingtoneAsksForTheSettingsPermissionFirst() throws Exception {
        Activity player = play("Alpha");
        View ring = find(player, LayoutPlaybackMiddlebarBinding.class).actionRing;
        ShadowAppOpsManager ops = shadowOf(app().getSystemService(AppOpsManager.class));
        // With the write-settings op at its default mode the app may not write system settings, so
        // tapping ring first shows a notice dialog.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_DEFAULT);
        tap(ring);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        Intent settings = shadowOf(player).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings screen opens for this package alone, through a package: Uri.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The ring button has the same one-second guard as the list button, so this tap waits
        // first.
        tapAgain(ring);
        choose(str(R.string.alarm_ringtone));
        // Choosing the alarm option makes Alpha's content Uri the default alarm sound.
        assertEquals(alpha, RingtoneManager.getActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_ALARM));
    }

    @Test public void shareThePlayingSong() {
        Activity player = play("Alpha");
        tap(player.findViewById(R.id.playback_right_button));
        // The player wraps an ACTION_SEND intent in a chooser and puts the song's Uri in
        // EXTRA_STREAM.
        Intent chooser = shadowOf(player).getNextStartedActivity(), send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(alpha, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test public void addThePlayingSongToAPlaylist() throws Exception {
        PlaylistRepository lists = new PlaylistRepository(app());
        // insert is a suspend call that returns the new playlist's id, which is used below to read
        // the playlist back.
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> lists.insert(new Playlist(0, "Road"), c));
        Activity player = play("Alpha");
        options(player, R.string.add_to_playlist_when_play);
        Activity playlists = follow(player);
        tap(row(playlists.findViewById(R.id.songView), "Road"));
        // Picking a playlist closes the playlist screen.
        assertTrue(playlists.isFinishing());
        // getPlaylistWithSongs returns the playlist's songs; its first entry is the song that was
        // playing.
        List<?> added = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> lists.getPlaylistWithSongs(id, c));
        assertEquals("Alpha", ((Song) added.get(0)).getTitle());
    }

    @Test public void driverModeHasLargeControlsSwipesAndTwoLyricLines() throws Exception {
        lyrics();
        Activity player = play("Alpha");
        options(player, R.string.driver_mode);
        Activity driver = follow(player);
        // At position 0 driver mode shows two lyric lines at once, the present line and the one
        // after it.
        assertTrue(texts(driver).containsAll(List.of("Alpha", "First line", "Second line", str(R.string.driver_mode))));
        // Agreeing to the notice dialog stores that driver mode was noticed.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_button));
        assertTrue(PreferenceUtil.INSTANCE.getDriverModeNoticed());
        assertNotNull(find(driver, FragmentMiniPlaybarBinding.class));
        long t = SystemClock.uptimeMillis();
        // Each event's time rises by 30 ms. Because arguments are evaluated left to right, each
        // event's down time is the time of the event before it. x goes 600, 400, 100 at y 800: a
        // leftward swipe of 500 px that moves to the next song, Beta.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 100}})
            driver.onTouchEvent(MotionEvent.obtain(t, t += 30, e[0], e[1], 800, 0));
        settle();
        assertEquals("swiped to the next song", "Beta", find(driver, ActivityDriverModeBinding.class).musicTitle.getText().toString());
    }
}
