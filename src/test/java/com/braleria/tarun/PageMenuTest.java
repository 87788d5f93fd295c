/*
 * Works every item of a page's overflow menu on the first page of book 2's second chapter: share,
 * copy, report by mail and bookmark. Each action reuses the same menu button. The shared plain
 * text is the reference that the copied and mailed text must equal.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.braleria.tarun.database.BookmarkDatabaseHelper;
import com.braleria.tarun.database.ContentDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageMenuTest {

    @Test
    public void pageMenuSharesCopiesReportsAndBookmarksThePage() {
        MainActivity main = App.start();
        // Book 2, its second chapter: pages 7 and 8.
        RecyclerView pages = App.openChapter(main, 1, 1);
        View menu = App.row(pages, 0).findViewById(R.id.overflow_menu);

        menu.performClick();
        App.pickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the page content without HTML tags.
        assertTrue(text, text.contains("page7") && !text.contains("<"));

        menu.performClick();
        App.pickMenuItem(R.id.action_copy);
        assertEquals(text, main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        menu.performClick();
        App.pickMenuItem(R.id.action_reporttext);
        // Reporting starts a chooser whose EXTRA_INTENT holds the mail, addressed only to the
        // shibir_mail string resource.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{main.getString(R.string.shibir_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

        menu.performClick();
        // Bookmarking is offered while the page is not yet bookmarked.
        assertTrue(shownItem(R.id.action_bookmark).isEnabled());
        App.pickMenuItem(R.id.action_bookmark);
        // The bookmark row's id is the page id 7, and it stores category 0, book 1, chapter 1 and
        // page index 0 along with the page content.
        Cursor row = new BookmarkDatabaseHelper(main).getReadableDatabase()
                .rawQuery("SELECT category, book, chapter, page, content FROM bookmarkes WHERE id = 7", null);
        assertTrue(row.moveToFirst());
        assertEquals("0 1 1 0", row.getInt(0) + " " + row.getInt(1) + " " + row.getInt(2) + " " + row.getInt(3));
        assertTrue(row.getString(4).contains("page7"));
        // The page's isbookmarked flag is set to 1 in the content database.
        assertEquals(1, DatabaseUtils.longForQuery(new ContentDatabaseHelper(main).getDatabase(),
                "SELECT isbookmarked FROM pages WHERE id = 7", null));
        menu.performClick();
        // When the menu is reopened, the bookmark item is disabled.
        assertFalse(shownItem(R.id.action_bookmark).isEnabled());
    }

    /**
     * Finds a menu item in the latest popup without clicking it; unlike App's search, it casts the
     * content view itself to ListView.
     */
    private static MenuItem shownItem(int id) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            if (item.getItemId() == id) {
                return item;
            }
        }
        throw new AssertionError("no menu item " + id);
    }
}
