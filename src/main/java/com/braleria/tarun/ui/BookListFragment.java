package com.braleria.tarun.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.i.a.i;
import b.i.a.o;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.BookListAdapter;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Book;

public class BookListFragment extends BaseFragment {
    b.i.a.e host;
    private int categoryId;
    private Book category;

    /**
     * Position in CategoryCache, read back in a0.
     */
    public static BookListFragment newInstance( int category) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category);
        fragment.b1(args);
        return fragment;
    }
    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        host = j();
        if (o() != null) {
            categoryId = o().getInt("category_id");
            // category stays null when no arguments exist, and u0 and y0 would then throw.
            category = CategoryCache.getCategory(categoryId);
        }
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_booklist, container, false);
        return ret;
    }

    @Override
    public String getTitle() {
        return "BookListFragment";
    }

    /**
     * Back pops the stack; with nothing to pop it replaces the frame with CategoryFragment, and it
     * always reports the press handled.
     */
    @Override
    public boolean onBackPressed() {
        i ft = host.n();
        boolean popped = ft.j();
        BaseFragment fragment = CategoryFragment.newInstance();
        String title = fragment.getTitle();
        if (!popped) {
            Log.d("Tarun",title + " not fragment found in backstack");
            o transaction = ft.b();
            transaction.j(R.id.content_frame, fragment);
            transaction.f();
        } else {
            Log.d("Tarun"," pooped top fragment from backstack");
        }
        return true;
    }

    @Override
    public void u0() {
        super.u0();
        ((MainActivity)j()).setActionBarTitle(category.getTitle());
    }

    @Override
    public void y0(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.booklist_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        o();
        BookListAdapter adapter = new BookListAdapter(category.getChapters(), j());
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                i manager = j().n();
                o transaction = manager.b();
                // Tagged "blank2" and added to the back stack, so back returns here.
                transaction.k(R.id.content_frame, ChapterListFragment.newInstance(categoryId,position), "blank2");
                transaction.e("ChapterListFragment");
                transaction.f();
            }
        });
        recyclerView.setAdapter(adapter);
        super.y0(view, savedInstanceState);
    }
}
