/*
 * Lets the user change the title and content of one stored note, chosen by an id passed through
 * newInstance, while keeping an unsaved draft in NotePreferences. onCreate reads the id, gets the
 * shared note store, wipes any earlier draft and sets the mode flag. onCreateView loads the note
 * and fills the fields from the draft when the draft has content, otherwise from the note itself.
 * Saving updates that row, and closing clears the draft, resets the mode flag and pops the back
 * stack. onPause stores the note id with the draft text unless close ran first.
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
import com.braleria.tarun.db.model.Note;
import com.braleria.tarun.prefs.PreferenceHelper;
import com.braleria.tarun.ui.BaseFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fragment for editing a stored note.
 * Use the {@link NoteEditFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NoteEditFragment extends BaseFragment {

    private NoteDatabaseHelper noteStore;
    private Note note;
    /**
     * Id taken from the arguments; when it is -1, onCreateView falls back to the id last saved by
     * onPause.
     */
    private int noteId;

    private EditText titleEdit;
    private EditText contentEdit;

    private androidx.fragment.app.FragmentActivity activity;

    private FragmentManager fragmentManager;

    private boolean cleared;

    public NoteEditFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the id under the key "param1", which onCreate reads back.
     */
    public static NoteEditFragment newInstance(int noteId) {
        NoteEditFragment fragment = new NoteEditFragment();
        Bundle args = new Bundle();
        args.putInt("param1", noteId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the loaded note's id and the given title and description are passed to updateNote, and
     * the toast appears only when it reports success.
     */
    private void saveNote(String title, String date, int category, int book,
                         int chapter, int page, String description){

        if(noteStore.updateNote(note.getId(), title , description) ) {
            Toast.makeText(activity, " নোটটি সেইভ হয়েছে ", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("ReaderApp","onActivityCreated() of NoteEditFragment");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ReaderApp","onCreate in NotEditFragment");
        activity = getActivity();

        // newInstance always supplies arguments, so this branch runs for fragments made through
        // it.
        if (getArguments() != null) {
            noteStore = NoteDatabaseHelper.getInstance(activity);
            noteId = getArguments().getInt("param1");
        }
        // Each new instance starts by wiping any earlier draft. A draft restored in onCreateView
        // is therefore one saved by this instance's own onPause, for example after its view was
        // torn down on the back stack and rebuilt.
        NotePreferences.clearRecent(activity);
        NotePreferences.setMode(activity,true);
        fragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("ReaderApp","onCreateView in NotEditFragment");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_note_add, container, false);

        // The same layout as the add screen is used, with the same ids for the two fields and the
        // two buttons.
        titleEdit = rootView.findViewById(R.id.editText);
        contentEdit = rootView.findViewById(R.id.editText3);
        Button saveButton = rootView.findViewById(R.id.save);
        Button closeButton = rootView.findViewById(R.id.close);

        if(noteId == -1)
            noteId = NotePreferences.getId(activity);

        // note must be loaded here because saveNote and onPause both read its id.
        note = noteStore.getNote(noteId);

        // A draft with non-empty content takes precedence over the stored note; otherwise the
        // fields show the note as it is in the database.
        if(!NotePreferences.getContent(activity).isEmpty()) {
            titleEdit.setText(NotePreferences.getTitle(activity));
            contentEdit.setText(NotePreferences.getContent(activity));
        } else {
            titleEdit.setText(note.getTitle());
            contentEdit.setText(note.getContent());
        }

        final int category = PreferenceHelper.getIntPreference(activity,
                "categoryLastVisited");
        final int book = PreferenceHelper.getIntPreference(activity,
                "bookLastVisited");
        final int chapter = PreferenceHelper.getIntPreference(activity,
                "chapterLastVisited");
        final int page = PreferenceHelper.getIntPreference(activity
                , "pageLastVisited");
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
                // The draft is cleared and cleared is set before popping, since the immediate pop
                // can call onPause, which would otherwise store the draft again. The mode flag set
                // in onCreate is reset here.
                NotePreferences.clearRecent(activity);
                cleared = true;
                NotePreferences.setMode(activity,false);
                fragmentManager.popBackStackImmediate();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        Log.d("ReaderApp","onDestroy() of NoteEditFragment");
            super.onDestroy();
    }

    @Override
    public String getTitle() {
        return "NoteEditFragment";
    }


    @Override
    public void onPause() {
        Log.d("ReaderApp","onPause() of NoteEditFragment");
        if(!cleared) {
            Log.d("ReaderApp","Saving note data");
            // The id is stored with the text so that a later view whose noteId is -1 can find the
            // same note.
            NotePreferences.setId(activity, note.getId());
            NotePreferences.setTitle(activity,titleEdit.getText().toString());
            NotePreferences.setContent(activity,contentEdit.getText().toString());
        }
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when a back-stack entry was popped.
        if (fragmentManager.popBackStackImmediate() ) {
            return true;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Log.d("ReaderApp","onSaveInstanceState() of NoteEditFragment");
        super.onSaveInstanceState(bundle);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setActionBarTitle(" এডিট নোট ");
    }
}
