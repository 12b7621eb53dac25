// Rules under the library jobs: SongsSortUtils orders and the invalid-songs rule, the scan's filters, search matching,
// and the song actions of the favourites, detail, artists and albums screens.
package com.hihonor.hnmusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.hihonor.hnmusicplayer.Constants.SORT_ORDER_TYPE;
import com.hihonor.hnmusicplayer.model.data.Song;
import com.hihonor.hnmusicplayer.model.db.AudioPlayerDatabase;
import com.hihonor.hnmusicplayer.model.db.SongEntity;
import com.hihonor.hnmusicplayer.utils.JsonUtil;
import com.hihonor.hnmusicplayer.utils.PreferenceUtil;
import com.hihonor.hnmusicplayer.utils.SelectFoldersParam;
import com.hihonor.hnmusicplayer.utils.SongsSortUtils;
import com.hihonor.hnmusicplayer.viewmodel.repository.SongRepository;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LibraryRulesTest extends LibraryHost {
    /**
     * Builds a song in which only title, artist, album, date added, favourite value, play count
     * and the invalid flag vary. The id fills both of the first two slots, and every other field
     * is zero, empty, false or null, so only the listed values can decide an order.
     */
    private static Song s(long id, String title, String artist, String album, long added, long favourite, int plays, boolean invalid) {
        return new Song(id, id, title, 0, "", "", 0, 0, album, 0, artist, null, added, plays, 0, false, favourite, false, invalid, "");
    }

    /**
     * Sorts four songs by the named SORT_ORDER_TYPE and returns their titles joined by spaces.
     * Manual is the id order handed to the sorter for MANUAL; it is empty for every other order.
     * Song 2, alpha, is the only invalid song.
     */
    private static String sorted(String order, Long... manual) {
        List<Song> songs = List.of(s(1, "Delta", "Bell", "Red", 300, 1000, 2, false), s(2, "alpha", "cole", "Blue", 100, 3000, 10, true),
            s(3, "Charlie", "Adams", "green", 200, 2000, 0, false), s(4, "Bravo", "Bell", "Amber", 400, 1500, 3, false));
        List<String> out = new ArrayList<>();
        // SongsSortUtils gets three suppliers: a fresh ArrayList copy of the immutable songs on
        // each call, the order constant's ordinal through a bound method reference, and the manual
        // ids.
        for (Song x : new SongsSortUtils(() -> new ArrayList<>(songs), SORT_ORDER_TYPE.valueOf("ORDER_BY_" + order)::ordinal, () -> List.of(manual)).sortList())
            out.add(x.getTitle());
        return String.join(" ", out);
    }

    @Test public void eachSortOrderAndInvalidSongsLast() {
        // Titles compare without case: alpha comes before Bravo, although plain string order would
        // put the capitals first.
        assertEquals("alpha Bravo Charlie Delta", sorted("TITLE"));
        // Artists sort as Adams, Bell, Bell, cole. The two Bell songs come out in list order,
        // Delta then Bravo.
        assertEquals("Charlie Delta Bravo alpha", sorted("ARTIST"));
        assertEquals("Bravo alpha Charlie Delta", sorted("ALBUM"));
        // Dates added run 400, 300, 200, 100, so the newest comes first. Favourite values (3000,
        // 2000, 1500, 1000) and play counts (10, 3, 2, 0) in the next two lines also run from
        // highest to lowest.
        assertEquals("Bravo Delta Charlie alpha", sorted("DATE_ADDED"));
        assertEquals("alpha Charlie Bravo Delta", sorted("FAVORITE_ADDED"));
        assertEquals("alpha Bravo Delta Charlie", sorted("PLAY_COUNT"));
        // Manual ids 3 then 1 put Charlie and Delta first, and the unknown id 99 is skipped. The
        // songs not listed follow in list order, ids 2 and 4.
        assertEquals("Charlie Delta alpha Bravo", sorted("MANUAL", 3L, 99L, 1L));
        // With no manual ids the list order stays as it is.
        assertEquals("Delta alpha Charlie Bravo", sorted("MANUAL"));
        // From here on, invalid songs go last. Alpha falls from first to last by title, and under
        // MANUAL it moves behind Bravo among the songs not listed.
        PreferenceUtil.INSTANCE.setSortInvalidSongs(true);
        assertEquals("Bravo Charlie Delta alpha", sorted("TITLE"));
        assertEquals("Charlie Delta Bravo alpha", sorted("MANUAL", 3L, 1L));
    }

    /**
     * The scan keeps only those songs in the selected Rock folder that pass the duration filter
     * set to 62. It then stores a count for each folder in the saved folder list, where Pop now
     * appears as well.
     */
    @Test public void scanKeepsSongsAsLongAsTheFilterInSelectedFolders() throws Exception {
        songs();
        PreferenceUtil prefs = PreferenceUtil.INSTANCE;
        String rock = new File(Environment.getExternalStorageDirectory(), "Music/Rock").getAbsolutePath();
        prefs.setSelectFoldersParam(JsonUtil.INSTANCE.changeSelectFoldersToJsonArrayString(List.of(new SelectFoldersParam("Rock", rock, 0, false))));
        prefs.setScanFilterWithDuration(true);
        prefs.setFilterDuration(62);
        // The lambda hands its continuation c to the suspend scan, which is how Java calls a
        // Kotlin suspend function.
        io((scope, c) -> new SongRepository(app()).scanMediaStore(app(), c));
        List<SongEntity> kept = io((scope, c) -> AudioPlayerDatabase.Companion.getInstance(app()).songDao().getAllSongsExceptHidden());
        assertEquals(List.of("Bravo"), kept.stream().map(SongEntity::getTitle).toList());
        // The count after filtering is 1, yet Rock's entry below reports 2 songs for the same
        // folder.
        assertEquals(1, prefs.getSongCountAfterScannerFilter());
        assertEquals(List.of("Rock 2 false", "Pop 1 true"), JsonUtil.INSTANCE.parseSelectFoldersParamsFromJsonArrayString(prefs.getSelectFoldersParam())
            .stream().map(f -> f.getName() + " " + f.getSongCount() + " " + f.getSelectState()).toList());
    }

    @Test public void folderChoiceAndShowHiddenInTheScanner() throws Exception {
        startAndScan();
        // After this call the main list holds three songs and no Alpha. Alpha returns only after
        // the scan below runs with the hidden switch turned on.
        io((scope, c) -> new SongRepository(app()).setSongHidden(2, 1, c));
        settle();
        RecyclerView list = main.findViewById(R.id.songs_RecyclerView);
        assertEquals(List.of("Delta", "Bravo", "Charlie"), titles(list));
        tap(R.id.tool_more_iv);
        menu("Scan local songs");
        ComponentActivity scanner = (ComponentActivity) follow(main);
        tap(scanner.findViewById(R.id.scanner_filter_btn));
        scanner.findViewById(R.id.switch_hidden_key).performClick();
        tap(scanner.findViewById(R.id.select_scan_folder_view));
        RecyclerView folders = scanner.findViewById(R.id.folder_list);
        assertEquals(List.of("Rock", "Pop", "Download"), rows(folders, R.id.folder_name));
        row(folders, R.id.folder_name, "Pop").findViewById(R.id.btn_select).performClick();
        assertTrue(texts(scanner).contains("2 selected"));
        tap(scanner.findViewById(R.id.btn_confirm));
        scanner.getOnBackPressedDispatcher().onBackPressed();
        settle();
        tap(scanner.findViewById(R.id.scanner_begin_btn));
        scanned(scanner);
        assertTrue(texts(scanner).contains("Found 3 songs"));
        tap(scanner.findViewById(R.id.bottom_btn));
        // Compared with the list before the scan, the new one keeps Delta and Charlie, loses Bravo
        // and brings Alpha back.
        assertEquals(List.of("Delta", "Charlie", "Alpha"), titles(list));
    }

    @Test public void searchMatchesPartsOfTitlesArtistsAlbumsInAnyCase() throws Exception {
        startAndScan();
        tap(R.id.tool_search_iv);
        SearchView search = detail(R.id.searchView);
        RecyclerView results = detail(R.id.recyclerView);
        // Each pair is a query and its single result name. HARL matches the title Charlie in
        // another case, bel matches the artist Bell, and lu matches the album Blue. The result row
        // therefore shows the matched artist or album name, not only song titles.
        String[][] cases = {{"HARL", "Charlie"}, {"bel", "Bell"}, {"lu", "Blue"}};
        for (String[] c : cases) {
            search.setQuery(c[0], false);
            settle();
            assertEquals(List.of(c[1]), rows(results, R.id.res_song_name));
        }
        search.setQuery("zzz", false);
        settle();
        // A query with no match shows the empty-result view. Cancel then brings the hint back and
        // leaves the adapter with no rows.
        assertEquals(View.VISIBLE, detail(R.id.no_song_rl).getVisibility());
        tap(detail(R.id.cancel_iv));
        assertEquals(View.VISIBLE, detail(R.id.search_hit_tv).getVisibility());
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test public void songActionsInArtistsAlbumsDetailsAndFavourites() throws Exception {
        startAndScan();
        RecyclerView songs = main.findViewById(R.id.songs_RecyclerView);
        // Tab 1 holds the artists page, tab 2 the albums and tab 4 the favourites, as the page ids
        // below show.
        tab(1);
        longPress(row(page(1, R.id.artists_RecyclerView), R.id.artists_name, "Bell"));
        tap(R.id.delete_ll);
        assertTrue(texts(main).contains("Delete 1 artist?"));
        click("DeleteArtistsOrAlbumsDialog", R.id.confirm_button);
        assertTrue(texts(main).contains("1 artist"));
        // Deleting the artist also takes its songs out of the main song list, which now keeps only
        // Delta and Alpha.
        assertEquals(List.of("Delta", "Alpha"), titles(songs));

        tab(2);
        tap(row(page(2, R.id.album_RecyclerView), R.id.album_name, "Blue"));
        // Delta's item menu in the album detail list leads to delete. Once confirmed, the album
        // shows one song and its play-all button counts 1.
        settings(detail(R.id.common_RecyclerView), "Delta", R.id.delete);
        click("DeleteSongsDialog", R.id.confirm_button);
        assertTrue(texts(main).containsAll(List.of("1 song", "Play all (1)")));
        // A long press on Alpha followed by favorite_ll makes it the only song on the favourites
        // page, which the unfavourite step below empties again.
        longPress(song(detail(R.id.common_RecyclerView), "Alpha"));
        tap(R.id.favorite_ll);
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();

        tab(4);
        RecyclerView favourites = page(4, R.id.favorite_RecyclerView);
        longPress(song(favourites, "Alpha"));
        tap(R.id.cancel_favorite_ll);
        assertEquals(List.of(), titles(favourites));

        tab(2);
        longPress(row(page(2, R.id.album_RecyclerView), R.id.album_name, "Blue"));
        tap(R.id.delete_ll);
        click("DeleteArtistsOrAlbumsDialog", R.id.confirm_button);
        // Deleting Blue leaves zero albums, and the page switches to the empty-resource view.
        assertTrue(texts(main).contains("0 albums"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.resource_not_exists).getVisibility());
    }
}
