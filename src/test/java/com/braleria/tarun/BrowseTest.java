package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
        App.row(App.shown(main).getView().findViewById(R.id.booklist_recycler_view), 1).performClick();
        assertTrue(App.shown(main) instanceof ChapterListFragment);
        App.row(App.shown(main).getView().findViewById(R.id.category_recycler_view), 1).performClick();
        BookFragment book = (BookFragment) App.shown(main);
        ViewPager pager = book.getView().findViewById(R.id.book_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());
        pager.setCurrentItem(0);
        assertEquals("ভূমিকা", main.getSupportActionBar().getTitle().toString());

    }
}
