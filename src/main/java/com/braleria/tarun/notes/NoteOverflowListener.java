/*
 * Handles a tap on one note row's overflow icon by showing a popup menu and carrying out the
 * chosen action for that note. Each instance is created while a row is bound and keeps the note,
 * its list position, the row holder and the adapter. onClick builds the menu, tries to make its
 * icons visible and installs OverflowMenuHandler. That handler removes, copies, shares or edits
 * the note, or opens the book at the note's location. It relies on the static
 * NotesAdapter.context, which must be a FragmentActivity for the two navigation actions.
 */
package com.braleria.tarun.notes;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import androidx.fragment.app.FragmentTransaction;

import com.braleria.tarun.R;
import com.braleria.tarun.database.NoteDatabaseHelper;
import com.braleria.tarun.db.model.Note;
import com.braleria.tarun.ui.BookFragment;

import java.lang.reflect.Field;

class NoteOverflowListener implements View.OnClickListener {
    final Note note;
    /**
     * Position in the adapter's list at bind time; the remove action uses it to drop the matching
     * entry.
     */
    final int position;
    final NotesAdapter.NoteViewHolder holder;
    final NotesAdapter notesAdapter;
    NoteOverflowListener(NotesAdapter notesAdapter, Note note, int position, NotesAdapter.NoteViewHolder holder) {
        this.notesAdapter = notesAdapter;
        this.note = note;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //creating a popup menu
        PopupMenu popup = new PopupMenu(NotesAdapter.context, holder.overflowMenu, Gravity.RIGHT);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.menu_note_overflow, popup.getMenu());
        // force the popup to show the menu item icons
        try {
            // Reads PopupMenu's private mPopup field by reflection to switch on icon display. If
            // the field cannot be found or read, the exception is printed and the menu is shown
            // without icons.
            Field mFieldPopup = popup.getClass().getDeclaredField("mPopup");
            mFieldPopup.setAccessible(true);
            MenuPopupHelper mPopup = (MenuPopupHelper) mFieldPopup.get(popup);
            mPopup.setForceShowIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //adding click listener
        popup.setOnMenuItemClickListener(new OverflowMenuHandler());
        //displaying the popup
        popup.show();
    }

    //class to perform action on clicking menu sub-items
    class OverflowMenuHandler implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The note content is copied into a buffer up front, and only the copy and share
            // actions use it.
            StringBuilder buf = new StringBuilder();
            buf.append(note.getContent());
            switch (item.getItemId()) {
                case R.id.action_note_remove:
                    NoteDatabaseHelper noteStore = new NoteDatabaseHelper(NotesAdapter.context);
                    // The list entry is removed and the whole list rebound only if the database
                    // delete succeeds, and either way the click counts as handled.
                    // notifyDataSetChanged rebinds every row, so each row gets a new listener with
                    // its current position.
                    if (noteStore.deleteNote(note.getId())) {
                        Toast.makeText(NotesAdapter.context, " নোট রিমুভ করা হয়েছে", Toast.LENGTH_SHORT).show();
                        notesAdapter.notes.remove(position);
                        notesAdapter.notifyDataSetChanged();
                    }
                    return true;
                case R.id.action_copy:
                    ClipboardManager clipboard = (ClipboardManager) NotesAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The stored content string is placed on the clipboard as plain text under the
                    // label "Intent".
                    ClipData clip = ClipData.newPlainText("Intent", buf);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(NotesAdapter.context, "পৃষ্ঠাটি কপি হয়েছে", Toast.LENGTH_SHORT).show();
                    return true;

                case R.id.action_goto_book:
                    // Replaces the main content frame with the book screen at the note's category,
                    // book, chapter and page, added to the back stack so that Back returns to the
                    // note list.
                    FragmentTransaction ft1 = ((androidx.fragment.app.FragmentActivity) NotesAdapter.context).getSupportFragmentManager().beginTransaction();
                    ft1.replace(R.id.content_frame, BookFragment.newInstance(note.getCategory(), note.getBook(), note.getChapter(), note.getPage(),false), "blank");
                    ft1.addToBackStack("BookFragment");
                    ft1.commit();
                    return true;
                case R.id.action_edit:
                    FragmentTransaction ft2 = ((androidx.fragment.app.FragmentActivity) NotesAdapter.context).getSupportFragmentManager().beginTransaction();
                    // Opens the edit screen for this note, also added to the back stack.
                    ft2.replace(R.id.content_frame, NoteEditFragment.newInstance(note.getId()), "blank");
                    ft2.addToBackStack("NoteEditFragment");
                    ft2.commit();
                    return true;
                case R.id.action_share:
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, buf.toString());
                    shareIntent.setType("text/plain");
                    NotesAdapter.context.startActivity(shareIntent);
                    return true;
                default:
            }
            // Unknown items fall through to here and are reported as not handled.
            return false;
        }
    }
}
