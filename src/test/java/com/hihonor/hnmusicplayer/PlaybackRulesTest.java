// Rules the playback jobs rest on: play-mode order and what comes next in each mode, the queue's add-next and remove
// rules, lyric parsing and the present line, the sleep timer's values, the ExoPlayer engine's info. The app's own
// service plays scanned songs.
package com.hihonor.hnmusicplayer;

import static com.hihonor.hnmusicplayer.PlaybackJobsTest.*;
import static com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService.PlayMode.*;
import static org.junit.Assert.*;

import com.hihonor.hnmusicplayer.host.HostTest;
import com.hihonor.hnmusicplayer.model.data.*;
import com.hihonor.hnmusicplayer.utils.*;
import com.hihonor.hnmusicplayer.view.lyrics.LyricsView;
import com.hihonor.hnmusicplayer.viewmodel.PlayerViewModel;
import com.hihonor.hnmusicplayer.viewmodel.playback.service.MusicPlayerService;
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository;
import com.hihonor.mcs.media.player.*;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.*;
import org.junit.*;
import org.robolectric.annotation.GraphicsMode;

/**
 * Legacy graphics again, so that presentLine can read the text the shadow canvas records.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PlaybackRulesTest extends HostTest {
    private MusicPlayerService service;
    /**
     * Songs a to d, sorted by title so that queue strings such as "abcd" read in this order.
     */
    private Song a, b, c, d;

    /** Songs a to d (5 s each) scanned into the library, the app started, its service playing them all from a. */
    @Before public void playAll() throws Exception {
        // Four 5 s songs titled a to d with no artist or album; the 5 is in seconds, as after(5)
        // moving from a to b shows.
        for (String t : new String[] {"a", "b", "c", "d"}) song("Music/" + t + ".wav", 5, t, null, null);
        SongRepository songs = new SongRepository(app());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, k) -> songs.scanMediaStore(app(), k));
        // getAllSongsByOrder runs on the IO dispatcher, and its result is copied into an ArrayList
        // so it can be sorted.
        @SuppressWarnings("unchecked") List<Song> all = new ArrayList<>((List<Song>) BuildersKt.runBlocking(Dispatchers.getIO(), (s, k) -> songs.getAllSongsByOrder()));
        all.sort(Comparator.comparing(Song::getTitle));
        a = all.get(0); b = all.get(1); c = all.get(2); d = all.get(3);
        start(launcherIntent());
        service = service();
        // Queues all four songs and starts playing from a, as after(0) returning "abcd a playing"
        // confirms.
        service.addSongs(all, false, true, null);
        settle();
    }

    /** After that many seconds: the queue's titles, the current song and whether it plays. */
    private String after(int seconds) {
        // Lets the looper run for that many seconds, then builds the queue titles, the current
        // title and the state, for example "abcd b playing".
        pass(Duration.ofSeconds(seconds));
        StringBuilder s = new StringBuilder();
        for (Song x : service.getPlayingQueue()) s.append(x.getTitle());
        return s + " " + service.getCurrentSong().getTitle() + (service.isPlaying() ? " playing" : " stopped");
    }

    private MusicPlayerService.PlayMode toggle() {
        service.togglePlayMode();
        return service.getPlayMode();
    }

    @Test public void playModesCycleAndDecideWhatComesNextAtTheSongsEnd() {
        assertEquals("abcd a playing", after(0));
        assertEquals("abcd b playing", after(5));
        service.playSongAt(3);
        // In order mode the queue stops once the last song ends, and d stays the current song.
        assertEquals("order stops after the last song", "abcd d stopped", after(6));
        service.playNextSong();
        assertEquals("next wraps to the first", "abcd a playing", after(1));
        assertEquals(SHUFFLE, toggle());
        // In shuffle the next song is fixed in advance: it is not a, and it is the song playing
        // once a's 5 s have passed.
        Song next = service.getNextSong();
        assertNotEquals(a.getId(), next.getId());
        assertEquals("abcd " + next.getTitle() + " playing", after(5));
        assertEquals(REPEAT_ONE, toggle());
        service.playSongAt(1);
        // Repeat one plays b again after it ends, so b is still current 6 s later.
        assertEquals("abcd b playing", after(6));
        service.playNextSong();
        assertEquals("next leaves the repeated song", "abcd c playing", after(1));
        assertEquals(REPEAT_ALL, toggle());
        service.playSongAt(3);
        // Repeat all wraps from the end of d back to a.
        assertEquals("abcd a playing", after(6));
        // Four toggles bring the mode back to ORDER, so the modes cycle ORDER, SHUFFLE,
        // REPEAT_ONE, REPEAT_ALL.
        assertEquals(ORDER, toggle());
    }

    @Test public void addNextPutsSongsAfterTheCurrentOneAndRemoveKeepsPlaying() {
        service.addSongs(List.of(d), true, false, null);
        // A song already in the queue is moved, not copied: d goes right after the current a, and
        // the queue keeps four entries.
        assertEquals("a song added next moves after the current one", "adbc a playing", after(1));
        service.addSongs(List.of(c), true, true, null);
        // Played now as well, c moves after a and becomes the current song.
        assertEquals("added next and played now", "acdb c playing", after(1));
        service.removeSongs(new long[] {a.getId()});
        assertEquals("cdb c playing", after(1));
        service.removeSongs(new long[] {c.getId()});
        // After the current c is removed, d, which takes its index, plays on.
        assertEquals("removing the current song plays the one in its place", "db d playing", after(1));
        service.addSongs(List.of(b, a), false, false, null);
        // With the last two flags false, the new list replaces the queue and does not start
        // playback.
        assertEquals("a new list replaces the queue", "ba b stopped", after(1));
        service.removeSongs(new long[] {a.getId(), b.getId()});
        // An empty queue leaves the empty song current, shown as an empty queue string before the
        // space, and stores -1 as the current media id.
        assertEquals(" " + Song.Companion.getEmptySong().getTitle() + " stopped", after(1));
        assertEquals(-1L, PreferenceUtil.INSTANCE.getCurrentSongMediaId());
    }

    @Test public void lyricsAreParsedAndThePresentLineFollowsTheTime() throws Exception {
        // The raw form is id|path|content; a bar inside the content stays in the line text, as in
        // "Two|bar". Times 00:01.5 and 01:02.05 become 1500 and 62050 ms, and 1:00:00 becomes
        // 3600000 ms. The ti tag, a time with no text and the untimed line "bad" all produce no
        // item.
        Lyrics l = LyricsUtil.Companion.parseLyrics("7|/m/a.lrc|[ti:t]\n[00:01.5]One\n[01:02.05]Two|bar\n[1:00:00]Three\n[00:03]\nbad", 0, null);
        assertEquals(7, l.getId());
        assertEquals("/m/a.lrc", l.getFileName());
        assertEquals(List.of(new LyricsItem(1500, "00:01.5", "One"), new LyricsItem(62050, "01:02.05", "Two|bar"),
                new LyricsItem(3600000, "1:00:00", "Three")), l.getLyrics());
        File f = new File(app().getCacheDir(), "a.lrc");
        Files.writeString(f.toPath(), "[00:02]Hi\n");
        // The raw data rebuilds the id|path|content form from the file's text.
        assertEquals("3|" + f + "|[00:02]Hi\n", LyricsUtil.Companion.parseLyrics(3, f.getPath()).getRawData());
        // A path with no file gives empty lyrics instead of an error.
        assertTrue(LyricsUtil.Companion.parseLyrics(3, f + "x").isEmpty());
        PlayerViewModel vm = new PlayerViewModel();
        vm.setLyrics(l);
        LyricsView view = new LyricsView(app());
        // A 600 by 900 layout puts the midline that presentLine checks at y 450.
        view.layout(0, 0, 600, 900);
        view.installLyrics(l);
        // Before the first time the first line is present, 62049 ms still shows One, and any time
        // after the last line keeps Three.
        long[] times = {0, 1500, 62049, 62050, 3600000, 9999999};
        String[] shown = {"One", "One", "One", "Two|bar", "Three", "Three"};
        for (int i = 0; i < times.length; i++) {
            assertEquals(shown[i], l.getLyrics().get(vm.getLyricsIndexByTime(times[i])).getValue());
            view.updateTime(times[i], true);
            assertEquals(shown[i], presentLine(view));
        }
    }

    @Test public void sleepTimerValuesAndCancel() {
        PlayerViewModel vm = App.Companion.getPlayerViewModel();
        // Indexes 0 to 6 store these minute values, and index 6, past the end, stores -1 like
        // index 0. Only indexes 1 to 5 are read back as their own index; every other index reads
        // back as 0.
        long[] minutes = {-1, 0, 10, 20, 30, 60, -1};
        for (int i = 0; i < minutes.length; i++) {
            vm.setCloseTimeByIndex(i);
            assertEquals(minutes[i], PreferenceUtil.INSTANCE.getTimedClose());
            assertEquals(i >= 1 && i <= 5 ? i : 0, vm.getIndexOfCloseTime());
        }
        service.pause();
        vm.setCloseTimeByIndex(2);
        // Index 1 stores 0, which replaces the ten minutes just set, so no timer runs out during
        // the next eleven minutes.
        vm.setCloseTimeByIndex(1);
        pass(Duration.ofMinutes(11));
        assertEquals("a cancelled timer never runs out", 0, PreferenceUtil.INSTANCE.getTimedClose());
        vm.setCloseTimeByIndex(3);
        // One second short of twenty minutes the value still holds 20; the service resets it to -1
        // only when the full time has passed.
        pass(Duration.ofMinutes(19).plusSeconds(59));
        assertEquals(20, PreferenceUtil.INSTANCE.getTimedClose());
        pass(Duration.ofSeconds(1));
        assertEquals("the service resets the timer when it runs out", -1, PreferenceUtil.INSTANCE.getTimedClose());
    }

    /** ExoPlayer, the engine used where the maker's framework is missing, reports its ordinary events as unknown info. */
    @Test public void exoPlayerEventsArriveAsUnknownInfoNotErrorCodes() {
        HnExoPlayer exo = new HnExoPlayer(app());
        Set<Integer> infos = new HashSet<>();
        // Only onInfo calls are recorded; every other listener call is ignored and returns null.
        exo.setListener((AVPlayerInterface.PlayerListener) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AVPlayerInterface.PlayerListener.class},
                (p, m, args) -> {
                    if (m.getName().equals("onInfo")) infos.add((Integer) args[0]);
                    return null;
                }));
        exo.setVolume(0.5f);
        settle();
        exo.release();
        assertEquals(Set.of(PlayerInfoCode.AV_INFO_UNKNOWN), infos);
    }
}
