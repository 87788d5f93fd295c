/*
 * Checks, under Robolectric, how reading a book is tracked. Opening a chapter and letting the page
 * list settle writes each page once into pages_read_state and into the REPORT_AUTO row. The
 * per-page checkbox writes isread into the content database and moves the REPORT_MARK_READ row.
 * settleOn sizes the list and scrolls it until it is idle, and percent, report and query turn
 * database rows into the "count|percent" text that the assertions compare.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.braleria.tarun.database.ContentDatabaseHelper;
import com.braleria.tarun.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import report.db.table.DatabaseHolder;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    /** Book 2 (category 1) has 43 pages in the report; its second chapter holds pages 3 and 4. */
    private static final String BOOK = "কুরআন বুঝা সহজ";

    @Test
    public void pagesOpenedOrSettledOnAreRecordedOnceAndRaiseTheAutoReport() {
        MainActivity main = App.start();
        RecyclerView pages = App.openChapter(main, 1, 1);
        assertEquals("1", query(DatabaseHolder.database,
                "SELECT COUNT(*) FROM pages_read_state WHERE category = 1 AND book = 2 AND page = 3"));
        // The count is read back rather than fixed, so the report check follows whatever pages
        // opening the chapter recorded; REPORT_AUTO must carry that same count.
        int recorded = Integer.parseInt(query(DatabaseHolder.database,
                "SELECT COUNT(*) FROM pages_read_state WHERE category = 1 AND book = 2"));
        assertEquals(recorded + "|" + percent(recorded), report("REPORT_AUTO"));

        // At height 100 the list is shorter than its two pages, so settling on position 1 records
        // page 4 and raises the report count by one.
        settleOn(pages, 1, 100);
        assertEquals(1, PreferenceHelper.getIntPreference(main, "pageLastVisited"));
        assertEquals("1", query(DatabaseHolder.database,
                "SELECT COUNT(*) FROM pages_read_state WHERE category = 1 AND book = 2 AND page = 4"));
        assertEquals((recorded + 1) + "|" + percent(recorded + 1), report("REPORT_AUTO"));

        // Going back to page 3 keeps its single row and leaves the report unchanged, so a
        // revisited page is not counted twice.
        settleOn(pages, 0, 100);
        assertEquals(0, PreferenceHelper.getIntPreference(main, "pageLastVisited"));
        assertEquals("1", query(DatabaseHolder.database,
                "SELECT COUNT(*) FROM pages_read_state WHERE category = 1 AND book = 2 AND page = 3"));
        assertEquals((recorded + 1) + "|" + percent(recorded + 1), report("REPORT_AUTO"));

        // a page taller than the list is never completely in view: the page in view counts
        settleOn(pages, 1, 10);
        assertEquals(1, PreferenceHelper.getIntPreference(main, "pageLastVisited"));
    }

    @Test
    public void theReadCheckboxStoresIsreadAndMovesTheMarkReadReportUpAndDown() {
        MainActivity main = App.start();
        RecyclerView pages = App.openChapter(main, 1, 1);
        // Row 0's checkbox belongs to the page with id 7, as the queries below show.
        CheckBox read = App.row(pages, 0).findViewById(R.id.markRead);
        SQLiteDatabase content = new ContentDatabaseHelper(main).getDatabase();

        read.performClick();
        assertEquals("1", query(content, "SELECT isread FROM pages WHERE id = 7"));
        // Checking it gives one read page; the report text is compared as fixed text, not through
        // percent().
        assertEquals("1|2.3%", report("REPORT_MARK_READ"));

        read.performClick();
        assertEquals("0", query(content, "SELECT isread FROM pages WHERE id = 7"));
        // Unchecking writes 0 and takes the count back to zero.
        assertEquals("0|0.0%", report("REPORT_MARK_READ"));

        // a card that showed the unread page and is bound again to a read one writes nothing back
        App.row(pages, 1).findViewById(R.id.markRead).performClick();
        RecyclerView.ViewHolder card = pages.getAdapter().createViewHolder(pages, 0);
        pages.getAdapter().bindViewHolder(card, 0);
        pages.getAdapter().bindViewHolder(card, 1);
        // Rebinding the card from position 0 to position 1 must leave page 7 unread and the count
        // at the one page clicked on row 1.
        assertEquals("0", query(content, "SELECT isread FROM pages WHERE id = 7"));
        assertEquals("1|2.3%", report("REPORT_MARK_READ"));
    }

    /** Makes the list shorter than its two pages and scrolls to a page until the list settles. */
    private static void settleOn(RecyclerView pages, int position, int height) {
        // An exact 480-by-height measure and layout fixes the viewport against which the page in
        // view is judged.
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 480, height);
        // A one-element array lets the anonymous listener set a flag that the waiting lambda
        // reads.
        boolean[] settled = {false};
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView list, int state) {
                // Any state other than idle clears the flag, so a scroll that starts after a brief
                // idle is not taken as settled.
                settled[0] = state == RecyclerView.SCROLL_STATE_IDLE;
            }
        };
        pages.addOnScrollListener(listener);
        pages.smoothScrollToPosition(position);
        // Each pass advances the main looper by 100 ms so the smooth scroll can run, then reports
        // whether the list has reached idle.
        App.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return settled[0];
        });
        // Removing the listener keeps this call's flag from being set during a later call.
        pages.removeOnScrollListener(listener);
    }

    private static String percent(int read) {
        // Gives the share of 43 pages as a percentage to two decimals. For example, 2 pages give
        // 2*10000/43 = 465.1, which rounds to 465 and shows as 4.65%; 0 pages give 0.0%.
        return Math.round(read * 10000.0 / 43) / 100.0 + "%";
    }

    private static String report(String table) {
        // The book name is bound as a parameter; the table name is concatenated because SQL
        // parameters cannot stand for identifiers.
        return query(DatabaseHolder.database, "SELECT `পঠিত` || '|' || `শতকরা` FROM " + table + " WHERE `বই` = ?", BOOK);
    }

    private static String query(SQLiteDatabase db, String sql, String... args) {
        // The cursor closes with the block; a query with no rows leaves it unpositioned, and
        // getString then throws.
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
