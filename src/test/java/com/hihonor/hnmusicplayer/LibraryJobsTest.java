// Jobs 2 to 7 from the start: scan, songs in each order, artists/albums/folders, favourites, search, song actions.
package com.hihonor.hnmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE;
import com.hihonor.hnmusicplayer.model.data.Song;
import com.hihonor.hnmusicplayer.utils.PreferenceUtil;
import com.hihonor.hnmusicplayer.view.activities.MainActivity;
import com.hihonor.hnmusicplayer.view.activities.PlaybackActivity;
import com.hihonor.hnmusicplayer.view.activities.PlaylistActivity;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test builds its library from LibraryHost.songs(), using startAndScan() where the scan is
 * not the subject, and checks results through visible row texts and the player's queue.
 */
public class LibraryJobsTest extends LibraryHost {
    @Test public void scanFromTheTopMenuWithTheDurationFilter() throws Exception {
        songs();
        main = (MainActivity) start(launcherIntent());
        tap(R.id.tool_more_iv);
        menu("Scan local songs");
        Activity scanner = follow(main);
        // This turns on the duration filter: of the durations 70, 65, 62 and 3 seconds only
        // Delta's falls under 60, which is why three songs are found below.
        scanner.findViewById(R.id.text_content_2).performClick();
        // The media provider's database is read from its private db field by reflection, so
        // another thread can open a transaction on it.
        SQLiteDatabase db = ReflectionHelpers.getField(app().getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY).getLocalContentProvider(), "db");
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        new Thread(() -> { // holds the media provider's rows, so the scan waits in the media scanner
            db.beginTransaction();
            held.countDown();
            try { release.await(); } catch (InterruptedException e) { throw new AssertionError(e); }
            db.endTransaction();
        }).start();
        // Waiting here makes sure the scan starts against locked rows, so its first progress text
        // can be seen before it moves on.
        held.await();
        tap(scanner.findViewById(R.id.scanner_begin_btn));
        assertEquals("Scanning\u2026 1%", ((TextView) scanner.findViewById(R.id.text_content_1)).getText().toString());
        // Releasing the rows lets the scan run on; scanned() then settles until Done shows.
        release.countDown();
        scanned(scanner);
        assertTrue(texts(scanner).containsAll(List.of("Found 3 songs", "Songs shorter than 60 seconds were skipped")));
        tap(scanner.findViewById(R.id.bottom_btn));
        // Descending date_added without Delta: Bravo 300, Charlie 200, Alpha 100.
        assertEquals(List.of("Bravo", "Charlie", "Alpha"), titles(main.findViewById(R.id.songs_RecyclerView)));
    }

    private void order(Fragment f, int radio) {
        tap(f.requireView().findViewById(R.id.sort_type_button));
        click("Dialog Fragment", radio);
        click("Dialog Fragment", R.id.confirm_button);
    }

    @Test public void songsInEachOrderAndPlayAll() throws Exception {
        startAndScan();
        RecyclerView list = main.findViewById(R.id.songs_RecyclerView);
        // The default order is date_added descending: Delta 400, Bravo 300, Charlie 200, Alpha
        // 100.
        assertEquals(List.of("Delta", "Bravo", "Charlie", "Alpha"), titles(list));
        order(main.songsFragment, R.id.radio2);
        assertEquals(List.of("Alpha", "Bravo", "Charlie", "Delta"), titles(list));
        assertEquals(SORT_ORDER_TYPE.ORDER_BY_TITLE.ordinal(), PreferenceUtil.INSTANCE.getSongSortOrder());
        order(main.songsFragment, R.id.radio3);
        // Bell's songs, Charlie and Bravo, come before Cole's, Alpha and Delta.
        assertEquals(List.of("Charlie", "Bravo", "Alpha", "Delta"), titles(list));
        order(main.songsFragment, R.id.radio4);
        RecyclerView manual = dialog("ManualSortFragmentDialog").requireView().findViewById(R.id.song_list);
        // Moving Charlie 2.5 rows down from the top of Charlie, Bravo, Alpha, Delta drops it past
        // Bravo and Alpha.
        drag(manual, 0, 2.5f);
        assertEquals(List.of("Bravo", "Alpha", "Charlie", "Delta"), rows(manual, R.id.item_text));
        click("ManualSortFragmentDialog", R.id.iv_confirm);
        assertEquals(List.of("Bravo", "Alpha", "Charlie", "Delta"), titles(list));
        tap(R.id.play_all_button);
        assertEquals(titles(list), queue());
    }

    @Test public void artistsAlbumsFoldersAndTheirDetails() throws Exception {
        startAndScan();
        // Parallel arrays for tabs 1 to 3: list id, name view id, and the expected count, opened
        // row and detail text.
        int[] lists = {R.id.artists_RecyclerView, R.id.album_RecyclerView, R.id.fragmentFolderRecyclerView}, names = {R.id.artists_name, R.id.album_name, R.id.folderName};
        // From the four songs: artists Bell and Cole, Bell with Charlie and Bravo; albums Green,
        // Blue and Red, Blue with Alpha and Delta; folders Rock, Pop and Download, Rock with
        // Charlie and Alpha.
        String[][] expect = {{"2 artists", "Bell", "2 songs"}, {"3 albums", "Blue", "2 songs"}, {"3 folders", "Rock", "Rock"}};
        for (int t = 0; t < 3; t++) {
            tab(t + 1);
            assertTrue(texts(main).contains(expect[t][0]));
            tap(row(page(t + 1, lists[t]), names[t], expect[t][1]));
            assertTrue(texts(main).containsAll(List.of(expect[t][1], expect[t][2], "Play all (2)")));
            List<String> songs = titles(detail(R.id.common_RecyclerView));
            tap(detail(R.id.play_all_button));
            assertEquals(songs, queue());
            main.getOnBackPressedDispatcher().onBackPressed();
            settle();
        }
    }

    @Test public void favouritesInTheirOwnOrder() throws Exception {
        startAndScan();
        RecyclerView songs = main.findViewById(R.id.songs_RecyclerView);
        settings(songs, "Alpha", R.id.add_favorite);
        settings(songs, "Charlie", R.id.add_favorite);
        tab(4);
        RecyclerView favourites = page(4, R.id.favorite_RecyclerView);
        // Charlie, favoured after Alpha, comes first in the favourites' default order.
        assertEquals(List.of("Charlie", "Alpha"), titles(favourites));
        order(tabFragment(4), R.id.radio2);
        assertEquals(List.of("Alpha", "Charlie"), titles(favourites));
        // The favourites' order is kept apart from the songs' order, which stays on date added.
        assertEquals(SORT_ORDER_TYPE.ORDER_BY_TITLE.ordinal(), PreferenceUtil.INSTANCE.getFavoriteSortOrder());
        assertEquals(SORT_ORDER_TYPE.ORDER_BY_DATE_ADDED.ordinal(), PreferenceUtil.INSTANCE.getSongSortOrder());
        tap(page(4, R.id.play_all_button));
        assertEquals(List.of("Alpha", "Charlie"), queue());
        // The same add_favorite item on a song that is already a favourite removes it.
        settings(favourites, "Alpha", R.id.add_favorite);
        assertEquals(List.of("Charlie"), titles(favourites));
    }

    @Test public void searchSongsArtistsAlbumsAndOpenOne() throws Exception {
        startAndScan();
        tap(R.id.tool_search_iv);
        ((SearchView) detail(R.id.searchView)).setQuery("e", false);
        settle();
        RecyclerView results = detail(R.id.recyclerView);
        // Results for "e" list songs, then artists, then albums: of the titles only Charlie and
        // Delta contain it, while every artist and album name does.
        assertEquals(List.of("Charlie", "Delta", "Bell", "Cole", "Green", "Blue", "Red"), rows(results, R.id.res_song_name));
        tap(row(results, R.id.res_song_name, "Delta"));
        assertTrue(follow(main) instanceof PlaybackActivity);
        // The search results stay in main after the playback activity starts; the Blue album row
        // opens its detail with Cole's two songs.
        tap(row(results, R.id.res_song_name, "Blue"));
        assertTrue(texts(main).containsAll(List.of("Blue", "Cole", "Play all (2)")));
        assertEquals(List.of("Alpha", "Delta"), titles(detail(R.id.common_RecyclerView)));
    }

    @Test public void perSongAndMultiSelectActions() throws Exception {
        startAndScan();
        RecyclerView list = main.findViewById(R.id.songs_RecyclerView);
        // Tapping this row button leaves the queue holding Bravo alone.
        tap(song(list, "Bravo").findViewById(R.id.btn_songs_favorite));
        assertEquals(List.of("Bravo"), queue());
        settings(list, "Charlie", R.id.hide);
        click("HideSongsDialog", R.id.confirm_button);
        settings(list, "Delta", R.id.delete);
        click("DeleteSongsDialog", R.id.confirm_button);
        // Charlie hidden and Delta deleted leave Bravo and Alpha.
        assertEquals(List.of("Bravo", "Alpha"), titles(list));

        longPress(song(list, "Alpha"));
        assertTrue(texts(main).contains("1 selected"));
        tap(R.id.solve_select_all_ll);
        assertTrue(texts(main).containsAll(List.of("2 selected", "Deselect all")));
        tap(R.id.next_ll);
        // Both selected songs go into the queue; Bravo, already there, is not listed twice.
        assertEquals(List.of("Bravo", "Alpha"), queue());
        longPress(song(list, "Bravo"));
        tap(R.id.add_list_ll);
        // The playlist activity is checked through its start intent, which carries the chosen
        // songs as the addSongs parcelable list.
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Bravo", ((Song) add.getParcelableArrayListExtra("addSongs").get(0)).getTitle());
        longPress(song(list, "Bravo"));
        tap(R.id.more_ll);
        // Hiding Bravo through the more menu leaves Alpha alone in the list.
        menu("Hide");
        click("HideSongsDialog", R.id.confirm_button);
        assertEquals(List.of("Alpha"), titles(list));
    }
}
