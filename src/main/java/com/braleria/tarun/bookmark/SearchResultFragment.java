/*
 * Shows the saved bookmark list. onViewCreated creates an empty BookmarkAdapter, onActivityCreated
 * starts BookmarkLoader, and onLoadFinished swaps the loaded list into the adapter and hides the
 * progress bar. onCreateLoader shows the progress bar, so the view must exist before the loader
 * starts; onViewCreated running before onActivityCreated ensures this. The host must be
 * MainActivity, whose action bar title is set on resume and again when no bookmarks exist.
 */
package com.braleria.tarun.bookmark;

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
import com.braleria.tarun.db.model.Bookmark;
import com.braleria.tarun.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
    List<Bookmark> results;
    private BookmarkAdapter adapter;
    FragmentActivity activity;
    private ProgressBar progressBar;

    public static SearchResultFragment newInstance() {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle args = new Bundle();
        searchResultFragment.setArguments(args);
        return searchResultFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // forceLoad is needed because an AsyncTaskLoader does not begin loading on its own after
        // initLoader. An existing loader with id 1 is reused rather than created again.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for view setup and for onBackPressed.
        this.activity = getActivity();
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Log.d("Tarun", "onLoadFinished.....");
        // An unchecked cast, matching the Bookmark list that BookmarkLoader returns.
        this.results = (List<Bookmark>) data;
        // For an empty result, the title set in onResume is replaced.
        if (this.results.isEmpty()) {
            ((MainActivity) getActivity()).setActionBarTitle("কোন বুকমার্ক নেই");
        }
        this.adapter.setBookmarks(this.results);
        this.adapter.notifyDataSetChanged();
        this.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Runs when the loader's data is invalidated; an empty list keeps the adapter from holding
        // rows built from that data.
        this.adapter.setBookmarks(new ArrayList());
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        progressBar.setVisibility(View.VISIBLE);
        return new BookmarkLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Tarun", " SearchResultFragment.onCreateView()");
        return inflater.inflate(R.layout.fragment_bookmark, container, false);
    }

    @Override
    public String getTitle() {
        return "SearchResultFragment";
    }

    /**
     * Always consumes the back press by popping the fragment manager's back stack.
     */
    @Override
    public boolean onBackPressed() {
        activity.getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(" বুকমার্ক ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("Tarun", " SearchResultFragment.onViewCreated()");
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.bookmark_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        // Starts with an empty list so the RecyclerView has an adapter before the load finishes.
        this.results = new ArrayList();
        this.adapter = new BookmarkAdapter(this.activity, this.results);
        recyclerView.setAdapter(this.adapter);
        super.onViewCreated(view, savedInstanceState);
    }
}
