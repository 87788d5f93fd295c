/*
 * Binds saved bookmarks to rows of a RecyclerView. For each row it looks up the bookmark's
 * category, book, chapter and page through CategoryCache. It then shows the book title, the page
 * number and the row's one-based position in Bengali digits, and renders the bookmark's stored
 * HTML through HtmlStyler in a WebView. The context is kept in a static field, which
 * OverflowMenuListener reads for its popup, toasts, clipboard, share intent and fragment
 * transaction. Each row's overflow button gets its own OverflowMenuListener carrying that row's
 * bookmark, page and index, so the listener can remove the entry from this adapter's list.
 */
package com.braleria.tarun.bookmark;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.database.BookmarkDatabaseHelper;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Bookmark;
import com.braleria.tarun.db.model.Bookmark2;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.prefs.BengaliDigits;
import com.braleria.tarun.prefs.HtmlStyler;

import java.io.IOException;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    private final HtmlStyler contentReader;
    private View.OnClickListener itemClickListener;
    /**
     * Shared by reference with whoever passed it in, and OverflowMenuListener removes entries from
     * it directly, so both sides see the same list.
     */
    List<Bookmark> bookmarks;
    /**
     * Static so that OverflowMenuListener can reach it as BookmarkAdapter.context; constructing
     * another adapter replaces the value for every instance.
     */
    static Context context;

    public BookmarkAdapter(Context context, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        BookmarkAdapter.context = context;
        contentReader = new HtmlStyler(context);
        new BookmarkDatabaseHelper(context);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false);

        BookmarkViewHolder result = new BookmarkViewHolder(view);
        // The click handler is attached once per created holder rather than on every bind, and it
        // checks the listener at click time.
        result.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(v);
                }
            }
        });

        return result;
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        // pos keeps the zero-based index for list access and for the menu listener, while position
        // is bumped so the badge counts from one; for example, index 0 shows 1.
        final int pos = position;
        position++;
        Log.d("Tarun", "binding bookmark:" + position);
        final Bookmark bookmark = bookmarks.get(pos);
        // The lookup goes category from the cache list, then the book within it, then the chapter
        // section, then the page whose number is displayed.
        final Chapter chapter = CategoryCache.getCategory(bookmark.getCategoryId()).getChapter(bookmark.getBookId());
        final Bookmark2 page = chapter.getSection(bookmark.getChapterId()).getBookmark(bookmark.getPageId());
        holder.nameView.setText(chapter.getTitle());
        holder.pageNumberView.setText(BengaliDigits.toBengaliDigits(String.valueOf(page.getPageNumber())));

        String position_str = BengaliDigits.toBengaliDigits(String.valueOf(position));
        // Builds a round badge with the Bengali position text on the accent colour.
        TextDrawable drawable = TextDrawable.builder().buildRound(position_str, context.getResources().getColor(R.color.colorAccent));
        holder.photoView.setImageDrawable(drawable);
        String html = null;
        try {
            html = contentReader.styleHtml(bookmark.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The slice runs from the start of the opening body tag up to, but not including, the
        // closing one, so it still begins with the body tag. The menu listener receives it for
        // copy and share and turns it into text with Html.fromHtml, while the full document goes
        // to the WebView.
        final String bodyHtml = html.substring(html.indexOf("<body>"), html.lastIndexOf("</body>"));
        holder.menuButton.setOnClickListener(new OverflowMenuListener(this, bodyHtml, bookmark, page, pos, holder));

        // The asset base URL lets relative references in the styled HTML resolve against files in
        // the app's assets.
        holder.webView.loadDataWithBaseURL("file:///android_asset/", html,
                "text/html",
                "UTF-8", null);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    /**
     * Holds a row's views and configures its WebView once per holder: a black background in night
     * mode, pinch zoom without on-screen controls, and no vertical scrollbar.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        TextView nameView;
        TextView pageNumberView;
        ImageView menuButton;
        WebView webView;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo);
            nameView = itemView.findViewById(R.id.name);
            pageNumberView = itemView.findViewById(R.id.pagenumberView);
            menuButton = itemView.findViewById(R.id.overflow_menu);
            webView = itemView.findViewById(R.id.webview);
            // Reads the static context, which the adapter constructor has set before any holder
            // can be created.
            if (PreferenceStore.isNightModeEnabled(context)) {
                webView.setBackgroundColor(Color.BLACK);
            }
            WebSettings settings = webView.getSettings();
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            webView.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * Only replaces the list reference; the caller must then call notifyDataSetChanged, as
     * SearchResultFragment does.
     */
    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }
}
