/*
 * Reads every saved bookmark from the bookmark database on a background thread.
 * SearchResultFragment starts it with forceLoad and receives the list in onLoadFinished.
 */
package com.braleria.tarun.bookmark;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.braleria.tarun.database.BookmarkDatabaseHelper;

import java.util.List;

public class BookmarkLoader extends AsyncTaskLoader {
    Context context;

    public BookmarkLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public List loadInBackground() {
        return new BookmarkDatabaseHelper(context).getAllBookmarks();
    }
}
