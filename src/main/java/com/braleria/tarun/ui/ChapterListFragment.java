package com.braleria.tarun.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.i.a.e;
import b.i.a.i;
import b.i.a.o;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.ChapterListAdapter;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.database.model.BookItem;
import com.braleria.tarun.database.model.CategoryItem;

/**
 * Lists the sections of one book and opens the chosen one in a BookFragment.
 */
public class ChapterListFragment extends BaseFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private e fragmentManager;

    private int categoryId;
    private CategoryItem category;
    private int bookId;
    private BookItem book;

    public ChapterListFragment() {
    }

    /**
     * chapterId is stored under the book key and read back as bookId.
     */
    public static ChapterListFragment newInstance(int categoryId, int chapterId) {
        ChapterListFragment fragment = new ChapterListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, categoryId);
        args.putInt(ARG_PARAM2, chapterId);
        fragment.b1(args);
        return fragment;
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        // Kept so onBackPressed can reach the fragment manager after a back press.
        fragmentManager = j();

        Bundle args = o();
        if (args != null) {
            categoryId = args.getInt(ARG_PARAM1);
            bookId = args.getInt(ARG_PARAM2);
            category = CategoryCache.getCategory(categoryId);
            book = category.getChapter(bookId);
        }
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chapterlist, container, false);
    }

    @Override
    public void u0() {
        super.u0();
        ((MainActivity) j()).setActionBarTitle(book.getTitle());
    }


    @Override
    public void y0(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.category_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(j());
        recyclerView.setLayoutManager(layoutManager);
        ChapterListAdapter adapter = new ChapterListAdapter(j(), book.getSections());
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("Tarun", "Clicked on chapter:" + position);
                o transaction = j().n().b();
                // The clicked position is passed as the section id with a start index of 0.
                transaction.k(R.id.content_frame, BookFragment.newInstance(categoryId, bookId, position, 0, true), "blank3");
                // Added to the back stack so back returns to this list.
                transaction.e("BookFragment");
                transaction.f();
            }
        });
        recyclerView.setAdapter(adapter);

        // The base implementation runs after the adapter is attached.
        super.y0(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        i manager = fragmentManager.n(); //fragment manager
        // Pops the back stack if it has an entry and reports whether it did.
        boolean fragmentPopped = manager.j();

        //checking if any fragment in the backstack
        BaseFragment fragment = BookListFragment.newInstance(categoryId);
        String title = fragment.getTitle();
        if (fragmentPopped) {
            //if there is a fragment, then it's poped back from backstack

            Log.d("Tarun", " pooped top fragment from backstack");
        } else {
            //if there is no fragment in backstack, BookListFragment is shown instead
            Log.d("Tarun", title + " not fragment found in backstack");

            o fragmentTransaction = manager.b(); // fragment transaction
            // Replaces the content when the back stack is empty, so back leads to the book list
            // instead of leaving.
            fragmentTransaction.j(R.id.content_frame, fragment);
            fragmentTransaction.f();
        }
        // Always true: the back press is handled in both branches.
        return true;
    }

    @Override
    public String getTitle() {
        return "ChapterListFragment";
    }
}
