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

import b.i.a.i;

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

    /**
     * Fragment for editing a stored note; shares the add layout and the draft storage with
     * NoteAddFragment.
     */
    private NoteDatabaseHelper noteStore;
    private Note note;
    private int noteId;

    private EditText titleEdit;
    private EditText contentEdit;

    private b.i.a.e activity;

    private i fragmentManager;

    private boolean cleared;

    public NoteEditFragment() {
        // Required empty public constructor
    }

    /**
     * The note id travels in the "param1" argument; -1 means reuse the id saved in
     * NotePreferences.
     */
    public static NoteEditFragment newInstance(int noteId) {
        NoteEditFragment fragment = new NoteEditFragment();
        Bundle args = new Bundle();
        args.putInt("param1", noteId);
        fragment.b1(args);
        return fragment;
    }

    /**
     * Only title and content are updated; the date and location arguments are ignored.
     */
    private void saveNote(String title, String date, int category, int book,
                         int chapter, int page, String description){

        if(noteStore.updateNote(note.getId(), title , description) ) {
            Toast.makeText(activity, " নোটটি সেইভ হয়েছে ", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void U(Bundle savedInstanceState) {
        Log.d("ReaderApp","onActivityCreated() of NoteEditFragment");
        super.U(savedInstanceState);
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        Log.d("ReaderApp","onCreate in NotEditFragment");
        activity = j();

        // Without arguments noteStore stays null and noteId stays 0, so the view setup cannot load
        // a note.
        if (o() != null) {
            noteStore = NoteDatabaseHelper.getInstance(activity);
            noteId = o().getInt("param1");
        }
        // Any previous draft is discarded on creation and edit mode is flagged on, so a restored
        // draft can only come from this fragment's own pauses.
        NotePreferences.clearRecent(activity);
        NotePreferences.setMode(activity,true);
        fragmentManager = activity.n();
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("ReaderApp","onCreateView in NotEditFragment");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_note_add, container, false);

        titleEdit = rootView.findViewById(R.id.editText);
        contentEdit = rootView.findViewById(R.id.editText3);
        Button saveButton = rootView.findViewById(R.id.save);
        Button closeButton = rootView.findViewById(R.id.close);

        // Fallback for being recreated after a pause that saved the id.
        if(noteId == -1)
            noteId = NotePreferences.getId(activity);

        // getNote must return a note for this id, since its fields are read below and in onPause.
        note = noteStore.getNote(noteId);

        // An unsaved draft wins over the stored text.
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
                NotePreferences.clearRecent(activity);
                cleared = true;
                // Edit mode is turned off only when the screen is closed explicitly.
                NotePreferences.setMode(activity,false);
                fragmentManager.j();
            }
        });
        return rootView;
    }

    @Override
    public void f0() {
        Log.d("ReaderApp","onDestroy() of NoteEditFragment");
            super.f0();
    }

    @Override
    public String getTitle() {
        return "NoteEditFragment";
    }


    @Override
    public void q0() {
        Log.d("ReaderApp","onPause() of NoteEditFragment");
        if(!cleared) {
            Log.d("ReaderApp","Saving note data");
            // The id is saved with the draft so a -1 argument can resume this same note.
            NotePreferences.setId(activity, note.getId());
            NotePreferences.setTitle(activity,titleEdit.getText().toString());
            NotePreferences.setContent(activity,contentEdit.getText().toString());
        }
        super.q0();
    }

    @Override
    public boolean onBackPressed() {
        if (fragmentManager.j() ) {
            return true;
        }
        return false;
    }

    @Override
    public void v0(Bundle bundle) {
        Log.d("ReaderApp","onSaveInstanceState() of NoteEditFragment");
        super.v0(bundle);
    }


    @Override
    public void y0(View view, Bundle savedInstanceState) {
        super.y0(view, savedInstanceState);
        ((MainActivity) j()).setActionBarTitle(" এডিট নোট ");
    }
}
