/*
 * Drives the bookmarks screen end to end. It confirms the list starts empty and bookmarks both
 * pages of book 2's second chapter from their page menus. It then uses row 0's menu to copy, share
 * and remove, checking the clipboard, the send intent and both databases, and finally jumps from
 * the remaining row back into the book.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braleria.tarun.bookmark.SearchResultFragment;
import com.braleria.tarun.database.BookmarkDatabaseHelper;
import com.braleria.tarun.database.ContentDatabaseHelper;
import com.braleria.tarun.ui.BookFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Test
    public void bookmarksListIsEmptyThenItsRowsCopyShareRemoveAndGoToTheBook() {
        MainActivity main = App.start();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.bookmarks));
        // A fresh launch has no bookmarks, so the test waits for the title the list sets when it
        // is empty; loading is asynchronous, hence waitFor.
        App.waitFor(() -> "কোন বুকমার্ক নেই".equals(main.getSupportActionBar().getTitle().toString()));
        // Returns to the category list, where openChapter expects to start.
        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_book_list));
        // Bookmark both pages (7 and 8) of book 2's second chapter.
        RecyclerView pages = App.openChapter(main, 1, 1);
        // Rows 0 and 1 are pages 7 and 8; each pass opens that row's menu and bookmarks it.
        for (int i = 0; i < 2; i++) {
            App.row(pages, i).findViewById(R.id.overflow_menu).performClick();
            App.pickMenuItem(R.id.action_bookmark);
        }

        main.onNavigationItemSelected(drawer.getMenu().findItem(R.id.bookmarks));
        SearchResultFragment bookmarks = (SearchResultFragment) App.shown(main);
        RecyclerView list = bookmarks.getView().findViewById(R.id.bookmark_recycler_view);
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The same overflow view is reused for copy, share and remove, so all three act on the
        // first bookmark, page 7.
        View menu = App.row(list, 0).findViewById(R.id.overflow_menu);

        menu.performClick();
        App.pickMenuItem(R.id.action_copy);
        String copied = main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must hold the page's content but no angle bracket, so the HTML markup is
        // stripped.
        assertTrue(copied, copied.contains("page7") && !copied.contains("<"));

        menu.performClick();
        App.pickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends exactly the text that copy put on the clipboard.
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));

        menu.performClick();
        App.pickMenuItem(R.id.action_bookmark_remove);
        assertEquals(1, list.getAdapter().getItemCount());
        // group_concat of the remaining ids reads as 8 only when page 8's row is the single one
        // left.
        assertEquals(8, DatabaseUtils.longForQuery(new BookmarkDatabaseHelper(main).getReadableDatabase(),
                "SELECT group_concat(id) FROM bookmarkes", null));
        // Removing also clears the page's isbookmarked flag in the content database.
        assertEquals(0, DatabaseUtils.longForQuery(new ContentDatabaseHelper(main).getDatabase(),
                "SELECT isbookmarked FROM pages WHERE id = 7", null));

        // The row left is page 8, the second page of the chapter.
        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_goto_book);
        BookFragment book = (BookFragment) App.shown(main);
        // Current item 1 is the second chapter, where page 8 lies.
        assertEquals(1, ((ViewPager) book.getView().findViewById(R.id.book_view_pager)).getCurrentItem());
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());
        // The rows all fit on the host's screen, so the list's scroll target is read where it is given.
        assertEquals(1, book.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.book_view_pager + ":1").getArguments().getInt("param4"));

    }
}
