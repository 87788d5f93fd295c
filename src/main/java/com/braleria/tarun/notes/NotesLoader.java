/*
 * Loads all notes on a background thread for NoteSearchResultFragment, opening a new
 * NoteDatabaseHelper on each load and returning its getAllNotes list.
 */
package com.braleria.tarun.notes;

import android.content.Context;

import com.braleria.tarun.database.NoteDatabaseHelper;
import com.braleria.tarun.db.model.Note;

import java.util.List;

public class NotesLoader extends androidx.loader.content.AsyncTaskLoader {

    Context context;

    public NotesLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public List<Note> loadInBackground() {
        NoteDatabaseHelper noteStore = new NoteDatabaseHelper(context);
        return noteStore.getAllNotes();
    }
}
