/*
 * Shows the bookmarks of one section as a scrolling list and records which pages have been read.
 * newInstance packs category, book and chapter ids and a start position; onCreate resolves them
 * through CategoryCache down to the section, and onViewCreated builds the list, scrolls to the
 * start position and records reads. Each read page is stored once in the pages_read_state table,
 * and each new one raises the read count and percentage in REPORT_AUTO for the book's title.
 */
package com.braleria.tarun.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.braleria.tarun.R;
import com.braleria.tarun.adapter.PageListAdapter;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.db.model.Book;
import com.braleria.tarun.db.model.Section;
import com.braleria.tarun.prefs.PreferenceHelper;

import report.db.table.DatabaseHolder;

public class PageListFragment extends Fragment {
    /**
     * Argument keys in newInstance order: category id, book id, chapter id, start scroll position.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private RecyclerView recyclerView;
    private int categoryId;
    private Book category;
    private int bookId;
    private Chapter book;
    private int chapterId;
    private Section chapter;
    private int scrollPosition;

    public PageListFragment() {
    }

    public static PageListFragment newInstance(int categoryId, int bookId, int chapterId, int scrollPosition) {
        PageListFragment pageListFragment = new PageListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, categoryId);
        args.putInt(ARG_PARAM2, bookId);
        args.putInt(ARG_PARAM3, chapterId);
        args.putInt(ARG_PARAM4, scrollPosition);
        pageListFragment.setArguments(args);
        return pageListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getInt(ARG_PARAM1);
            bookId = args.getInt(ARG_PARAM2);
            chapterId = args.getInt(ARG_PARAM3);
            scrollPosition = args.getInt(ARG_PARAM4);

            category = CategoryCache.getCategory(categoryId);
            book = category.getChapter(bookId);
            // Resolution runs category, then book, then section, each from the previous object's
            // lookup.
            chapter = book.getSection(chapterId);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chapter, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.webview_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first bookmark's page is recorded as soon as the view is built; later pages are
        // recorded when scrolling settles.
        recordPageRead(category.getId(), book.getId(), chapter.getBookmark(0).getPageNumber());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Index of the first fully visible item; when none is, as with a page taller
                    // than the list, the first item in view.
                    int position = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position == RecyclerView.NO_POSITION)
                        position = linearLayoutManager.findFirstVisibleItemPosition();
                    // Saves the settled list index and overwrites the previous value on each idle
                    // stop.
                    PreferenceHelper.putIntPreference(getActivity(), "pageLastVisited", position);

                    // Records the page of the bookmark at that same index.
                    recordPageRead(category.getId(), book.getId(), chapter.getBookmark(position).getPageNumber());
                }
            }
        });

        // Adapter rows are the section's bookmarks in order, which is what lets a list index pick
        // a bookmark above.
        PageListAdapter adapter = new PageListAdapter(getActivity(), categoryId, bookId, chapterId, chapter.getBookmarks());
        recyclerView.setAdapter(adapter);
        // Jumps to the requested start index once the adapter is attached.
        recyclerView.scrollToPosition(scrollPosition);

    }

    // Stores a page as read once and updates the reading report for a newly read page
    private void recordPageRead(int categoryId, int bookId, int pageNumber) {
        // The table is created on demand so the lookups below work on first use.
        DatabaseHolder.database.execSQL("CREATE TABLE IF NOT EXISTS `pages_read_state`(category INTEGER, book INTEGER, page INTEGER) ");
        Cursor cursor;
        cursor = DatabaseHolder.database.rawQuery("SELECT * FROM `pages_read_state`  WHERE category = ? AND book = ? AND page = ?", new String[]{String.valueOf(categoryId), String.valueOf(bookId), String.valueOf(pageNumber)});
        int numberOfReadPages = 0;
        // Only an unseen (category, book, page) triple goes on; a page already stored changes
        // nothing, so rereading never raises the count.
        if (cursor.getCount() <= 0) {
            Cursor cursor1 = DatabaseHolder.database.rawQuery("SELECT COUNT(*) FROM `pages_read_state`  WHERE category = ? AND book = ?", new String[]{String.valueOf(categoryId), String.valueOf(bookId)});
            if (cursor1.getCount() <= 0) {
                Log.d("Tarun", "no previous pages of this book. new book");

            } else {
                cursor1.moveToFirst();
                // COUNT(*) gives the number of pages already stored for the book, for example 4.
                numberOfReadPages = cursor1.getInt(0);
                Log.d("Tarun", "already has pages: " + numberOfReadPages);
            }
            cursor1.close();
            DatabaseHolder.database.execSQL("INSERT INTO `pages_read_state` (category,book,page) VALUES (" + categoryId + "," + bookId + "," + pageNumber + ")");
            // The report gets the count that includes the page just inserted: 4 stored plus this
            // one gives 5.
            updateReport(category, book, numberOfReadPages + 1);
        }
        cursor.close();

    }

    /**
     * Here pageNumber is the count of read pages passed in by recordPageRead.
     */
    private void updateReport(Book category, Chapter book, int pageNumber) {
        try {
            // Both CASE tests compare against the row's value before the update, since SQLite
            // evaluates every SET expression on the old row, so the second column changes only
            // when the first does. With a count of 5 and 40 in the third column, the first becomes
            // 5 and the second 12.5%; a count not above the stored one leaves both unchanged. The
            // row is matched on the book title.
            String updateQuery = "update REPORT_AUTO set `পঠিত` = CASE WHEN " + pageNumber + "> `পঠিত` THEN " + pageNumber + " ELSE `পঠিত` END, " +
                    "`শতকরা` = CASE WHEN " + pageNumber + "> `পঠিত` THEN  ROUND( CAST( " + pageNumber + " AS FLOAT)/`পৃষ্ঠা`*100,2)||'%' ELSE `শতকরা`  END " +
                    "WHERE `বই` = ?";
            DatabaseHolder.database.execSQL(updateQuery, new Object[]{book.getTitle()});
        } catch (Exception e) {
            // Failures are logged and swallowed, and the read-state row already inserted stays.
            Log.d("Tarun", "Error updating table:", e);
        }
    }


}
