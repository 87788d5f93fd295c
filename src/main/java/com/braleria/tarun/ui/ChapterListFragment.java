/*
 * Shows the sections of one book as a list and opens a BookFragment for the tapped entry.
 * newInstance packs the two ids into arguments, onCreate resolves them through CategoryCache into
 * the category and book objects, and onResume and onViewCreated read those objects, so the
 * fragment has to be created through newInstance. Back handling pops the back stack and falls back
 * to the book list of the same category when nothing was stacked.
 */
package com.braleria.tarun.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.adapter.ChapterListAdapter;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.db.model.Book;

public class ChapterListFragment extends BaseFragment {


    /**
     * Argument keys: param1 carries the category id, param2 the book id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Activity captured in onCreate and used later by onBackPressed for its fragment manager.
     */
    private FragmentActivity host;

    private int categoryId;
    private Book category;
    private int bookId;
    private Chapter book;

    public ChapterListFragment() {
    }

    public static ChapterListFragment newInstance(int categoryId, int bookId) {
        ChapterListFragment fragment = new ChapterListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, categoryId);
        args.putInt(ARG_PARAM2, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getInt(ARG_PARAM1);
            bookId = args.getInt(ARG_PARAM2);
            category = CategoryCache.getCategory(categoryId);
            // The book is looked up within the resolved category by bookId; without arguments both
            // stay null.
            book = category.getChapter(bookId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chapterlist, container, false);
    }

    @Override
    public void onResume() {
        // After the base resume, the action bar title is set from the resolved book's title, which
        // requires the host to be MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(book.getTitle());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = view.findViewById(R.id.category_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Adapter positions follow the book's sections in order, so a click position serves as a
        // section index.
        ChapterListAdapter adapter = new ChapterListAdapter(getActivity(), book.getSections());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.d("Tarun", "Clicked on chapter:" + position);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Opens the tapped section with argument values 0 and true, replacing whatever is
                // in content_frame under tag blank3.
                transaction.replace(R.id.content_frame, BookFragment.newInstance(categoryId, bookId, position, 0, true), "blank3");
                // Stacking the transaction lets a back press return to this list.
                transaction.addToBackStack("BookFragment");
                transaction.commit();
            }
        });
        recyclerView.setAdapter(adapter);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        FragmentManager manager = host.getSupportFragmentManager(); //fragment manager
        // Pops synchronously so that its result decides the fallback below.
        boolean fragmentPopped = manager.popBackStackImmediate();

        //checking if any fragment in the backstack
        BaseFragment fragment = BookListFragment.newInstance(categoryId);
        // The fallback fragment is built up front; its title is used only in the log when nothing
        // was popped.
        String title = fragment.getTitle();
        if (fragmentPopped) {
            //if there is a fragment, then it's poped back from backstack

            Log.d("Tarun", " pooped top fragment from backstack");
        } else {
            //if there is no fragment in backstack, BookListFragment is shown instead
            Log.d("Tarun", title + " not fragment found in backstack");

            FragmentTransaction fragmentTransaction = manager.beginTransaction(); // fragment transaction
            // With an empty back stack, the book list for the same category replaces the content
            // and is not stacked itself.
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.commit();
        }
        // Back is always reported handled, whichever branch ran.
        return true;
    }

    @Override
    public String getTitle() {
        return "ChapterListFragment";
    }
}
