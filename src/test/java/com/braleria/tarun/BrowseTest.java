/*
 * Covers moving from the category, book and chapter lists into a book's pages and back out, a
 * recycled category card, and resuming the last book read on a new launch. Each test starts from
 * App.start and reads the fragment shown in the content frame after each click or back press.
 * Positions are zero-based, so book 1 and chapter 1 mean the second of each.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.ui.BookFragment;
import com.braleria.tarun.ui.BookListFragment;
import com.braleria.tarun.ui.CategoryFragment;
import com.braleria.tarun.ui.ChapterListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void categoryBookChapterOpensThePagesAndBackGoesUp() {
        MainActivity main = App.start();
        View categories = App.shown(main).getView();
        App.row(categories.findViewById(R.id.category_recycler_view), 0).performClick();
        assertTrue(App.shown(main) instanceof BookListFragment);
        // Position 1 picks the second book of the first category.
        App.row(App.shown(main).getView().findViewById(R.id.booklist_recycler_view), 1).performClick();
        assertTrue(App.shown(main) instanceof ChapterListFragment);
        assertEquals("কুরআন বুঝা সহজ", main.getSupportActionBar().getTitle().toString());
        // The chapter list reuses the category_recycler_view id; position 1 opens the second
        // chapter.
        App.row(App.shown(main).getView().findViewById(R.id.category_recycler_view), 1).performClick();
        BookFragment book = (BookFragment) App.shown(main);
        ViewPager pager = book.getView().findViewById(R.id.book_view_pager);
        // The pager opens on the chapter clicked, and the action bar title follows it.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());
        // Finds the page fragment for position 1 by its pager tag: "android:switcher:", then the
        // pager id, then the position.
        RecyclerView pages = book.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.book_view_pager + ":1").getView()
                .findViewById(R.id.webview_recycler_view);
        // The second chapter holds two pages, 7 and 8.
        assertEquals(2, pages.getAdapter().getItemCount());
        String page = shadowOf((WebView) App.row(pages, 0).findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The first page's HTML is loaded with a base URL and mentions the Style.css stylesheet
        // along with its content.
        assertTrue(page.contains("page7") && page.contains("Style.css"));
        pager.setCurrentItem(0);
        assertEquals("ভূমিকা", main.getSupportActionBar().getTitle().toString());

        // The saved chapter is 0, not the clicked 1, so the last-visited chapter follows the
        // pager's current item.
        assertEquals(0, PreferenceHelper.getIntPreference(main, "categoryLastVisited"));
        assertEquals(1, PreferenceHelper.getIntPreference(main, "bookLastVisited"));
        assertEquals(0, PreferenceHelper.getIntPreference(main, "chapterLastVisited"));

        shadowOf(main).clickMenuItem(R.id.menu_chapter_list);
        assertTrue(App.shown(main) instanceof ChapterListFragment);
        assertEquals("কুরআন বুঝা সহজ", main.getSupportActionBar().getTitle().toString());

        // The chapter list opened from the options menu was pushed onto the back stack, so back
        // returns to the book, then to the first chapter list, the book list and the categories.
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof BookFragment);
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof ChapterListFragment);
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof BookListFragment);
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof CategoryFragment);
    }

    @Test
    public void aRecycledCategoryCardShowsNoEarlierDescription() {
        MainActivity main = App.start();
        RecyclerView list = App.shown(main).getView().findViewById(R.id.category_recycler_view);
        CategoryCache.getCategories().get(0).setDescription("Revealed book");
        CategoryCache.getCategories().get(1).setDescription(null);
        // One holder bound twice stands in for a recycled card: row 0 fills in the description,
        // and row 1 has none.
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, 0);
        list.getAdapter().bindViewHolder(card, 1);
        // The null description must blank the field instead of leaving row 0's text.
        assertEquals("", ((TextView) card.itemView.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void aBookResumedAtLaunchGoesBackUpThroughItsChapterAndBookLists() {
        MainActivity main = App.start();
        App.openChapter(main, 1, 1);
        assertTrue(App.shown(main) instanceof BookFragment);
        // as the page list saves it when the reader's scrolling settles on the first page
        PreferenceHelper.putIntPreference(main, "pageLastVisited", 0);

        // A second App.start clears the static state but keeps saved preferences, so the new
        // launch resumes the saved book.
        main = App.start();
        BookFragment book = (BookFragment) App.shown(main);
        assertEquals(1, ((ViewPager) book.getView().findViewById(R.id.book_view_pager)).getCurrentItem());
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());
        // Although the lists were never opened in this launch, back still climbs through chapters,
        // books and categories.
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof ChapterListFragment);
        assertEquals("কুরআন বুঝা সহজ", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof BookListFragment);
        main.onBackPressed();
        assertTrue(App.shown(main) instanceof CategoryFragment);
    }
}
