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

/**
 * Shows the list of all notes, loaded through a NotesLoader.
 */
public class SearchResultFragment extends BaseFragment implements b.l.a.a_2.a_3 {

    private NotesAdapter adapter;
    List<Note> notes;
    b.i.a.e activity;
    private ProgressBar progressBar;

    public SearchResultFragment() {
    }

    public static SearchResultFragment newInstance() {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        fragment.b1(args);
        return fragment;
    }

    @Override
    public void U(Bundle savedInstanceState) {
        super.U(savedInstanceState);
        // Loader id 1; the fragment itself receives the create, finish and reset callbacks.
        x().c(1, null, this).h();
    }

    @Override
    public void a0(Bundle savedInstanceState) {
        super.a0(savedInstanceState);
        activity = j();
    }

    /**
     * The adapter and progress bar are created in onViewCreated, which must have run before
     * results arrive.
     */
    @Override
    public void b(b.l.b.b_2 objectLoader, Object data) {
        Log.d("ReaderApp", "onLoadFinished.....");

        // The list is handed to the adapter as-is, so later in-place removals change this same
        // list.
        notes = (List<Note>) data;
        if (notes.isEmpty()) {
            ((MainActivity) j()).setActionBarTitle("কোন নোট নেই");
        }
        adapter.setNotes(notes);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void c(b.l.b.b_2 arg0) {
        // On reset the adapter gets a fresh empty list so it no longer references the loader's
        // data.
        adapter.setNotes(new ArrayList<Note>());
        adapter.notifyDataSetChanged();

    }

    @Override
    public b.l.b.b_2<Object> e(int arg0, Bundle arg1) {
        // The spinner shows until onLoadFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
        return new NotesLoader(j());
    }

    @Override
    public View e0(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("ReaderApp", " SearchResultFragment.onCreateView()");
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_notes, container, false);
        return rootView;
    }

    @Override
    public String getTitle() {
        return "SearchResultFragment";
    }

    @Override
    public boolean onBackPressed() {
        // Always pops the back stack and reports the back press as handled.
        activity.n().j();
        return true;
    }

    @Override
    public void u0() {
        super.u0();
        ((MainActivity) j()).setActionBarTitle(" নোট সমূহ ");
    }

    @Override
    public void y0(View view, Bundle savedInstanceState) {
        Log.d("ReaderApp", " SearchResultFragment.onViewCreated()");
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView rv = view.findViewById(R.id.notes_recycler_view);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(activity));

        // Starts empty; the loaded list replaces it when loading finishes.
        notes = new ArrayList<>();
        adapter = new NotesAdapter(activity, notes);
        rv.setAdapter(adapter);
        super.y0(view, savedInstanceState);
    }

}
