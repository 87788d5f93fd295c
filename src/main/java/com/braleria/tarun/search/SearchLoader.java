/*
 * Loader that runs a text search through VirtualDatabaseHelper off the main thread. It searches
 * either everything or one category's book. The query and ids are fixed at construction, and each
 * load builds a new helper and returns its raw result list.
 */
package com.braleria.tarun.search;

import android.content.Context;

import com.braleria.tarun.database.SearchResult;
import com.braleria.tarun.database.VirtualDatabaseHelper;

import java.util.List;

public class SearchLoader extends androidx.loader.content.AsyncTaskLoader {

    Context context;
    String query;
    private final int bookId;
    private final int categoryId;

    public SearchLoader(Context context, int categoryId, int bookId, String query) {
        super(context);
        this.bookId = bookId;
        this.categoryId = categoryId;
        this.context = context;
        this.query = query;

    }


    @Override
    public List loadInBackground() {

        // A fresh helper is created on each load on the loader's worker thread.
        VirtualDatabaseHelper helper = new VirtualDatabaseHelper(context);
        List<SearchResult> searchResultList;
        // Book -1 means search everything; otherwise the search stays inside the category's book.
        if (bookId == -1) searchResultList = helper.search(query);
        else
            searchResultList = helper.searchInBook(this.query, this.categoryId, this.bookId);

        return searchResultList;
    }
}
