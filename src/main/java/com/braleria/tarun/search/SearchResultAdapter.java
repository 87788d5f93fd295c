/*
 * RecyclerView adapter that shows one card per search result. Each card holds the chapter title in
 * the cached font, the page number counted from 1, a numbered coloured circle and the result's
 * page rendered in a WebView. That page is styled through HtmlStyler, with the query highlighted.
 * Each card's overflow menu shares, copies, opens the book at that page or emails a report, and a
 * tap on the card goes to the listener from setItemClickListener. The chapter is looked up in
 * CategoryCache, and when none is found the row is left unbound.
 */
package com.braleria.tarun.search;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.callbacks.OnGroupClickListener;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.database.ContentDatabaseHelper;
import com.braleria.tarun.database.SearchResult;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.prefs.CustomTypefaceSpan;
import com.braleria.tarun.prefs.HtmlStyler;
import com.braleria.tarun.ui.BookFragment;

import java.lang.reflect.Field;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {


    /**
     * Read by getItemCount and onBindViewHolder; setResults swaps it without a notify call, so
     * callers have to notify the adapter themselves.
     */
    List<SearchResult> results;
    private final HtmlStyler htmlStyler;
    String query;
    private Context context;
    /**
     * The tap handler calls this directly, so setItemClickListener has to be called before any row
     * is tapped.
     */
    private OnGroupClickListener itemClickListener;


    public SearchResultAdapter(Context ctx, List<SearchResult> results, String query) {
        this.results = results;
        this.context = ctx;
        ContentDatabaseHelper contentDatabaseHelper = new ContentDatabaseHelper(ctx);
        htmlStyler = new HtmlStyler(ctx);
        this.query = query;
    }

    private SearchResult getResult(int position) {
        return results.get(position);
    }


    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder holder, int i) {


        // A single cached span instance is fetched for each bind and applied to the chapter title.
        CustomTypefaceSpan bengaliFont = PreferenceStore.getCachedFont(context);

        final SearchResult result = results.get(i);
        // Resolves the chapter through the result's category, then its book id.
        final Chapter chapter = CategoryCache.getCategory(result.getCategory()).getChapter(result.getBook());
        if (chapter != null) {
            SpannableString chapterName = new SpannableString(chapter.getTitle());
            chapterName.setSpan(bengaliFont, 0, chapterName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.nameView.setText(chapterName);


            // Pages are stored from zero and shown from one, so page 0 displays as "1".
            holder.descriptionView.setText(String.valueOf(result.getPage() + 1));
            String number = String.valueOf(i + 1);
            // The number is the list position plus one; the colour is derived from the result
            // object itself.
            int color = ColorGenerator.MATERIAL.getColor(getResult(i));
            TextDrawable drawable = TextDrawable.builder().buildRound(number, color);
            holder.photoView.setImageDrawable(drawable);
            // Styling runs before highlighting, so the highlight replace works on the full styled
            // page.
            String content = htmlStyler.styleHtml(result.getContent());
            String snippet = result.getSnippet();
            Log.d("Tarun", "content:" + result.getContent());
            Log.d("Tarun", "snippet:" + snippet);


            // A multi-word query highlights the snippet from the start of its first word to the
            // end of its last, so words in between are covered. For the query "a b c" the
            // highlight runs from "a" through "c". A single word, or a first word that is not found
            // as typed before the last, is highlighted as typed.
            String[] queryWords = query.split(" ");

            // Worked case: query "red blue" and snippet "the red and blue sky" give firstIndex 4
            // and lastIndex 12, so substring(4, 12) "red and " plus "blue" yields "red and blue".
            int firstIndex = 0, lastIndex = 0;
            String snip = query;
            if (queryWords.length > 1) {
                String first = queryWords[0];
                String last = queryWords[queryWords.length - 1];
                firstIndex = snippet.indexOf(first);
                lastIndex = snippet.lastIndexOf(last);
                // If the first word is missing (-1), the last word is missing, or the last comes
                // before the first, snip stays as the raw query.
                if (firstIndex >= 0 && firstIndex <= lastIndex)
                    snip = snippet.substring(firstIndex, lastIndex) + queryWords[queryWords.length - 1];
            }
            Log.d("Tarun", "snip:" + snip);
            // Wraps every occurrence of snip anywhere in the styled page, not only inside the
            // body.
            content = content.replace(snip, "<font color=#aa66cc>" + snip + "</font>");

            int contentBeginIndex = content.indexOf("<body>");
            int contentEndIndex = content.lastIndexOf("</body>");
            // Keeps "<body>" and drops "</body>", so the text covers the visible page with its
            // highlight tags; the content must contain both tags, or substring throws.
            final String body = content.substring(contentBeginIndex, contentEndIndex);

            holder.overflowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {


                    PopupMenu popupMenu = new PopupMenu(context, holder.overflowButton, Gravity.RIGHT);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_search_overflow, popupMenu.getMenu());
                    try {
                        // Reflection reaches PopupMenu's private mPopup to force icons to show;
                        // any failure is printed, and the menu then shows without icons.
                        Field field = popupMenu.getClass().getDeclaredField("mPopup");
                        field.setAccessible(true);
                        MenuPopupHelper menuPopupHelper = (MenuPopupHelper) field.get(popupMenu);
                        menuPopupHelper.setForceShowIcon(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    popupMenu.setOnMenuItemClickListener(new OverflowMenuClickListener());
                    popupMenu.show();
                }

                class OverflowMenuClickListener implements PopupMenu.OnMenuItemClickListener {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        StringBuilder sb = new StringBuilder();

                        // Html.fromHtml strips the markup, so share, copy and report all send
                        // plain text of the body.
                        Spanned spannedBody = Html.fromHtml(body);

                        sb.append(spannedBody);

                        switch (item.getItemId()) {

                            case R.id.action_share:

                                Intent shareInt = new Intent();
                                shareInt.setAction(Intent.ACTION_SEND);
                                shareInt.putExtra(Intent.EXTRA_TEXT, sb.toString());
                                shareInt.setType("text/plain");
                                // Starts the share intent directly, with no chooser, from the
                                // adapter's context.
                                context.startActivity(shareInt);

                                return true;
                            case R.id.action_copy:
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip holds the same plain text as the share action.
                                ClipData clip = ClipData.newPlainText("Intent", sb);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, "পৃষ্ঠাটি কপি হয়েছে", Toast.LENGTH_SHORT).show();
                                return true;
                            case R.id.action_goto_book:

                                // The go-to-book action casts the context, so the adapter needs a
                                // FragmentActivity context for it.
                                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                                // Opens the book at the result's category, book, chapter and page.
                                transaction.replace(R.id.content_frame, BookFragment.newInstance(result.getCategory(), result.getBook(), result.getChapter(), result.getPage(), false), "blank");
                                transaction.addToBackStack("BookFragment");
                                transaction.commit();

                                return true;
                            case R.id.action_reporttext:

                                String[] emailTO = {context.getString(R.string.shibir_mail)};
                                String[] emailCC = {""};

                                Intent intent = new Intent(Intent.ACTION_SEND);
                                // The mailto data with a text/plain type targets mail apps.
                                intent.setDataAndType(Uri.parse("mailto:"), "text/plain");

                                intent.putExtra(Intent.EXTRA_EMAIL, emailTO);
                                intent.putExtra(Intent.EXTRA_CC, emailCC);

                                intent.putExtra(Intent.EXTRA_SUBJECT, "Currection of tarun: book:" + chapter.getTitle() + " page:" + result.getPage());
                                intent.putExtra(Intent.EXTRA_TEXT, sb.toString());

                                // If no app can take the intent, the exception is caught and the
                                // item still reports as handled.
                                try {
                                    context.startActivity(Intent.createChooser(intent, "Send mail..."));
                                } catch (ActivityNotFoundException ex) {
                                }

                                return true;


                            default:
                                return false;
                        }

                    }
                }
            });

            holder.webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
        } else {
            // With no chapter the row only logs, so a recycled holder keeps the views from its
            // previous binding.
            Log.d("Tarun", "Book:" + chapter);
        }

    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result, viewGroup, false);

        final ResultViewHolder holder = new ResultViewHolder(v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the position at tap time, so a row that has moved still maps to its
                // current result.
                final SearchResult searchResult = getResult(holder.getAdapterPosition());
                // Pass the clicked data to the listener
                itemClickListener.onGroupClick(v, searchResult);
            }
        });
        return holder;
    }

    public void setItemClickListener(OnGroupClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setResults(List<SearchResult> results) {
        this.results = results;
    }

    /**
     * An inner class, so it can read the adapter's context when checking night mode.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {


        TextView nameView, descriptionView;
        ImageView photoView;
        ImageView overflowButton;
        WebView webView;


        ResultViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.search_result_card_view);
            nameView = itemView.findViewById(R.id.name);
            descriptionView = itemView.findViewById(R.id.description);
            photoView = itemView.findViewById(R.id.photo);
            overflowButton = itemView.findViewById(R.id.overflow_menu);
            webView = itemView.findViewById(R.id.webview);

            // Night mode is checked once, when the holder is created; toggling it later does not
            // repaint existing holders.
            if (PreferenceStore.isNightModeEnabled(context)) {
                webView.setBackgroundColor(Color.BLACK);
            }
            WebSettings webSettings = webView.getSettings();
            // Pinch zoom is on, and setDisplayZoomControls(false) hides the on-screen zoom
            // buttons.
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }
    }

}
