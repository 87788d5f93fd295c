/*
 * Supplies one PageListFragment per Section in the constructor's list, all sharing the same book
 * and chapter indexes. Only the page equal to initialPage opens at scrollPosition, and every other
 * page starts at scroll 0. The list is read once for its size.
 */
package com.braleria.tarun.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braleria.tarun.db.model.Section;
import com.braleria.tarun.ui.PageListFragment;

import java.util.List;

public class BookPagerAdapter extends FragmentPagerAdapter {

    /**
     * Taken from pages.size() at construction, so later changes to that list do not change
     * getCount.
     */
    int pageCount;
    private final int initialPage;
    private final int scrollPosition;
    private int bookIndex;
    private int chapterIndex;

    public BookPagerAdapter(FragmentManager fm, List<Section> pages, int bookIndex, int chapterIndex, int initialPage,
                            int scrollPosition) {
        super(fm);
        this.bookIndex = bookIndex;
        this.chapterIndex = chapterIndex;
        this.initialPage = initialPage;
        this.scrollPosition = scrollPosition;
        this.pageCount = pages.size();

    }

    @Override public int getCount() {
        return pageCount;
    }

    /**
     * Example: with initialPage 3 and scrollPosition 120, getItem(3) restores 120, while
     * getItem(2) and getItem(4) start at 0.
     */
    @Override public Fragment getItem(final int page) {
        if (page == initialPage) {
            return PageListFragment.newInstance(bookIndex, chapterIndex, initialPage, scrollPosition);
        } else {
            return PageListFragment.newInstance(bookIndex, chapterIndex, page, 0);
        }
    }
}
