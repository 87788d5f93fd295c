/*
 * Shows a search dialog holding a SearchView and a book spinner. Typing queries the
 * recent-suggestions provider and shows live matches, and tapping a match fills in the query. The
 * positive button saves the query as a recent search and replaces the main content with a
 * SearchResultFragment. onCreateDialog sets the view fields, and performSearch reads them
 * afterwards. Spinner position 0 searches everything, while any other position limits the search
 * to the last visited category and book stored in preferences.
 */
package com.braleria.tarun.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.R;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.ui.BaseFragment;

public class SearchDialogFragment extends androidx.fragment.app.DialogFragment {

    Spinner bookSpinner;
    SearchView searchView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // DialogFragment builds the dialog before this callback runs, so getDialog is set here;
        // the mode asks for the keyboard to show when the window appears.
        Window window = getDialog().getWindow();
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Activity hostActivity = getActivity();
        LayoutInflater inflater = hostActivity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.search_dialog, null);
        // The theme wrapper gives the dialog the day theme, whatever the activity's own theme is.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.AppTheme_Day));
        builder.setTitle(getActivity().getResources().getString(R.string.searchTitle));
        bookSpinner = dialogView.findViewById(R.id.selectbooktext);
        final SearchManager sm = (SearchManager) hostActivity.getSystemService(Context.SEARCH_SERVICE);
        searchView = dialogView.findViewById(R.id.searchview);
        // Uses the searchable configuration registered for the host activity's component.
        searchView.setSearchableInfo(sm.getSearchableInfo(hostActivity.getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        ContentResolver resolver = hostActivity.getApplicationContext().getContentResolver();
        // Points at the suggestion query path of the recent-suggestions provider; the typed text
        // is passed as the selection argument.
        Uri uri = Uri.parse("content://" + SearchSuggestionProvider.AUTHORITY + "/search_suggest_query");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true consumes the keyboard's submit, so submitting, whether typed or
                // from a suggestion tap, does not start a search; only the positive button does.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("Onquerychange", " " + newText);
                Cursor cursor = resolver.query(uri, null, null, new String[]{newText}, null);
                // No match leaves the current suggestion adapter in place; a replaced adapter's
                // cursor is closed.
                if (cursor.getCount() == 0) {
                    cursor.close();
                    return false;
                } else {
                    if (searchView.getSuggestionsAdapter() != null)
                        searchView.getSuggestionsAdapter().changeCursor(null);
                    // Maps the provider's SUGGEST_COLUMN_TEXT_1 onto text1 of a one-line list row;
                    // flags 0 turns off automatic requery.
                    searchView.setSuggestionsAdapter(new androidx.cursoradapter.widget.SimpleCursorAdapter(hostActivity, android.R.layout.simple_list_item_1, cursor, new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[]{android.R.id.text1}, 0));
                    return true;
                }
            }
        });

        searchView.setOnSuggestionListener(new SuggestionClickListener());

        builder.setView(dialogView);

        builder.setPositiveButton(getString(R.string.search), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String query = String.valueOf(searchView.getQuery());
                Log.d("Search", "" + searchView.getQuery());
                // An empty query only shows a toast, and the return skips the search.
                if (TextUtils.isEmpty(query)) {
                    Toast.makeText(hostActivity, hostActivity.getString(R.string.noWordTyped), Toast.LENGTH_SHORT).show();
                    return;

                }
                dismiss();
                // Runs after dismiss and reads the query from searchView again, not from the local
                // copy.
                performSearch();

            }

        });

        return builder.create();
    }

    private void performSearch() {

        String query = String.valueOf(searchView.getQuery());
        // Uses the same authority and queries-only mode as the provider, so the saved text appears
        // in later suggestions; the second line is null because this mode stores one line.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getContext(),
                SearchSuggestionProvider.AUTHORITY, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
        suggestions.saveRecentQuery(query, null);

        Log.d("Tarun", "selectedItem:" + bookSpinner.getSelectedItemPosition());

        int bookId = -1;
        int categoryId = -1;
        // At position 0 both ids stay -1. At any other position both ids come from preferences and
        // are -1 if never stored.
        if (bookSpinner.getSelectedItemPosition() != 0) {
            categoryId = PreferenceHelper.getIntPreference(getActivity(), "categoryLastVisited");
            bookId = PreferenceHelper.getIntPreference(getActivity(), "bookLastVisited");
        }

        BaseFragment baseFragment = SearchResultFragment.newInstance(query, categoryId, bookId);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, baseFragment, "blank");
        // The back-stack entry is named after the result fragment's title, so back returns to the
        // screen that was shown before the search.
        transaction.addToBackStack(baseFragment.getTitle());
        transaction.commit();

    }

    class SuggestionClickListener implements SearchView.OnSuggestionListener {


        @Override
        public boolean onSuggestionSelect(int position) {
            // Returning false leaves selection to the SearchView's default handling.
            return false;
        }

        @Override
        public boolean onSuggestionClick(int position) {
            // The adapter's item is its cursor moved to that row; the text column is read and
            // submitted, and onQueryTextSubmit then consumes that submit.
            Cursor c = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
            String query = c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
            searchView.setQuery(query, true);
            return true;
        }
    }

}
