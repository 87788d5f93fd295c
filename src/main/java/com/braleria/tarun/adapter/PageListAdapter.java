/*
 * Shows each Bookmark2 row of one page group as a card. A card holds the page number in Bengali
 * digits, a read check box, an overflow-menu button, and a WebView rendering the row's text after
 * HtmlStyler restyles it. The constructor resolves the Book and Chapter from CategoryCache by
 * index and opens the BookmarkDatabaseHelper that PageMenuClickListener later uses. Toggling the
 * check box first writes the row's own read flag, then adjusts a summary row in REPORT_MARK_READ
 * through DatabaseHolder.database. The Context sits in a static field read by the holders and web
 * client, so all of them see the most recently constructed adapter's Context.
 */
package com.braleria.tarun.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.database.BookmarkDatabaseHelper;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Book;
import com.braleria.tarun.db.model.Bookmark2;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.prefs.BengaliDigits;
import com.braleria.tarun.prefs.HtmlStyler;

import java.io.IOException;
import java.util.List;

import report.db.table.DatabaseHolder;

public class PageListAdapter extends
        RecyclerView.Adapter<PageListAdapter.PageViewHolder> {

    /**
     * Set once from pages.size(), so items added to or removed from the list later are not
     * counted.
     */
    int pageCount;
    List<Bookmark2> pages;
    /**
     * The Book at bookIndex in CategoryCache. It is resolved once in the constructor and throws
     * there if the cache returns null.
     */
    Book category;
    /**
     * The Chapter at chapterIndex within category. Its title keys the REPORT_MARK_READ update and
     * appears in the correction-mail subject.
     */
    Chapter book;
    /**
     * Static, so each new adapter overwrites it for every existing adapter, holder and web client.
     */
    static Context context;
    private View.OnClickListener itemClickListener;
    int bookIndex;
    int chapterIndex;
    /**
     * Passed with the row position to insertBookmark, so a bookmark records book, chapter, page
     * group and row.
     */
    int pageIndex;
    /**
     * Shared with PageMenuClickListener, which writes bookmarks through it.
     */
    BookmarkDatabaseHelper bookmarkStore;

    /**
     * Built once per adapter and reused by every bind to restyle the row HTML.
     */
    private final HtmlStyler htmlLoader;

    public PageListAdapter(Context context, int bookIndex, int chapterIndex, int pageIndex, List<Bookmark2> pages) {

        this.context = context;
        this.bookIndex = bookIndex;
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
        this.pages = pages;
        this.pageCount = pages.size();
        htmlLoader = new HtmlStyler(context);
        category = CategoryCache.getCategory(bookIndex);
        book = category.getChapter(chapterIndex);
        bookmarkStore = new BookmarkDatabaseHelper(context);
    }


    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(PageViewHolder personViewHolder, int i) {

        Log.d("Tarun", "binding page:" + (i + 1));
        // Final so the check-box listener and menu listener created below capture this exact row.
        final Bookmark2 bookmark = pages.get(i);

        personViewHolder.pageNumberView.setText(BengaliDigits.toBengaliDigits(String.valueOf(bookmark.getPageNumber())));
        // A read value of 1 means the page has been read. The old listener is removed first and
        // the new one attached after setChecked, so a recycled view does not write this row's
        // state to the page it showed before.
        personViewHolder.markReadCheckBox.setOnCheckedChangeListener(null);
        personViewHolder.markReadCheckBox.setChecked(bookmark.getRead() == 1);
        personViewHolder.markReadCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes the row's own flag first, 1 when checked and 0 when cleared, then adjusts
                // the summary row.
                bookmark.updateRead(context, (isChecked)?1:0);
                updateReadMark(category, book, isChecked);
            }
        });

        String htmlText = null;
        try {
            htmlText = htmlLoader.styleHtml(bookmark.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only take the html in the body
        String pageText = htmlText.substring(htmlText.indexOf("<body>"), htmlText.lastIndexOf("</body>"));
        // pageText runs from the start of "<body>", tag included, up to but not including
        // "</body>". For "<html><body><p>x</p></body></html>" it is "<body><p>x</p>". A new menu
        // listener is bound on each bind, so the button always acts on the row currently shown.
        personViewHolder.overflowMenuButton.setOnClickListener(new PageMenuClickListener(this, pageText, i, bookmark, personViewHolder));
        // Using the asset folder as the base URL lets relative references in the styled HTML load
        // from the app's assets. The full htmlText, not just pageText, is rendered.
        personViewHolder.webView.loadDataWithBaseURL("file:///android_asset/", htmlText, "text/html", "UTF-8", null);
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

         View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_pagelist, viewGroup, false);

        final PageViewHolder holder = new PageViewHolder(itemView);
        // The card click is forwarded only when itemClickListener is non-null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (itemClickListener != null) {
                    itemClickListener.onClick(view);
                }
            }
        });
        return holder;
    }

    /**
     * An inner class, so it can use adapter state. It reads the static context for the night-mode
     * check and for the web client.
     */
    public class PageViewHolder extends RecyclerView.ViewHolder {

        TextView pageNumberView;
        WebView webView;
        ImageView overflowMenuButton;
        CheckBox markReadCheckBox;


        PageViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.pages_card_view);
            pageNumberView = itemView.findViewById(R.id.pagenumberView);
            markReadCheckBox = itemView.findViewById(R.id.markRead);
            overflowMenuButton = itemView.findViewById(R.id.overflow_menu);
            webView = itemView.findViewById(R.id.webview);


            // Night mode is checked only when the holder is created, so a recycled holder keeps
            // the background it got then.
            if (PreferenceStore.isNightModeEnabled(context)) {
                // Set webview colors
                webView.setBackgroundColor(Color.BLACK);
            }

            final WebSettings webSettings = webView.getSettings();
            // Pinch zoom stays available while the on-screen zoom buttons are hidden.
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);

            webView.setWebViewClient(new PageWebViewClient());

            // The card scrolls within the list rather than showing the WebView's own vertical
            // scroll bar.
            webView.setVerticalScrollBarEnabled(false);
        }

    }



    private class PageWebViewClient extends WebViewClient {

        ProgressDialog progressDialog;

        PageWebViewClient() {
            super();
            // The dialog is built from the static context, which is the Context of the most
            // recently constructed adapter.
            progressDialog = new ProgressDialog(context, R.style.MyProgressDialog);
            progressDialog.setCancelable(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Runs one UPDATE on REPORT_MARK_READ for the row whose key column equals the chapter's title.
     * Checking adds 1 to a count column and sets a percentage column to (count + 1) / total * 100,
     * rounded to 1 decimal, with '%' appended. Unchecking subtracts 1 and rounds the percentage to
     * 2 decimals. SET expressions see the old values, so with count 4 of total 20, checking stores
     * 5 and "25.0%". Single quotes in the title are doubled, so O'Neil becomes 'O''Neil'. A null
     * title becomes the text null.
     */
    public void updateReadMark(Book selectedBook, Chapter selectedChapter, boolean checked) {
        String query = "";
        try {

            if (checked) {
                query = "update " + "REPORT_MARK_READ" + " set `" + "\u09aa\u09a0\u09bf\u09a4"
                        + "` = " + "`" + "\u09aa\u09a0\u09bf\u09a4" + "`" + "+1 , `"
                        + "\u09b6\u09a4\u0995\u09b0\u09be" + "` =  " + " ROUND( CAST( "
                        + "\u09aa\u09a0\u09bf\u09a4" + " +1 AS FLOAT)/" + "`" + "\u09aa\u09c3\u09b7\u09cd\u09a0\u09be"
                        + "`" + "*100,1)||'%'" + "  WHERE `"
                        + "\u09ac\u0987" + "` = " + "'"
                        + String.valueOf(selectedChapter.getTitle()).replace("'", "''") + "'";
            } else {
                query = "update " + "REPORT_MARK_READ" + " set `" + "\u09aa\u09a0\u09bf\u09a4"
                        + "` = " + "`" + "\u09aa\u09a0\u09bf\u09a4" + "`" + "-1 , `"
                        + "\u09b6\u09a4\u0995\u09b0\u09be" + "` =  " + " ROUND( CAST( "
                        + "\u09aa\u09a0\u09bf\u09a4" + " -1 AS FLOAT)/" + "`" + "\u09aa\u09c3\u09b7\u09cd\u09a0\u09be"
                        + "`" + "*100,2)||'%'" + "  WHERE `"
                        + "\u09ac\u0987" + "` = " + "'"
                        + String.valueOf(selectedChapter.getTitle()).replace("'", "''") + "'";
            }

            // Any SQL error is caught and only logged. The row's read flag, already written by the
            // listener, then stays changed while the summary row stays as it was.
            DatabaseHolder.database.execSQL(query);
        } catch (Exception ex) {
            Log.d("Tarun", "Error updating table:", ex);
        }
    }
}
