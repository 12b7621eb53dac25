// Job 12, playlists: from the top menu's "playlist" to PlaylistActivity and OnePlayListActivity, on songs a scan put in
// the library. One test per job, then the rules: the playing queue kept out of the list, the name checks, re-adding a song.
package com.hihonor.hnmusicplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.hnmusicplayer.host.HostTest;
import com.hihonor.hnmusicplayer.model.data.Playlist;
import com.hihonor.hnmusicplayer.model.data.PlaylistSongCross;
import com.hihonor.hnmusicplayer.model.data.Song;
import com.hihonor.hnmusicplayer.utils.PreferenceUtil;
import com.hihonor.hnmusicplayer.view.activities.OnePlayListActivity;
import com.hihonor.hnmusicplayer.view.activities.PlaybackActivity;
import com.hihonor.hnmusicplayer.view.activities.PlaylistActivity;
import com.hihonor.hnmusicplayer.view.fragments.AbsCoverFragment;
import com.hihonor.hnmusicplayer.viewmodel.repository.PlayingRepository;
import com.hihonor.hnmusicplayer.viewmodel.repository.PlaylistRepository;
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test starts from an empty store, calls start() first, then drives the screens by clicks and
 * long-presses, and checks them through the visible texts, the latest toast or dialog, and the
 * repositories. The helpers read the main and library fields, so start() must come before
 * playlist(), playlists(), open() or selectOnMain().
 */
public class PlaylistJobsTest extends HostTest {
    /**
     * Set by start(); playlists() and selectOnMain() tap views on it, so calling them first throws
     * a NullPointerException.
     */
    private Activity main;
    /**
     * Sorted by title, so index 0 is Alpha, 1 is Beta and 2 is Gamma; playlist(), the media id
     * check and the favourite check rely on this order.
     */
    private List<Song> library;

    /** Three songs in shared storage, scanned into the library as the scanner does, then the app started. */
    private void start() throws Exception {
        song("Music/a.wav", 2, "Alpha", "Ann", "One");
        song("Music/b.wav", 2, "Beta", "Bob", "One");
        song("Music/c.wav", 2, "Gamma", "Cid", "Two");
        // Blocks until the scan has written the three songs, so library() below finds them and the
        // app sees them when it starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new SongRepository(app()).scanMediaStore(app(), c));
        library = library();
        main = start(launcherIntent());
    }

