// Base of the library tests: four songs given to the start, the app's own scan, and ways to reach the library screens.
package com.hihonor.hnmusicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.hihonor.hnmusicplayer.host.HostTest;
import com.hihonor.hnmusicplayer.model.data.Song;
import com.hihonor.hnmusicplayer.view.activities.MainActivity;
import java.time.Duration;
import java.util.List;
import java.util.stream.IntStream;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@Config(qualifiers = "w400dp-h1000dp")
abstract class LibraryHost extends HostTest {
    MainActivity main;

    /** Music/Rock: Charlie (Bell, Green, 70 s), Alpha (Cole, Blue, 65 s); Music/Pop: Bravo (Bell, Red, 62 s); Download: Delta (Cole, Blue, 3 s). */
    static void songs() throws Exception {
        Object[][] all = {{"Music/Rock/a.wav", 70, "Charlie", "Bell", "Green", 200}, {"Music/Rock/b.wav", 65, "Alpha", "Cole", "Blue", 100},
            {"Music/Pop/c.wav", 62, "Bravo", "Bell", "Red", 300}, {"Download/d.wav", 3, "Delta", "Cole", "Blue", 400}};
        for (Object[] s : all) {
            ContentValues v = new ContentValues();
            v.put("date_added", (Integer) s[5]);
            app().getContentResolver().update(song((String) s[0], (Integer) s[1], (String) s[2], (String) s[3], (String) s[4]), v, null, null);
        }
    }

    /** Starts the app on the songs and scans them from the empty list's link. */
    void startAndScan() throws Exception {
        songs();
        main = (MainActivity) start(launcherIntent());
        tap(main.findViewById(R.id.scan_local_song));
        Activity scanner = follow(main);
        tap(scanner.findViewById(R.id.scanner_begin_btn));
        scanned(scanner);
        tap(scanner.findViewById(R.id.bottom_btn));
    }

    /** Lets the scan, which runs on other threads, come to its end. */
    static void scanned(Activity scanner) {
        for (int i = 0; i < 50 && !texts(scanner).contains("Done"); i++) settle();
    }

    static <T> T io(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    /** Clicks and settles; ClickHelper drops a click within a second of real time after the last one, a user is slower. */
    static void tap(View v) {
        if (v.getTag() instanceof Long) v.setTag(null);
        v.performClick();
        settle();
    }

    void tap(int id) { tap(main.findViewById(id)); }

    /** Selects the tab and ends the pager's scroll, which runs on drawing (Robolectric doesn't draw). */
    void tab(int i) {
        ((TabLayout) main.findViewById(R.id.tl_table)).getTabAt(i).select();
        settle();
        main.findViewById(R.id.vp_content).computeScroll();
        settle();
    }

    Fragment tabFragment(int i) { return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp_content)).getAdapter()).getItem(i); }

    <T extends View> T page(int i, int id) { return tabFragment(i).requireView().findViewById(id); }

    <T extends View> T detail(int id) { return main.findViewById(R.id.fragment_detail_container).findViewById(id); }

    /** The shown dialog with the tag, in the fragment manager or a fragment's. */
    static DialogFragment dialog(FragmentManager fm, String tag) {
        if (fm.findFragmentByTag(tag) instanceof DialogFragment d && d.getDialog() != null && d.getDialog().isShowing()) return d;
        for (Fragment f : fm.getFragments()) { DialogFragment d = dialog(f.getChildFragmentManager(), tag); if (d != null) return d; }
        return null;
    }

    DialogFragment dialog(String tag) { return dialog(main.getSupportFragmentManager(), tag); }

    void click(String dialogTag, int id) { tap(dialog(dialogTag).requireView().findViewById(id)); }

    void settings(RecyclerView r, String title, int item) {
        tap(song(r, title).findViewById(R.id.btn_songs_setting));
        click("Dialog Fragment", item);
    }

    static void menu(String item) {
        tap(row(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_rv), R.id.menu_tv, item));
    }

    static View row(RecyclerView r, int id, String text) {
        int i = rows(r, id).indexOf(text);
        if (i < 0) throw new AssertionError(text + " not in " + rows(r, id));
        return r.getChildAt(i);
    }

    static View song(RecyclerView r, String title) { return row(r, R.id.song_name, title); }

    static void longPress(View v) { v.performLongClick(); settle(); }

    static List<String> rows(RecyclerView r, int id) {
        return IntStream.range(0, r.getChildCount()).mapToObj(i -> ((TextView) r.getChildAt(i).findViewById(id)).getText().toString()).toList();
    }

    static List<String> titles(RecyclerView r) { return rows(r, R.id.song_name); }

    static List<String> queue() { return App.Companion.getPlayerViewModel().getPlayingQueue().stream().map(Song::getTitle).toList(); }

    /** Drags the row by its handle down by the given number of rows, as a finger does. */
    static void drag(RecyclerView r, int row, float rowsDown) {
        View item = r.getChildAt(row), h = item.findViewById(R.id.drag_iv);
        float x = item.getLeft() + h.getLeft() + h.getWidth() / 2f, y = item.getTop() + h.getTop() + h.getHeight() / 2f, dy = item.getHeight() * rowsDown;
        boolean paused = ShadowChoreographer.isPaused();
        ShadowChoreographer.setPaused(true); // the drag's auto-scroll posts itself on every frame
        long t = SystemClock.uptimeMillis();
        r.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            r.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        }
        r.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowChoreographer.setPaused(paused);
        settle();
    }
}
