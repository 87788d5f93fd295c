package com.braleria.tarun.search;

import android.content.Context;

import com.braleria.tarun.database.SearchResult;
import com.braleria.tarun.database.VirtualDatabaseHelper;

import java.util.List;

public class SearchLoader extends androidx.loader.content.AsyncTaskLoader {

    Context context;
    String query;
    private final int limit;
    private final int offset;

    public SearchLoader(Context context, int offset, int limit, String query) {
        super(context);
        this.limit = limit;
        this.offset = offset;
        this.context = context;
        this.query = query;

    }


    @Override
    public List loadInBackground() {

        VirtualDatabaseHelper helper = new VirtualDatabaseHelper(context);
        List<SearchResult> searchResultList;
        // Limit -1 means search everything; otherwise the search stays inside one book over the
        // offset and limit range.
        if (limit == -1) searchResultList = helper.search(query);
        else
            searchResultList = helper.searchInBook(this.query, this.offset, this.limit);

        return searchResultList;
    }
}
