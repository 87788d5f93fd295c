/*
 * Shows the results of one search in a list, using the query, book and category read from the
 * fragment arguments in onCreate. onViewCreated finds the progress bar and builds the RecyclerView
 * and its adapter around an empty list. onActivityCreated then starts loader 1, whose
 * onCreateLoader shows the progress bar and builds a SearchLoader from those three values.
 * onLoadFinished hands the loaded list to the adapter and hides the progress bar. These callbacks
 * rely on onCreate and onViewCreated having run first, because they use the fields those methods
 * set.
 */
package com.braleria.tarun.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.callbacks.OnGroupClickListener;
import com.braleria.tarun.database.SearchResult;
import com.braleria.tarun.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows search results produced by SearchLoader; the query, book and category arrive through the
 * fragment arguments set in newInstance.
 */
public class SearchResultFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Object> {
    /**
     * Holds the list currently given to the adapter: empty after onViewCreated, then the loader's
     * list after onLoadFinished.
     */
    List<SearchResult> results;
    FragmentActivity activity;
    private SearchResultAdapter adapter;
    private ProgressBar progressBar;
    private String query;
    private int bookId;
    private int categoryId;

    /**
     * The argument keys used here must match the ones read back in onCreate, or the
     * fields keep their defaults (null query, zero book and category).
     */
    public static SearchResultFragment newInstance(String query, int categoryId, int bookId) {
        // The signature takes categoryId before bookId, but each value is stored under its own
        // key, so the order in the bundle does not matter.
        SearchResultFragment f = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putInt("bookId", bookId);
        args.putInt("categoryId", categoryId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        Bundle args = getArguments();
        // Without arguments the query stays null and both ids stay zero, and these values reach
        // SearchLoader unchanged.
        if (args != null) {
            query = args.getString("query");
            bookId = args.getInt("bookId");
            categoryId = args.getInt("categoryId");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started once onCreate has read the arguments and onViewCreated has set progressBar.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }


    @Override
    public void onLoadFinished(Loader<Object> loader, final Object data) {
        Log.d("Tarun", "onLoadFinished.....");
        // The loader's result is cast without a check, so it has to be a List of SearchResult, and
        // an empty list also changes the action bar title.
        results = (List<SearchResult>) data;
        if (results.isEmpty()) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setActionBarTitle("\u0995\u09cb\u09a8 \u09ab\u09b2\u09be\u09ab\u09b2 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf");
        }
        // Replaces the adapter's list with the loaded one, and the full notify redraws every row.
        adapter.setResults(results);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {
        // Gives the adapter a new empty list so it stops holding the list from the reset loader.
        adapter.setResults(new ArrayList<SearchResult>());
        adapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Object> onCreateLoader(int id, final Bundle bundle) {
        // The progress bar shown here is hidden again in onLoadFinished, and progressBar is only
        // set once onViewCreated has run.
        progressBar.setVisibility(View.VISIBLE);
        // The bundle is not used; the loader receives the values read in onCreate.
        return new SearchLoader(getActivity(), categoryId, bookId, query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Tarun", " SearchResultFragment.onCreateView()");
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public String getTitle() {
        return "SearchResultFragment";
    }

    @Override
    public boolean onBackPressed() {
        // Pops the top back-stack entry and always returns true.
        activity.getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity mainActivity = (MainActivity) getActivity();
        // This runs on every resume, so it overwrites the no-results title if the fragment resumes
        // after a load.
        mainActivity.setActionBarTitle("সার্চ:" + query);
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Log.d("Tarun", " SearchResultFragment.onViewCreated()");

        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.search_result_recycler_view);

        // With a fixed size, changes to the items do not resize the RecyclerView. With nested
        // scrolling off, it does not pass scrolls on to a scrolling parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        results = new ArrayList<>();
        // The adapter gets the query as well as the list, and it starts empty until the loader
        // delivers.
        adapter = new SearchResultAdapter(activity, results, query);
        adapter.setItemClickListener(new OnGroupClickListener() {
            @Override
            public void onGroupClick(View view, SearchResult result) {
            }
        });
        recyclerView.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

}
