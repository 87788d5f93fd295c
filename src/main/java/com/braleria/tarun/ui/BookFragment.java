/*
 * Shows the sections of one chapter as swipeable pages and records where the reader is. The
 * arguments are positions into CategoryCache: param1 picks a Book, param2 a Chapter inside it and
 * param3 the Section to open, and param4 is passed on to the pager adapter as the page. onCreate
 * resolves these objects, and onCreateView saves the positions in preferences and builds the
 * pager. The chapter-list menu item and the back press both lead to ChapterListFragment.
 */
package com.braleria.tarun.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.BookPagerAdapter;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Book;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.db.model.Section;
import com.braleria.tarun.prefs.PreferenceHelper;

public class BookFragment extends BaseFragment {
    private int categoryId;
    private Book book;
    private int bookId;
    private int sectionIndex;
    private int pageIndex;
    private Section section;
    private Chapter chapter;
    androidx.fragment.app.FragmentActivity host;

    /**
     * The arguments go into the fragment's Bundle so they survive recreation; for example
     * newInstance(2, 3, 5, 0, false) later opens CategoryCache entry 2, its chapter 3 and its
     * section 5.
     */
    public static BookFragment newInstance(int categoryPosition,int bookPosition, int chapterPosition,int pageNumber, boolean findChapterFirst) {
        BookFragment fragment = new BookFragment();
        Bundle args = new Bundle();
        args.putInt("param1", categoryPosition);
        args.putInt("param2", bookPosition);
        args.putInt("param3", chapterPosition);
        args.putInt("param4", pageNumber);
        args.putBoolean("param5", findChapterFirst);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        host = getActivity();
        Bundle args = getArguments();
        // Without arguments, book, chapter and section stay null, and onCreateView would throw
        // when it reads the section title.
        if (args != null) {
            categoryId = args.getInt("param1");
            bookId = args.getInt("param2");
            sectionIndex = args.getInt("param3");
            pageIndex = args.getInt("param4");
            boolean findChapterFirst = args.getBoolean("param5");
            // Each lookup is by list position, so an index beyond a list's size throws here.
            book =  CategoryCache.getCategory(categoryId);
            chapter = book.getChapter(bookId);
            section = chapter.getSection(sectionIndex);
            Log.d("Tarun","BookFragement with: " + book.getTitle() + " : " + chapter.getTitle() + " : " + section.getTitle());

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.book, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_book, container, false);
        ViewPager viewPager = ret.findViewById(R.id.book_view_pager);
        ((MainActivity)getActivity()).setActionBarTitle(section.getTitle());
        // The chapter-list menu item reads these positions back, so it opens the list for the book
        // shown here; lastBookId holds the chapter's own id rather than a position.
        PreferenceHelper.putIntPreference(getActivity(), "chapterLastVisited", sectionIndex);
        PreferenceHelper.putIntPreference(getActivity(), "bookLastVisited", bookId);
        PreferenceHelper.putIntPreference(getActivity(), "lastBookId", chapter.getId());
        PreferenceHelper.putIntPreference(getActivity(), "categoryLastVisited", categoryId);
        // Swiping updates the title and the saved section position so both follow the visible
        // page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((MainActivity) BookFragment.this.getActivity()).setActionBarTitle(chapter.getSection(position).getTitle());
                PreferenceHelper.putIntPreference(BookFragment.this.getActivity(), "chapterLastVisited", position);
            }
        });
        // The pager shows every section of the chapter, and setCurrentItem then jumps to the
        // requested one, so opening section 5 starts on the sixth page.
        BookPagerAdapter adapter = new BookPagerAdapter(getChildFragmentManager(), chapter.getSections(), categoryId, bookId, sectionIndex, pageIndex);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(sectionIndex);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_chapter_list) {
            // Reads the positions stored by onCreateView rather than the fields, then pushes the
            // chapter list onto the back stack so that back returns here.
            int lastCategoryId = PreferenceHelper.getIntPreference(host, "categoryLastVisited");
            int lastBookId = PreferenceHelper.getIntPreference(host, "bookLastVisited");
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, ChapterListFragment.newInstance(lastCategoryId, lastBookId), "blank");
            transaction.addToBackStack("ChapterListFragment");
            transaction.commit();
        }
        return super.onOptionsItemSelected(item);
}

    @Override
    public String getTitle() {
        return "BookFragment";
    }
    @Override
    public boolean onBackPressed() {
        FragmentManager ft = host.getSupportFragmentManager();
        // popBackStackImmediate reports whether anything was popped; with an empty back stack, the
        // chapter list for this book replaces the pager without a back stack entry.
        boolean popped = ft.popBackStackImmediate();
        if (!popped) {
            BaseFragment fragment = ChapterListFragment.newInstance(categoryId, bookId);
            String title = fragment.getTitle();
            Log.d("Tarun", title + " no fragment found in backstack");
            FragmentTransaction transaction = ft.beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
        } else {
            Log.d("Tarun", " pooped top fragment from backstack");
        }
        // The press is always treated as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
