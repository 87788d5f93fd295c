/*
 * Shows every stored note in a list, loading the notes off the main thread through NotesLoader.
 * onViewCreated builds the RecyclerView with an empty adapter and finds the progress bar, and
 * onActivityCreated then starts the loader. The loader callbacks show the progress bar, then on
 * completion hand the list to the adapter and hide the bar. Both callbacks use views set up in
 * onViewCreated, so the loader must not start before the view exists.
 */
package com.braleria.tarun.notes;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braleria.tarun.MainActivity;
import com.braleria.tarun.R;
import com.braleria.tarun.db.model.Note;
import com.braleria.tarun.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NoteSearchResultFragment extends BaseFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks {

    private NotesAdapter adapter;
    List<Note> notes;
    androidx.fragment.app.FragmentActivity activity;
    private ProgressBar progressBar;

    public NoteSearchResultFragment() {
    }

    public static NoteSearchResultFragment newInstance() {
        NoteSearchResultFragment fragment = new NoteSearchResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses loader 1 if it already exists, and forceLoad makes it run
        // loadInBackground again each time the activity is created.
        getLoaderManager().initLoader(1, null, this).forceLoad();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader objectLoader, Object data) {
        Log.d("ReaderApp", "onLoadFinished.....");

        // The raw callback data is the List<Note> returned by NotesLoader.loadInBackground.
        notes = (List<Note>) data;
        // An empty result replaces the action bar title with a no-notes message.
        if (notes.isEmpty()) {
            ((MainActivity) getActivity()).setActionBarTitle("কোন নোট নেই");
        }
        adapter.setNotes(notes);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader arg0) {
        // Swaps in a fresh empty list so the adapter shows no rows after a reset.
        adapter.setNotes(new ArrayList<Note>());
        adapter.notifyDataSetChanged();

    }

    @Override
    public androidx.loader.content.Loader<Object> onCreateLoader(int arg0, Bundle arg1) {
        progressBar.setVisibility(View.VISIBLE);
        return new NotesLoader(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("ReaderApp", " SearchResultFragment.onCreateView()");
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notes, container, false);
    }

    @Override
    public String getTitle() {
        return "SearchResultFragment";
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the press as handled, whether or not the pop found an entry.
        activity.getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(" নোট সমূহ ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("ReaderApp", " SearchResultFragment.onViewCreated()");
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView rv = view.findViewById(R.id.notes_recycler_view);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter starts empty, and onLoadFinished later gives it the loaded list.
        notes = new ArrayList<>();
        adapter = new NotesAdapter(activity, notes);
        rv.setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
    }

}
