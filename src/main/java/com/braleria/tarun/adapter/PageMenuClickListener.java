/*
 * Handles taps on a page card's overflow button by opening a popup anchored to that button and
 * handling four actions from menu_page_overflow. PageListAdapter builds one instance per bind,
 * holding the adapter, the body HTML, the row position, the Bookmark2 row and the holder. The
 * inner OverflowMenuItemListener reads those fields when an item is picked. The HTML is reduced to
 * plain text before it is shared, copied or mailed. Bookmarking writes through the adapter's
 * BookmarkDatabaseHelper and then flags the row, which disables the bookmark item on later opens.
 */
package com.braleria.tarun.adapter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.braleria.tarun.R;
import com.braleria.tarun.db.model.Bookmark2;

import java.lang.reflect.Field;

class PageMenuClickListener implements View.OnClickListener {
                final String pageText;
                final int position;
                final Bookmark2 bookmark;
                final PageListAdapter.PageViewHolder holder;
    final  PageListAdapter adapter;


                PageMenuClickListener(PageListAdapter adapter, String html, int i, Bookmark2 b, PageListAdapter.PageViewHolder viewHolder) {
                    this.adapter = adapter;
                    pageText = html;
                    position = i;
                    bookmark = b;
                    holder = viewHolder;
                }

                @Override public void onClick(View view) {
                    // Anchored to this row's overflow button and aligned to its right edge.
                    // adapter.context is the adapter's shared static Context.
                    PopupMenu popup = new PopupMenu(adapter.context, holder.overflowMenuButton, Gravity.RIGHT);
                    popup.getMenuInflater().inflate(R.menu.menu_page_overflow, popup.getMenu());
                    // A bookmarked value of 1 means the page is already marked, so adding it again
                    // is disabled.
                    if ( bookmark.getBookmarked() == 1) {
                        MenuItem bookmarkItem = popup.getMenu().findItem(R.id.action_bookmark);
                        bookmarkItem.setEnabled(false);
                    }
                    // Force the popup to show menu icons
                    try {
                        // Reflection reaches PopupMenu's private mPopup, a MenuPopupHelper. If the
                        // field is absent or of another type, the exception is caught and the menu
                        // simply shows without icons.
                        Field field = popup.getClass().getDeclaredField("mPopup");
                        field.setAccessible(true);
                        MenuPopupHelper menuPopupHelper = (MenuPopupHelper) field.get(popup);
                        menuPopupHelper.setForceShowIcon(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A fresh item listener is attached on each tap. It shares the enclosing
                    // instance's page text, row and position.
                    popup.setOnMenuItemClickListener(new OverflowMenuItemListener());
                    popup.show();
                }

    class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            StringBuilder text2share = new StringBuilder();
            // Html.fromHtml drops the tags, so "<body><p>x</p>" becomes the text x followed by
            // paragraph line breaks. This plain text feeds share, copy and the report mail.
            text2share.append(Html.fromHtml(pageText));
            switch (menuItem.getItemId()) {
                case R.id.action_share:
                    Intent sharingIntent = new Intent();
                    // ACTION_SEND with type text/plain offers the page text to any app that
                    // accepts shared plain text.
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, text2share.toString());
                    sharingIntent.setType("text/plain");
                    adapter.context.startActivity(sharingIntent);
                    return true;
                case R.id.action_copy:
                    ClipboardManager clipboard = (ClipboardManager)
                            adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "Intent" is only the clip's label, and the clip content is the plain page
                    // text.
                    ClipData clip = ClipData.newPlainText("Intent", text2share);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(adapter.context, "\u09aa\u09c3\u09b7\u09cd\u09a0\u09be\u099f\u09bf \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_bookmark:
                    Log.d("Tarun", "Adding bookmark:" + adapter.bookIndex + " " + adapter.chapterIndex + " " +adapter. pageIndex + " " + position);
                    // Stores the row id, the book, chapter and page-group indexes, the row's
                    // position within the group, and the raw row text. The bookmarked flag set
                    // next is what disables this menu item on later opens.
                    adapter.bookmarkStore.insertBookmark(bookmark.getId(), adapter.bookIndex, adapter.chapterIndex, adapter.pageIndex, position, bookmark.getText());
                    bookmark.updateBookmarked(adapter.context, 1);
                    Toast.makeText(adapter.context, "\u09aa\u09c3\u09b7\u09cd\u09a0\u09be\u099f\u09bf \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_reporttext:
                    // The recipient comes from the shibir_mail string resource, and the CC list
                    // holds one empty address.
                    String[] TO = {adapter.context.getString(R.string.shibir_mail)};
                    String[] CC = {""};
                    Intent correctionEmail = new Intent(Intent.ACTION_SEND);

                    correctionEmail.setDataAndType(Uri.parse("mailto:"), "text/plain");
                    correctionEmail.putExtra(Intent.EXTRA_EMAIL, TO);
                    correctionEmail.putExtra(Intent.EXTRA_CC, CC);
                    // The subject carries the chapter title and the row's page number, so a report
                    // can be traced to its page.
                    String subject = "Currection of tarun: bookPos:" +
                            adapter.book.getTitle() + " page:" + bookmark.getPageNumber();
                    correctionEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
                    correctionEmail.putExtra(Intent.EXTRA_TEXT, text2share.toString());
                    try {
                        // If no app can take the mail, ActivityNotFoundException is swallowed and
                        // the tap still counts as handled.
                        adapter.context.startActivity(Intent.createChooser(correctionEmail, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                    }
                    return true;
                default:
                    // Returning false leaves any other menu item to the default handling.
                    return false;
            }
        }
    }
            }
