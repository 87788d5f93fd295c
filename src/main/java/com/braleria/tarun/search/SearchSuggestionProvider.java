package com.braleria.tarun.search;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionProvider extends SearchRecentSuggestionsProvider {
    /**
     * The authority is the class name, so the manifest provider entry must match it.
     */
    public final static String AUTHORITY = SearchSuggestionProvider.class.getName();

    public SearchSuggestionProvider() {
        // Stores queries only, matching the mode used when recent queries are saved.
        setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
    }
}
