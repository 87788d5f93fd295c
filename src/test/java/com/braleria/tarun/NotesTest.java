/*
 * Exercises notes through the UI. A note is added while reading book 2's second chapter, then
 * copied, shared, followed back to its place, edited and removed from the notes list. A second
 * test keeps and then discards an unsaved draft. Results are checked against NoteDatabaseHelper's
 * stored notes as well as the screens, and openNotes waits for the list to load before any row is
 * touched.
 */
package com.braleria.tarun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braleria.tarun.database.NoteDatabaseHelper;
import com.braleria.tarun.db.model.Note;
import com.braleria.tarun.notes.NoteAddFragment;
import com.braleria.tarun.notes.NoteEditFragment;
import com.braleria.tarun.notes.NoteSearchResultFragment;
import com.braleria.tarun.ui.BookFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void aNoteIsSavedForThePlaceReadAndListedWithItsMenu() {
        MainActivity main = App.start();
        // Opening a chapter first gives the new note a place to record.
        App.openChapter(main, 1, 1);

        shadowOf(main).clickMenuItem(R.id.action_note_add);
        assertTrue(App.shown(main) instanceof NoteAddFragment);
        type(main, "Title", "Some words");
        App.shown(main).getView().findViewById(R.id.save).performClick();
        Note note = notes(main).get(0);
        assertEquals("Title", note.getTitle());
        // The place stored is category 0, book 1, chapter 1 and page 0, the first page of that
        // chapter.
        assertEquals(0, note.getCategory());
        assertEquals(1, note.getBook());
        assertEquals(1, note.getChapter());
        assertEquals(0, note.getPage());

        RecyclerView list = openNotes(main);
        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        // Copy puts the note's content, not its title, on the clipboard.
        App.pickMenuItem(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Some words", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Some words", share.getStringExtra(Intent.EXTRA_TEXT));

        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_goto_book);
        BookFragment book = (BookFragment) App.shown(main);
        assertEquals(1, ((ViewPager) book.getView().findViewById(R.id.book_view_pager)).getCurrentItem());
        assertEquals("কুরআন ও অন্যান্য কিতাবের মধ্যে পার্থক্য", main.getSupportActionBar().getTitle().toString());
        main.onBackPressed();

        list = openNotes(main);
        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_edit);
        assertTrue(App.shown(main) instanceof NoteEditFragment);
        // The editor opens filled with the saved title.
        assertEquals("Title", ((EditText) App.shown(main).getView().findViewById(R.id.editText)).getText().toString());
        type(main, "New title", "Other words");
        App.shown(main).getView().findViewById(R.id.save).performClick();
        // Index 0 now shows the new title and content, so saving updated the existing note.
        note = notes(main).get(0);
        assertEquals("New title", note.getTitle());
        assertEquals("Other words", note.getContent());
        App.shown(main).getView().findViewById(R.id.close).performClick();

        list = openNotes(main);
        App.row(list, 0).findViewById(R.id.overflow_menu).performClick();
        App.pickMenuItem(R.id.action_note_remove);
        // Removal empties both the database and the list the menu was opened from.
        assertTrue(notes(main).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aDraftIsKeptWhenPausedAndCloseDiscardsIt() {
        MainActivity main = App.start();
        shadowOf(main).clickMenuItem(R.id.action_note_add);
        // The draft is typed but never saved.
        type(main, "Draft", "Half written");
        // Navigating to the notes list pauses the add screen, which keeps the draft.
        openNotes(main);

        // A relaunch clears the static fields reset by freshProcess, so the restored draft must
        // outlive them.
        main = App.start();
        shadowOf(main).clickMenuItem(R.id.action_note_add);
        assertEquals("Draft", text(main, R.id.editText));
        assertEquals("Half written", text(main, R.id.editText3));
        App.shown(main).getView().findViewById(R.id.close).performClick();
        // Close discarded the draft rather than saving it as a note.
        assertTrue(notes(main).isEmpty());

        shadowOf(main).clickMenuItem(R.id.action_note_add);
        // Reopening the add screen now starts empty.
        assertEquals("", text(main, R.id.editText3));
    }

    /**
     * The title goes in editText and the content in editText3, on both the add and edit screens.
     */
    private static void type(MainActivity main, String title, String content) {
        ((EditText) App.shown(main).getView().findViewById(R.id.editText)).setText(title);
        ((EditText) App.shown(main).getView().findViewById(R.id.editText3)).setText(content);
    }

    private static String text(MainActivity main, int id) {
        return ((EditText) App.shown(main).getView().findViewById(id)).getText().toString();
    }

    /**
     * Reads every stored note from the helper's shared instance; App.freshProcess resets that
     * instance at each launch.
     */
    private static List<Note> notes(MainActivity main) {
        return NoteDatabaseHelper.getInstance(main).getAllNotes();
    }

    /**
     * Loading is asynchronous, so it waits until either a row appears or the title for an empty
     * list is shown.
     */
    private static RecyclerView openNotes(MainActivity main) {
        main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.notes));
        assertTrue(App.shown(main) instanceof NoteSearchResultFragment);
        RecyclerView list = App.shown(main).getView().findViewById(R.id.notes_recycler_view);
        App.waitFor(() -> list.getAdapter().getItemCount() > 0
                || main.getSupportActionBar().getTitle().toString().equals("কোন নোট নেই"));
        return list;
    }
}
