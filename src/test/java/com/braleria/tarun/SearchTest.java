/*
 * Tests search from end to end. The search dialog takes a query and a scope from its spinner, and
 * the result fragment lists matching pages in WebViews with the matched words wrapped in a colour
 * tag. Each result's overflow menu copies the page, shares it, sends a correction mail or jumps
 * into the book, and past queries come back as suggestions. Other tests cover the empty-query
 * toast, the current-book scope and SearchableActivity started with an ACTION_SEARCH intent, while
 * openDialog and search hold the shared steps that open and submit the dialog.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braleria.tarun.search.SearchResultFragment;
import com.braleria.tarun.search.SearchableActivity;
import com.braleria.tarun.ui.BookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The suggestion provider's query path, read directly below to wait for the stored query.
     */
    private static final Uri SUGGESTIONS =
            Uri.parse("content://com.braleria.tarun.search.SearchSuggestionProvider/search_suggest_query");

    @Test
    public void searchAllBooksHighlightsTheWordAndOffersTheResultMenu() {
        MainActivity main = App.start();
        RecyclerView list = search(main, "page7", 0);
        assertEquals(1, list.getAdapter().getItemCount());
        WebView page = App.row(list, 0).findViewById(R.id.webview);
        // The matched word is wrapped in a font tag with the highlight colour inside the HTML
        // handed to the WebView.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<font color=#aa66cc>page7</font>"));

        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the page text on the clipboard, checked here by a phrase from page 7.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("evening book2 page7"));

        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("page7"));

        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_reporttext);
        // The report action starts a chooser, so the mail intent is read out of the chooser's
        // EXTRA_INTENT.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Currection of tarun: book:কুরআন বুঝা সহজ page:0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_goto_book);
        BookFragment book = (BookFragment) App.shown(main);
        // Going to the book opens the book fragment at pager item 1 and sets the chapter title on
        // the action bar.
        assertEquals(1, ((ViewPager) book.getView().findViewById(R.id.book_view_pager)).getCurrentItem());
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());

        // Waits until exactly one stored suggestion matches "page", so the check below sees the
        // saved query.
        App.waitFor(() -> {
            try (Cursor c = main.getContentResolver().query(SUGGESTIONS, null, null, new String[]{"page"}, null)) {
                return c.getCount() == 1;
            }
        });
        SearchView searchView = openDialog(main).findViewById(R.id.searchview);
        // Setting the query without submitting only filters the suggestions; "pag" is a prefix of
        // the saved "page7".
        searchView.setQuery("pag", false);
        Cursor suggestion = searchView.getSuggestionsAdapter().getCursor();
        assertTrue(suggestion.moveToFirst());
        assertEquals("page7", suggestion.getString(suggestion.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }

    @Test
    public void anEmptyQueryIsRefusedAndTheCurrentBookLimitsTheResults() {
        MainActivity main = App.start();
        App.openChapter(main, 1, 0);

        AlertDialog dialog = openDialog(main);
        // Submitting with no text keeps the book screen and shows the noWordTyped toast instead of
        // searching.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(App.shown(main) instanceof BookFragment);
        assertEquals(main.getString(R.string.noWordTyped), ShadowToast.getTextOfLatestToast());

        // Scope 1 limits the search to the book opened above, which gives two pages.
        RecyclerView list = search(main, "lesson evening", 1);
        assertEquals(2, list.getAdapter().getItemCount());
        WebView page = App.row(list, 0).findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data
                .contains("<font color=#aa66cc>lesson opening evening</font> book2 page7"));

        // the last word standing before the first: nothing is highlighted, and the page still shows
        list = search(main, "evening lesson", 1);
        page = App.row(list, 0).findViewById(R.id.webview);
        // With the words reversed the page is still found, but no font tag is emitted.
        assertFalse(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<font"));
    }

    @Test
    public void searchableActivityListsTheResultsOfASearchIntent() {
        // Started first so the bundled books are in place before the activity searches.
        App.start();
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "closing");
        SearchableActivity activity = Robolectric.buildActivity(SearchableActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.search_result_recycler_view);
        // The activity runs the query from the intent's QUERY extra when it is created and lists
        // all 80 hits.
        assertEquals(80, list.getAdapter().getItemCount());
    }

    private static AlertDialog openDialog(MainActivity main) {
        // The dialog is a DialogFragment tagged "Search", and its AlertDialog gives access to the
        // views and buttons.
        shadowOf(main).clickMenuItem(R.id.action_search);
        App.shown(main);
        return (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Search")).getDialog();
    }

    private static RecyclerView search(MainActivity main, String query, int scope) {
        AlertDialog dialog = openDialog(main);
        ((SearchView) dialog.findViewById(R.id.searchview)).setQuery(query, false);
        ((Spinner) dialog.findViewById(R.id.selectbooktext)).setSelection(scope);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A submitted search dismisses the dialog and replaces the shown fragment with the result
        // list.
        assertTrue(App.shown(main) instanceof SearchResultFragment);
        assertFalse(dialog.isShowing());
        RecyclerView list = App.shown(main).getView().findViewById(R.id.search_result_recycler_view);
        // Returns only once the adapter has rows, so callers can read the results at once.
        App.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
