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

import b.i.a.i;
import b.i.a.o;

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
    b.i.a.e host;

    /**
     * Arguments are positions: category, book within it, section within chapter, page, plus a flag
     * that is read but unused.
     */
    public static BookFragment newInstance(int categoryPosition,int bookPosition, int chapterPosition,int pageNumber, boolean findChapterFirst) {
        BookFragment fragment = new BookFragment();
        Bundle args = new Bundle();
        args.putInt("param1", categoryPosition);
        args.putInt("param2", bookPosition);
        args.putInt("param3", chapterPosition);
        args.putInt("param4", pageNumber);
        args.putBoolean("param5", findChapterFirst);
        fragment.b1(args);
        return fragment;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        c1(true);

        host = j();
        Bundle args = o();
        if (args != null) {
            categoryId = args.getInt("param1");
            bookId = args.getInt("param2");
            sectionIndex = args.getInt("param3");
            pageIndex = args.getInt("param4");
            boolean findChapterFirst = args.getBoolean("param5");
            book =  CategoryCache.getCategory(categoryId);
            // bookId indexes the category's chapter list, and sectionIndex indexes that chapter's
            // sections.
            chapter = book.getChapter(bookId);
            section = chapter.getSection(sectionIndex);
            Log.d("Tarun","BookFragement with: " + book.getTitle() + " : " + chapter.getTitle() + " : " + section.getTitle());

        }
    }

    @Override
    public void d0(Menu menu, MenuInflater inflater) {
        j().getMenuInflater().inflate(R.menu.book, menu);
        super.d0(menu, inflater);
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        View ret = inflater.inflate(R.layout.fragment_book, container, false);
        ViewPager viewPager = ret.findViewById(R.id.book_view_pager);
        ((MainActivity)j()).setActionBarTitle(section.getTitle());
        PreferenceHelper.putIntPreference(j(), "chapterLastVisited", sectionIndex);
        PreferenceHelper.putIntPreference(j(), "bookLastVisited", bookId);
        PreferenceHelper.putIntPreference(j(), "lastBookId", chapter.getId());
        PreferenceHelper.putIntPreference(j(), "categoryLastVisited", categoryId);
        // Keeps the title and the "chapterLastVisited" preference following the page on screen
        // after a swipe.
        viewPager.b(new ViewPager.n() {
            @Override
            public void a(int position) {
                ((MainActivity) BookFragment.this.j()).setActionBarTitle(chapter.getSection(position).getTitle());
                PreferenceHelper.putIntPreference(BookFragment.this.j(), "chapterLastVisited", position);
            }
        });
        BookPagerAdapter adapter = new BookPagerAdapter(p(), chapter.getSections(), categoryId, bookId, sectionIndex, pageIndex);
        viewPager.setAdapter(adapter);
        // Set after the adapter so the saved position is valid.
        viewPager.setCurrentItem(sectionIndex);
        // Keeps one page on each side alive.
        viewPager.setOffscreenPageLimit(1);
        currentTimeMillis = System.currentTimeMillis();
        return ret;
    }

    @Override
    public void f0() {
        super.f0();
    }

    @Override
    public boolean o0(MenuItem item) {
        if (item.getItemId() == R.id.menu_chapter_list) {
            // Reopens the chapter list from the saved positions, not from this fragment's fields.
            int lastCagtegoryId = PreferenceHelper.getIntPreference(host, "categoryLastVisited");
            int lastBookId = PreferenceHelper.getIntPreference(host, "bookLastVisited");
            o transaction = ( j()).n().b();
            transaction.k(R.id.content_frame, ChapterListFragment.newInstance(lastCagtegoryId, lastBookId), "blank");
            transaction.e("ChapterListFragment");
            transaction.f();
        }
        return super.o0(item);
}

    @Override
    public String getTitle() {
        return "BookFragment";
    }
    /**
     * With an empty back stack it falls back to the chapter list for this category and book.
     */
    @Override
    public boolean onBackPressed() {
        i ft = host.n();
        boolean popped = ft.j();
        if (!popped) {
            BaseFragment fragment = ChapterListFragment.newInstance(categoryId, bookId);
            String title = fragment.getTitle();
            Log.d("Tarun", title + " no fragment found in backstack");
            o transaction = ft.b();
            transaction.j(R.id.content_frame, fragment);
            transaction.f();
        } else {
            Log.d("Tarun", " pooped top fragment from backstack");
        }
        return true;
    }

    @Override
    public void u0() {
        super.u0();
    }

    @Override
    public void y0(View view, Bundle savedInstanceState) {
        long currentTimeMillis = System.currentTimeMillis();
        super.y0(view, savedInstanceState);
    }
}
