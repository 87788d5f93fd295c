/*
 * Callback that hands a clicked view and its SearchResult to the listener.
 */
package com.braleria.tarun.callbacks;

import android.view.View;

import com.braleria.tarun.database.SearchResult;

public interface OnGroupClickListener {
    public void onGroupClick(View v, SearchResult item);
}
