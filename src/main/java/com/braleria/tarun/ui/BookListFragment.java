/*
 * Lists the chapters of one CategoryCache entry and opens ChapterListFragment for the tapped one.
 * The position passed to newInstance is stored in the arguments and resolved to a Book in
 * onCreate. onViewCreated uses it to fill the list, and onResume uses it to set the title. A back
 * press pops the fragment back stack, or shows CategoryFragment when nothing was popped.
 */
package com.braleria.tarun.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.BookListAdapter;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Book;

public class BookListFragment extends BaseFragment {
    androidx.fragment.app.FragmentActivity host;
    private int categoryId;
    /**
     * Resolved from categoryId in onCreate and read by onResume and onViewCreated.
     */
    private Book category;

    /**
     * Position in CategoryCache, read back in onCreate.
     */
    public static BookListFragment newInstance( int category) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", category);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = getActivity();
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id");
            // category stays null when no arguments exist, and onResume and onViewCreated would then throw.
            category = CategoryCache.getCategory(categoryId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_booklist, container, false);
    }

    @Override
    public String getTitle() {
        return "BookListFragment";
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager ft = host.getSupportFragmentManager();
        boolean popped = ft.popBackStackImmediate();
        BaseFragment fragment = CategoryFragment.newInstance();
        String title = fragment.getTitle();
        // When nothing was popped, the category list replaces this screen without a back stack
        // entry, so a later back press is left to CategoryFragment.
        if (!popped) {
            Log.d("Tarun",title + " not fragment found in backstack");
            FragmentTransaction transaction = ft.beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
        } else {
            Log.d("Tarun"," pooped top fragment from backstack");
        }
        // The press is always reported as handled.
        return true;
    }

    @Override
    public void onResume() {
        // The title is set on each resume, so it is renewed whenever this screen returns from the
        // back stack.
        super.onResume();
        ((MainActivity)getActivity()).setActionBarTitle(category.getTitle());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = view.findViewById(R.id.booklist_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows follow the order of category.getChapters(), so a tapped position is the index
        // ChapterListFragment receives along with categoryId; tapping the third row passes 2.
        BookListAdapter adapter = new BookListAdapter(category.getChapters(), getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.content_frame, ChapterListFragment.newInstance(categoryId,position), "blank2");
                // Adding to the back stack lets a back press from the chapter list return to this
                // list.
                transaction.addToBackStack("ChapterListFragment");
                transaction.commit();
            }
        });
        recyclerView.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }
}
