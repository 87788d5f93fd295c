/*
 * Activity that handles search intents. On creation and on each new intent, it runs a search
 * across all books on the main thread and shows the results in a RecyclerView. handleIntent acts
 * only on ACTION_SEARCH, reads the query, searches, and sets a new SearchResultAdapter each time.
 * onNewIntent stores the intent first, so later getIntent calls see the latest query.
 */
package com.braleria.tarun.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braleria.tarun.BaseActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.callbacks.OnGroupClickListener;
import com.braleria.tarun.database.SearchResult;
import com.braleria.tarun.database.VirtualDatabaseHelper;
import com.braleria.tarun.ui.BaseFragment;

import java.util.List;

public class SearchableActivity extends BaseActivity implements BaseFragment.BackHandlerInterface {


    private void handleIntent(Intent intent) {
        // Intents with any other action leave the screen unchanged.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.d("Tarun", " query:" + query);
            VirtualDatabaseHelper virtualDatabaseHelper = new VirtualDatabaseHelper(this);
            // Searches across all books; the SearchLoader calls this same method when bookId is -1.
            List<SearchResult> results = virtualDatabaseHelper.search(query);

            RecyclerView searchResultRecyclerView = findViewById(R.id.search_result_recycler_view);
            // Fixed size tells RecyclerView that changes to the items do not resize the view
            // itself; nested scrolling is turned off for the list.
            searchResultRecyclerView.setHasFixedSize(true);
            searchResultRecyclerView.setNestedScrollingEnabled(false);
            // Add a linear layoutManager to the RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            searchResultRecyclerView.setLayoutManager(linearLayoutManager);

            // A new adapter replaces the previous one on each search, so old results are dropped.
            SearchResultAdapter searchResultAdapter = new SearchResultAdapter(this, results, query);
            searchResultAdapter.setItemClickListener(new OnGroupClickListener() {
                @Override
                public void onGroupClick(View view, SearchResult searchResult) {


                }
            });
            searchResultRecyclerView.setAdapter(searchResultAdapter);

        }
    }

    @Override
    public void registerFragment(BaseFragment fragment) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchable);
        // Runs after setContentView, because handleIntent looks up the RecyclerView in this
        // layout.
        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Without setIntent, getIntent would still return the launch intent and its old query.
        setIntent(intent);
        handleIntent(intent);

    }


}