    private static List<Song> library() throws InterruptedException {
        // The repository list is copied into an ArrayList because sort needs a mutable list; its
        // own order is replaced by title order.
        @SuppressWarnings("unchecked") List<Song> songs = new ArrayList<>((List<Song>) BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) -> new SongRepository(app()).getAllSongsByOrder()));
        songs.sort(Comparator.comparing(Song::getTitle));
        return songs;
    }

    /** A playlist holding the first songs of the library (by title), stored as the app stores one. */
    private void playlist(String name, int songs) throws Exception {
        PlaylistRepository r = new PlaylistRepository(app());
        // The id returned by insert is the key the song links below point at.
        long id = (Long) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> r.insert(new Playlist(0, name), c));
        List<PlaylistSongCross> rel = new ArrayList<>();
        // subList(0, songs) takes the first songs by title: 0 gives an empty playlist, 2 gives
        // Alpha and Beta, and more than 3 throws.
        for (Song s : library.subList(0, songs)) rel.add(new PlaylistSongCross(id, s.getId()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> r.addSongsToPlaylist(rel, c));
    }

    /** The main screen's top menu, item "playlist". */
    private Activity playlists() {
        // The menu opens in a popup window whose RecyclerView has no children until it is measured
        // and laid out by hand.
        main.findViewById(R.id.tool_more_iv).performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_rv);
        menu.measure(0, 0);
        menu.layout(0, 0, 500, 1000);
        // The label of child 1 is checked before the click, so a reordered menu fails here rather
        // than opening the wrong screen.
        assertEquals(app().getString(R.string.playlist), ((TextView) menu.getChildAt(1).findViewById(R.id.menu_tv)).getText().toString());
        menu.getChildAt(1).performClick();
        return follow(main);
    }

    /**
     * Goes through the playlist list, taps the row showing the name, and returns the activity that
     * the tap started.
     */
    private Activity open(String name) {
        Activity list = playlists();
        named(list, name).performClick();
        return follow(list);
    }

    /** The row of the playlist list that shows this name. */
    private static View named(Activity list, String name) {
        RecyclerView rv = list.findViewById(R.id.songView);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) v.findViewById(R.id.newName)).getText().toString().equals(name)) return v;
        }
        // Reached only when no row shows the name; the error carries the name that was sought.
        throw new AssertionError(name);
    }

    private static View row(Activity a, int list, int position) {
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A long-press on a row enters its multi-select mode; settle lets the selection bar show
     * before the next click.
     */
    private static void hold(Activity a, int list, int position) {
        row(a, list, position).performLongClick();
        settle();
    }

    /** Long-presses the first song of the main screen's song list: its multi-select mode. */
    private void selectOnMain() {
        RecyclerView songs = main.findViewById(R.id.songs_RecyclerView);
        songs.measure(1000, 1000);
        songs.layout(0, 0, 1000, 1000);
        songs.getChildAt(1).performLongClick();
        settle();
    }

    /** Types the name into the shown name dialog and confirms. */
    private static void name(String name) {
        ((EditText) dialog().findViewById(R.id.name)).setText(name);
        ok();
    }

    private static void ok() {
        dialog().findViewById(R.id.ok).performClick();
        settle();
    }

    /**
     * Settles after each id, so a later id sees what an earlier one did, as with select all
     * followed by delete.
     */
    private static void click(Activity a, int... ids) {
        for (int id : ids) { a.findViewById(id).performClick(); settle(); }
    }

    /**
     * On failure the message lists every text that was on screen.
     */
    private static void shows(Activity a, String... s) { assertTrue(texts(a).toString(), texts(a).containsAll(List.of(s))); }

    private static void hides(Activity a, String s) { assertFalse(texts(a).toString(), texts(a).contains(s)); }

    private static Dialog dialog() { return ShadowDialog.getLatestDialog(); }

    /**
     * Reads the text view inside the toast's own view rather than a plain toast message.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Opens the more menu, then calls its listener with the item directly, because the popup
     * menu's items are not views that can be clicked.
     */
    private static void more(Activity one, int item) {
        click(one, R.id.more_ll);
        PopupMenu m = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(m).getOnMenuItemClickListener().onMenuItemClick(m.getMenu().findItem(item));
        settle();
    }

    /**
     * The item count of 3 is the "New playlist" row plus Road and Trip, so the playing queue,
     * shown to exist just before, gets no row. "1 song" and "2 songs" check the singular and
     * plural counts.
     */
    @Test public void listShowsPlaylistsWithCountsAndNeverThePlayingQueue() throws Exception {
        start();
        assertTrue((Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new PlayingRepository(app()).checkPlayingExists(c)));
        playlist("Road", 2);
        playlist("Trip", 1);
        Activity list = playlists();
        assertTrue(list instanceof PlaylistActivity);
        shows(list, "New playlist", "Road", "2 songs", "Trip", "1 song");
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.songView)).getAdapter().getItemCount());
    }

    @Test public void createRenameAndDeleteAPlaylist() throws Exception {
        start();
        Activity list = playlists();
        shows(list, "No playlists");
        click(list, R.id.new_list_tv);
        ((EditText) dialog().findViewById(R.id.name)).setText("Road");
        // The counter is the typed length over the limit: "Road" has 4 characters, so it reads
        // 4/30.
        assertEquals("4/30", ((TextView) dialog().findViewById(R.id.sheet_count)).getText().toString());
        ok();
        // Confirming a new name from the list opens the new playlist at once, still empty.
        Activity one = follow(list);
        assertTrue(one instanceof OnePlayListActivity);
        shows(one, "Road", "Play all (0)");

        list = playlists();
        shows(list, "Road", "0 songs");
        // Row 1 is the first playlist, because row 0 is the "New playlist" entry.
        hold(list, R.id.songView, 1);
        click(list, R.id.rename_ll);
        assertEquals("Road", ((EditText) dialog().findViewById(R.id.name)).getText().toString());
        name("Trip");
        list = playlists();
        shows(list, "Trip", "0 songs");
        hides(list, "Road");

        hold(list, R.id.songView, 1);
        click(list, R.id.delete_ll);
        shows(list, "Delete 1 playlist?");
        ok();
        shows(list, "No playlists");
        hides(list, "Trip");
        // A fresh list screen also shows no playlists, so the delete reached the store and not
        // only the adapter.
        shows(playlists(), "No playlists");

        // Two playlists made one after the other on the same screen: the second opens only itself.
        list = playlists();
        click(list, R.id.new_list_tv);
        name("Road");
        follow(list);
        // Row 0 is the "New playlist" entry, tapped here on the same screen that made Road.
        row(list, R.id.songView, 0).performClick();
        name("Trip");
        shows(follow(list), "Trip", "Play all (0)");
        // Every start still queued on the list screen is drained; a further OnePlayListActivity
        // among them would mean that the second playlist had opened Road again.
        for (Intent next; (next = shadowOf(list).getNextStartedActivity()) != null; )
            assertNotEquals(new ComponentName(list, OnePlayListActivity.class), next.getComponent());
    }

    @Test public void openAPlaylistPlayItAllOrOneSongAndSortIt() throws Exception {
        start();
        playlist("Road", 2);
        Activity one = open("Road");
        shows(one, "Road", "Play all (2)", "Alpha", "Beta");
        hides(one, "Gamma");

        click(one, R.id.play_iv);
        // Play all puts the playlist's songs in the queue in list order, Alpha then Beta.
        assertEquals(List.of("Alpha", "Beta"), App.Companion.getPlayerViewModel().getPlayingQueue().stream().map(Song::getTitle).toList());

        row(one, R.id.songs_rv, 1).performClick();
        settle();
        Activity player = follow(one);
        assertTrue(player instanceof PlaybackActivity);
        // Row 1 is Beta, which is library.get(1); the default of -1 makes a missing extra fail the
        // check.
        assertEquals(library.get(1).getMediaId(), player.getIntent().getLongExtra("media_id", -1));

        click(one, R.id.sort_iv);
        shows(one, "By date added", "By song name", "By artist", "Manual order");
        // The second radio button is the sort by song name, stored as ORDER_BY_TITLE in the
        // preferences.
        dialog().findViewById(R.id.radio2).performClick();
        dialog().findViewById(R.id.confirm_button).performClick();
        settle();
        assertEquals(Constants.SORT_ORDER_TYPE.ORDER_BY_TITLE.ordinal(), PreferenceUtil.INSTANCE.getSongSortOrder());
    }

    @Test public void addSongsWithThePickerInsideAPlaylist() throws Exception {
        start();
        playlist("Road", 1);
        Activity one = open("Road");
        click(one, R.id.tool_add_iv);
        shows(one, "Alpha", "Beta", "Gamma");
        // Alpha's box starts checked because Alpha is already in the playlist.
        assertTrue(((CheckBox) row(one, R.id.add_song_rv, 0).findViewById(R.id.sheet_box)).isChecked());
        // Clicking all three boxes toggles them: Alpha becomes unchecked, while Beta and Gamma
        // become checked.
        for (int i = 0; i < 3; i++) ((CheckBox) row(one, R.id.add_song_rv, i).findViewById(R.id.sheet_box)).performClick();
        // The second tap on the add icon confirms, so the playlist becomes exactly the checked
        // songs: Beta and Gamma, with Alpha removed.
        click(one, R.id.tool_add_iv);
        shows(one, "Play all (2)", "Beta", "Gamma");
        hides(one, "Alpha");
    }

    @Test public void addSongsFromMultiSelectAndFromThePlayer() throws Exception {
        start();
        selectOnMain();
        click(main, R.id.add_list_ll);
        Activity list = follow(main);
        click(list, R.id.new_list_tv);
        name("Road");
        // Creating a playlist from the chooser adds the selected song and closes the chooser
        // instead of opening the playlist.
        assertTrue(list.isFinishing());
        assertEquals("Added to playlist", toast());

        // Made empty and after Road, so that the chooser reached from the player lists both
        // playlists.
        playlist("Trip", 0);
        Activity one = open("Road");
        shows(one, "Road", "Play all (1)");
        row(one, R.id.songs_rv, 0).performClick();
        settle();
        FragmentActivity player = (FragmentActivity) follow(one);
        cover(player.getSupportFragmentManager()).getActionMore().performClick();
        settle();
        ((RecyclerView) dialog().findViewById(R.id.options)).getChildAt(0).performClick();
        settle();
        list = follow(player);
        shows(list, "Road", "1 song", "Trip", "0 songs");
        named(list, "Trip").performClick();
        settle();
        // Tapping Trip adds the playing song to it and closes the chooser.
        assertTrue(list.isFinishing());
        list = playlists();
        shows(list, "Road", "Trip", "1 song");
        // Both playlists now hold one song, so no row shows "0 songs".
        hides(list, "0 songs");
    }

    /**
     * Searches depth-first through nested child fragment managers and returns the first cover
     * fragment it finds, or null when there is none.
     */
    private static AbsCoverFragment cover(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            AbsCoverFragment c = f instanceof AbsCoverFragment a ? a : cover(f.getChildFragmentManager());
            if (c != null) return c;
        }
        return null;
    }

    @Test public void removeSongsAndTheBatchActions() throws Exception {
        start();
        playlist("Road", 3);
        Activity one = open("Road");
        hold(one, R.id.songs_rv, 0);
        // Row 0 is Alpha, now selected alone.
        shows(one, "1 selected", "Delete", "Play next", "Favourites", "More");
        click(one, R.id.next_ll);
        assertEquals("Will play next", toast());
        // Play next puts Alpha at the head of the queue and ends the multi-select mode, so the bar
        // with "Play next" is gone.
        assertEquals("Alpha", App.Companion.getPlayerViewModel().getPlayingQueue().get(0).getTitle());
        hides(one, "Play next");

        hold(one, R.id.songs_rv, 1);
        click(one, R.id.favorite_ll);
        assertEquals("Added to favourites", toast());
        // Row 1 is Beta; the library is read again so the favourite flag comes from the store.
        assertTrue(library().get(1).isFavorite());

        hold(one, R.id.songs_rv, 2);
        more(one, R.id.hide);
        shows(one, "Play all (2)");
        hides(one, "Gamma");
        // Hiding Gamma removes it from the playlist and from the library, leaving 2 songs.
        assertEquals(2, library().size());

        hold(one, R.id.songs_rv, 1);
        // Deleting Beta through the more menu removes it from the playlist, leaving Alpha.
        more(one, R.id.delete);
        shows(one, "Play all (1)", "Alpha");
        hides(one, "Beta");

        hold(one, R.id.songs_rv, 0);
        // With one song left and it selected, select all acts as a toggle and clears the selection
        // to 0.
        click(one, R.id.select_all_ll);
        shows(one, "0 selected");
        // The second select all selects the one song again, and delete then asks before removing
        // it.
        click(one, R.id.select_all_ll, R.id.delete_ll);
        shows(one, "Delete 1 song?");
        ok();
        shows(one, "Play all (0)", "No songs");
    }

    @Test public void nameChecks() throws Exception {
        start();
        playlist("Road", 0);
        playlist("New playlist1", 0);
        Activity list = playlists();
        row(list, R.id.songView, 0).performClick();
        EditText field = dialog().findViewById(R.id.name);
        TextView counter = dialog().findViewById(R.id.sheet_count);
        // "New playlist1" exists, so the suggested default name is "New playlist2", whose 13
        // characters make the counter read 13/30.
        assertEquals("New playlist2", field.getText().toString());
        assertEquals("13/30", counter.getText().toString());
        field.setText("x".repeat(40));
        // Forty characters are cut to the limit, so the counter stops at 30/30.
        assertEquals("30/30", counter.getText().toString());
        name("");
        assertEquals("Enter a playlist name", toast());
        name("Road");
        // A duplicate name is refused with a toast and the dialog stays open for another try.
        assertEquals("A playlist with this name already exists", toast());
        assertTrue(dialog().isShowing());
        dialog().findViewById(R.id.cancle_create).performClick();

        named(list, "New playlist1").performLongClick();
        settle();
        click(list, R.id.rename_ll);
        // Renaming checks for duplicates the same way as creating does.
        name("Road");
        assertEquals("A playlist with this name already exists", toast());
        assertTrue(dialog().isShowing());
    }

    @Test public void addingSongsAlreadyThereKeepsOneOfEach() throws Exception {
        start();
        playlist("Road", 1);
        selectOnMain();
        // Select all picks the three songs, and Road already holds Alpha.
        click(main, R.id.solve_select_all_ll, R.id.add_list_ll);
        Activity list = follow(main);
        row(list, R.id.songView, 1).performClick();
        settle();
        assertEquals("Added to playlist", toast());
        // The count is 3, not 4: Alpha, already in Road, is not added a second time.
        shows(playlists(), "Road", "3 songs");
    }
}
