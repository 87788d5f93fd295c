/*
 * Checks a first launch and a later one, each through App.start. The first launch imports the
 * bundled books (11 categories, 160 pages matching "lesson", 40 rows in each report table), shows
 * the category list and runs the tutorial overlay to its end. Book folder names must not repeat
 * unless they are empty. The second test stores a read page and the last-visited positions, starts
 * again, and expects both kept and the book screen open at that chapter.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.view.View;

import android.database.Cursor;

import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.database.ContentDatabaseHelper;
import com.braleria.tarun.database.VirtualDatabaseHelper;
import com.braleria.tarun.library.Book;
import com.braleria.tarun.library.BookCatalog;
import com.braleria.tarun.library.Category;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.ui.BookFragment;
import com.braleria.tarun.ui.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import report.db.table.DatabaseHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashImportsTheBundledBooksAndOpensTheCategoryList() {
        MainActivity main = App.start();

        // The import sets this flag, which a later launch checks.
        assertTrue(PreferenceHelper.getBooleanPreference(main, "NO_FIRST_LAUNCH"));
        assertEquals(11, CategoryCache.getCategories().size());
        assertEquals(160, new VirtualDatabaseHelper(main).search("lesson").size());
        assertEquals(40, DatabaseHolder.database.rawQuery("SELECT * FROM REPORT_AUTO", null).getCount());
        assertEquals(40, DatabaseHolder.database.rawQuery("SELECT * FROM REPORT_MARK_READ", null).getCount());
        assertTrue(App.shown(main) instanceof CategoryFragment);
        Set<String> folders = new HashSet<>();
        for (Category category : BookCatalog.getBooks()) {
            for (Book book : category.getBooks()) {
                // An empty folder name may repeat; any other name must be new to the set, and the
                // failing book's name becomes the assertion message.
                assertTrue(book.name, book.folderName.isEmpty() || folders.add(book.folderName));
            }
        }

        View tutorial = main.findViewById(R.id.app_bar_relativeLayout_tutorial);
        Button next = main.findViewById(R.id.app_bar_next_button);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // Six Next clicks reach the last step, whose button reads "OK! GOT IT!"; the seventh click
        // closes the overlay.
        for (int step = 0; step < 6; step++) {
            next.performClick();
        }
        assertEquals("OK! GOT IT!", next.getText().toString());
        next.performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
        assertTrue(PreferenceHelper.getBooleanPreference(main, "IS_TUTORIAL_SHOWN"));
    }

    @Test
    public void aLaterLaunchSkipsTheImportAndResumesTheLastReadPage() {
        MainActivity first = App.start();
        new ContentDatabaseHelper(first).setPageRead(1, 1);
        // Category 0, book 0, chapter 1, page 0 is the place the second launch resumes, and its
        // title is checked below.
        PreferenceHelper.putIntPreference(first, "categoryLastVisited", 0);
        PreferenceHelper.putIntPreference(first, "bookLastVisited", 0);
        PreferenceHelper.putIntPreference(first, "chapterLastVisited", 1);
        PreferenceHelper.putIntPreference(first, "pageLastVisited", 0);

        MainActivity second = App.start();
        Cursor page = new ContentDatabaseHelper(second).getDatabase().rawQuery("SELECT isread FROM pages WHERE id = 1", null);
        page.moveToFirst();
        // The read flag survives the second start, so the import is not run again over the stored
        // data.
        assertEquals(1, page.getInt(0));
        assertTrue(App.shown(second) instanceof BookFragment);
        assertEquals("আত-তাওবা", second.getSupportActionBar().getTitle().toString());
    }
}
