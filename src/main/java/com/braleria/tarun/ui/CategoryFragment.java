package com.braleria.tarun.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.i.a.i;
import b.i.a.o;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.CategoryListAdapter;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.database.CategoryCache;

public class CategoryFragment extends BaseFragment {
    b.i.a.e host;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        host = j();
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public String getTitle() {
        return "CategoryFragment";
    }

    /**
     * Keeps the root entry: pops only when more than one entry exists; otherwise back goes to the
     * activity.
     */
    @Override
    public boolean onBackPressed() {
        i ft = host.n();
        if (ft.e() > 1) {
            ft.j();
            return true;
        }
        return false;
    }

    @Override
    public void u0() {
        super.u0();
        ((MainActivity)j()).setActionBarTitle("\u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf");
    }

    @Override
    public void y0(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.category_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(j()));
        CategoryListAdapter adapter = new CategoryListAdapter(j(), CategoryCache.getCategories());
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                i manager = j().n();
                o transaction = manager.b();
                // The clicked position is the category id BookListFragment looks up in
                // CategoryCache.
                transaction.k(R.id.content_frame, BookListFragment.newInstance(position), "blank1");
                transaction.e("BookListFragment");
                transaction.f();
            }
        });
        recyclerView.setAdapter(adapter);
        super.y0(view, savedInstanceState);
    }
}
