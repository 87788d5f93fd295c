/*
 * Binds each stored note to a list row that shows a numbered round badge, the title, the note's
 * content rendered as HTML and an overflow menu. The context passed to the constructor is kept in
 * a static field that NoteOverflowListener and NoteViewHolder read, so the most recently
 * constructed adapter decides it for all of them. Each bind creates a fresh NoteOverflowListener
 * carrying the note, its position and this adapter, so the menu can remove the row from notes.
 */
package com.braleria.tarun.notes;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.database.CategoryCache;
import com.braleria.tarun.db.model.Note;
import com.braleria.tarun.prefs.BengaliDigits;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    /**
     * Static, and overwritten by each constructor call; it must be a FragmentActivity for the
     * overflow menu's navigation actions.
     */
    static Context context;
    private View.OnClickListener itemClickListener;
    /**
     * Package-visible so that NoteOverflowListener can remove entries; setNotes replaces the
     * reference rather than copying the list.
     */
    List<Note> notes;

    public NotesAdapter(Context context, List<Note> notes) {
        NotesAdapter.context = context;
        this.notes = notes;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onBindViewHolder(final NoteViewHolder personViewHolder, int i) {
        // Badges count from 1, so position 0 shows 1 and position 4 shows 5, each passed through
        // BengaliDigits.toBengaliDigits.
        int num = i + 1;
        Log.d("ReaderApp", "binding Note:" + num);
        Note note = notes.get(i);
        // resolve the note's location in the category cache
        CategoryCache.getCategory(note.getCategory())
                .getChapter(note.getBook())
                .getSection(note.getChapter())
                .getBookmark(note.getPage());
        personViewHolder.nameView.setText(note.getTitle());

        String number = String.valueOf(num);
        number = BengaliDigits.toBengaliDigits(number);
        TextDrawable mTextDrawable =
                TextDrawable.builder()
                        .buildRound(number, context.getResources().getColor(R.color.colorAccent));
        personViewHolder.photo.setImageDrawable(mTextDrawable);

        NoteOverflowListener listener = new NoteOverflowListener(this, note, i, personViewHolder);
        personViewHolder.overflowMenu.setOnClickListener(listener);

        // Content is loaded as HTML with the app's asset folder as the base URL, so relative
        // references in a note resolve to bundled assets.
        personViewHolder.webView.loadDataWithBaseURL("file:///android_asset/", note.getContent(), "text/html", "UTF-8", null);
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notes, viewGroup, false);
        NoteViewHolder viewHolder = new NoteViewHolder(v);
        // Row taps are forwarded to itemClickListener only when one has been set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view);
                }
            }
        });
        return viewHolder;
    }

    /**
     * Callers must call notifyDataSetChanged afterwards for the list to redraw.
     */
    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public class NoteViewHolder extends RecyclerView.ViewHolder {


        ImageView photo;
        TextView nameView;
        ImageView overflowMenu;
        WebView webView;

        NoteViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
             nameView = itemView.findViewById(R.id.name);
            TextView pageNumberView = itemView.findViewById(R.id.pagenumberView);
            overflowMenu = itemView.findViewById(R.id.overflow_menu);
            webView = itemView.findViewById(R.id.webview);
            // Night mode gives the web view a black background, read through the static context
            // set by the adapter.
            if(PreferenceStore.isNightModeEnabled(context)) {
                webView.setBackgroundColor(Color.BLACK);
            }
            WebSettings settings = webView.getSettings();
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            webView.setVerticalScrollBarEnabled(false);
        }
    }



}
