/*
 * Root screen listing the CategoryCache categories; tapping one pushes BookListFragment for that
 * position onto the back stack. Its back handling pops only while more than one back stack entry
 * exists. Otherwise it returns false, so the press is not consumed here.
 */
package com.braleria.tarun.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.CategoryListAdapter;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.database.CategoryCache;

public class CategoryFragment extends BaseFragment {
    androidx.fragment.app.FragmentActivity host;

    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public String getTitle() {
        return "CategoryFragment";
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager ft = host.getSupportFragmentManager();
        // With one entry or none, false is returned; with two entries, one is popped and true is
        // returned.
        if (ft.getBackStackEntryCount() > 1) {
            ft.popBackStackImmediate();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        // The title is set on each resume, so it is restored when the user comes back from a
        // pushed screen.
        super.onResume();
        ((MainActivity)getActivity()).setActionBarTitle("\u0995\u09cd\u09af\u09be\u099f\u09be\u0997\u09b0\u09bf");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.category_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's row position is passed to BookListFragment.newInstance, which resolves it
        // with CategoryCache.getCategory.
        CategoryListAdapter adapter = new CategoryListAdapter(getActivity(), CategoryCache.getCategories());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_frame, BookListFragment.newInstance(position), "blank1");
                // Pushing onto the back stack is what lets BookListFragment's back press pop back
                // to this list.
                transaction.addToBackStack("BookListFragment");
                transaction.commit();
            }
        });
        recyclerView.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }
}
