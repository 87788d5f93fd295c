/*
 * Lets the user write a new note tied to the last reading location stored in preferences, and
 * keeps an unfinished draft across pauses. onCreate gets the activity, its fragment manager and
 * the shared note store. onCreateView restores any draft from NotePreferences, reads the four
 * last-visited location indices and a timestamp, and wires the save and close buttons. Saving
 * inserts a row through saveNote, while closing wipes the draft and pops the back stack. onPause
 * writes the current text back to NotePreferences unless the close button has set cleared first.
 */
package com.braleria.tarun.notes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.database.NoteDatabaseHelper;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fragment for adding a note to the last visited page.
 * Unsaved title and content are kept in {@link NotePreferences}.
 */
public class NoteAddFragment extends BaseFragment {

    private NoteDatabaseHelper noteStore;

    private EditText titleEdit;
    private EditText contentEdit;

    private androidx.fragment.app.FragmentActivity activity;

    private FragmentManager fragmentManager;

    /**
     * Set by the close button so that the onPause which follows does not store the text that was
     * just discarded; it is reset to false each time the view is built.
     */
    private boolean cleared;

    public NoteAddFragment() {
        // Required empty public constructor
    }

    /**
     * Inserts a new row each time it runs, so repeated clicks on save create separate notes. Any
     * location index equal to -1 is stored as 0; for example category -1, book 3, chapter -1, page
     * 12 becomes 0, 3, 0, 12. The toast appears only when insertNote reports success.
     */
    private void saveNote(String title, String date, int category, int book
            ,int chapter, int page, String description){
        if(category == -1)
            category = 0;
        if(book == -1)
            book = 0;
        if(chapter == -1)
            chapter = 0;
        if(page == -1)
            page = 0;

        if(noteStore.insertNote(title, date, category, book, chapter, page, description) ) {
            Toast.makeText(activity, " নোটটি অ্যাড হয়েছে ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        noteStore = NoteDatabaseHelper.getInstance(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("ReaderApp","onCreateView in NotAddFragment");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_note_add, container, false);

        titleEdit = rootView.findViewById(R.id.editText);
        contentEdit = rootView.findViewById(R.id.editText3);
        Button saveButton = rootView.findViewById(R.id.save);
        Button closeButton = rootView.findViewById(R.id.close);

        // The draft is restored only when its content is non-empty, so a saved title with empty
        // content is not shown.
        if(!NotePreferences.getContent(activity).isEmpty()) {
            titleEdit.setText(NotePreferences.getTitle(activity));
            contentEdit.setText(NotePreferences.getContent(activity));
        }

        final int category = PreferenceHelper.getIntPreference(activity,
                "categoryLastVisited");
        final int book = PreferenceHelper.getIntPreference(activity,
                "bookLastVisited");
        final int chapter = PreferenceHelper.getIntPreference(activity,
                "chapterLastVisited");
        final int page = PreferenceHelper.getIntPreference(activity
                , "pageLastVisited");
        // The timestamp is taken once when the view is built, so every save from this view carries
        // that same time rather than the moment of the click.
        @SuppressLint("SimpleDateFormat") final String date = new SimpleDateFormat("dd/MM/yyyy  HH:mm").
                format(Calendar.getInstance().getTime());
        cleared = false;

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNote(titleEdit.getText().toString(), date, category, book, chapter, page, contentEdit.getText().toString() );

            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("ReaderApp","clearing recent note.....");
                // The draft is cleared and cleared is set before popping, because
                // popBackStackImmediate runs the transaction at once and can pause this fragment;
                // its onPause would otherwise write the text back.
                NotePreferences.clearRecent(activity);
                cleared = true;
                fragmentManager.popBackStackImmediate();
            }
        });
        return rootView;
    }

    @Override
    public String getTitle() {
        return "NoteAddFragment";
    }


    @Override
    public void onPause() {
        Log.d("ReaderApp","onPause() of NoteAddFragment");
        if(!cleared) {
            Log.d("ReaderApp","Saving note data");
            NotePreferences.setTitle(activity,titleEdit.getText().toString());
            NotePreferences.setContent(activity,contentEdit.getText().toString());
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back press as handled only if there was a back-stack entry to pop.
        if (fragmentManager.popBackStackImmediate() ) {
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setActionBarTitle(" অ্যাড নোট ");
    }
}
