/*
 * Handles a bookmark row's overflow button by showing a popup menu anchored to the button and
 * acting on the chosen item. The constructor captures the row's body HTML, bookmark, page, list
 * index and holder at bind time. The inner handler uses these to copy the page text, share it as
 * plain text, delete the bookmark, or open the book at the bookmarked page. All system access goes
 * through the static BookmarkAdapter.context, which must be a FragmentActivity for the navigation
 * action. Removal updates the database first, then the page's bookmarked flag, then the adapter's
 * list.
 */
package com.braleria.tarun.bookmark;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.R;
import com.braleria.tarun.database.BookmarkDatabaseHelper;
import com.braleria.tarun.db.model.Bookmark;
import com.braleria.tarun.db.model.Bookmark2;
import com.braleria.tarun.ui.BookFragment;

import java.lang.reflect.Field;

class OverflowMenuListener implements View.OnClickListener {
    final String bodyHtml;
    final Bookmark bookmark;
    final Bookmark2 page;
    final int position;
    final BookmarkAdapter.BookmarkViewHolder holder;
    final BookmarkAdapter adapter;

    /**
     * recyclerPosition is the zero-based adapter index captured when the row was bound; it is the
     * index later removed from the adapter's list.
     */
    OverflowMenuListener(BookmarkAdapter adapter, String bodyHtml, Bookmark bookmark, Bookmark2 page, int recyclerPosition, BookmarkAdapter.BookmarkViewHolder holder) {
        this.adapter = adapter;
        this.bodyHtml = bodyHtml;
        this.bookmark = bookmark;
        this.page = page;
        this.position = recyclerPosition;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        //creating a popup menu
        PopupMenu popup = new PopupMenu(BookmarkAdapter.context, holder.menuButton, Gravity.RIGHT);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.menu_bookmark_overflow, popup.getMenu());

        // force the popup to show the menu icons
        try {
            // Uses reflection to reach PopupMenu's private field that holds the MenuPopupHelper,
            // so icons can be forced on. If the field cannot be read, the exception is only
            // printed and the menu shows without icons.
            Field field = popup.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            ((MenuPopupHelper) field.get(popup)).setForceShowIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new OverflowMenuItemHandler());


        //displaying the popup
        popup.show();
    }

    class OverflowMenuItemHandler implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // The page body is converted from HTML to styled text before the item is checked, for
            // use by copy and share; the other actions ignore it.
            StringBuilder clipboardContent = new StringBuilder();
            clipboardContent.append(Html.fromHtml(bodyHtml));

            int i = menuItem.getItemId();
            if (i == R.id.action_copy) {
                ClipboardManager clipboard = (ClipboardManager) BookmarkAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Intent" is only the clip's label; the clip itself carries the converted page
                // text.
                ClipData clip = ClipData.newPlainText("Intent", clipboardContent);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BookmarkAdapter.context,
                        "\u09aa\u09c3\u09b7\u09cd\u09a0\u09be\u099f\u09bf \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7",
                        Toast.LENGTH_SHORT).show();
                return true;
            } else if (i == R.id.action_share) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // toString drops any styling, so the shared text is plain.
                sendIntent.putExtra(Intent.EXTRA_TEXT, clipboardContent.toString());
                sendIntent.setType("text/plain");
                BookmarkAdapter.context.startActivity(sendIntent);
                return true;
            } else if (i == R.id.action_bookmark_remove) {
                BookmarkDatabaseHelper db = new BookmarkDatabaseHelper(BookmarkAdapter.context);
                // Deletes by the bookmark's database id. If no row matched, nothing else changes,
                // but the click is still reported as handled.
                final boolean remove = db.deleteBookmark(bookmark.getId());
                if (remove) {
                    // The page's bookmarked flag is cleared with 0 only after the database row is
                    // gone.
                    page.updateBookmarked(BookmarkAdapter.context, 0);
                    Toast.makeText(BookmarkAdapter.context,
                            "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09b0\u09bf\u09ae\u09c1\u09ad \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7",
                            Toast.LENGTH_SHORT).show();
                    // Removes by the captured index rather than by value. notifyDataSetChanged
                    // then rebinds every row, so badges, indexes and menu listeners are rebuilt
                    // from the shortened list.
                    adapter.bookmarks.remove(position);
                    adapter.notifyDataSetChanged();
                }
                return true;
            } else if (i == R.id.action_goto_book) {
                // The cast needs the adapter's context to be a FragmentActivity. The book opens in
                // content_frame at the bookmark's category, book, chapter and page ids, and the
                // back stack entry lets Back return to the list.
                FragmentActivity appCompatActivity = (FragmentActivity) BookmarkAdapter.context;
                FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content_frame, BookFragment.newInstance(bookmark.getCategoryId(), bookmark.getBookId(), bookmark.getChapterId(), bookmark.getPageId(), false), "blank");
                transaction.addToBackStack("BookFragment");
                transaction.commit();
                return true;
            }
            // Returning false leaves unknown menu items to other handlers.
            return false;
        }
    }
}
