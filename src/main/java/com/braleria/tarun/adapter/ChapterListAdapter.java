/*
 * Lists the Section records of a chapter as cards from item_chapterlist. Each card has its title
 * in the user's cached font and a round badge on the accent colour. The badge shows the card's
 * 1-based position written in Bengali digits. Clicks go, with the holder's current position, to
 * the listener set through setOnItemClickListener, which must be set before a tap.
 */
package com.braleria.tarun.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.db.model.Section;
import com.braleria.tarun.prefs.BengaliDigits;
import com.braleria.tarun.prefs.CustomTypefaceSpan;

import java.util.List;

public class ChapterListAdapter extends
        RecyclerView.Adapter<ChapterListAdapter.ChapterViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * The caller's list, kept by reference. Its size drives getItemCount on every call.
     */
    List<Section> chapters;
    private Context context;

    public ChapterListAdapter(Context context, List<Section> chapters) {

        this.chapters = chapters;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder personViewHolder, int i) {
        // The cached font span is read on each bind, so a font change in preferences shows up on
        // the next rebind.
        CustomTypefaceSpan tsf = PreferenceStore.getCachedFont(context);

        SpannableString spannable = new SpannableString(chapters.get(i).getTitle());
        spannable.setSpan(tsf, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        personViewHolder.titleView.setText(spannable);

        // Round icon showing the chapter number in Bengali digits
        String firLetter = BengaliDigits.toBengaliDigits(String.valueOf((i + 1)));
        // The number comes from the list position, not from any Section field. Position 0 shows 1
        // and position 9 shows 10, each converted to Bengali digits. Reordering the list therefore
        // renumbers the badges. The badge colour is the same colorAccent for every row.
        TextDrawable drawable = TextDrawable.builder().buildRound(firLetter, context.getResources().getColor(R.color.colorAccent));
        personViewHolder.photoView.setImageDrawable(drawable);
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_chapterlist, viewGroup, false);

        final ChapterViewHolder holder = new ChapterViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the holder's position at tap time, which is -1 (NO_POSITION) if a layout
                // update is pending.
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        return holder;
    }
    public void setOnItemClickListener(OnItemClickListener itemClicklistener) {
        this.itemClickListener = itemClicklistener;
    }

    /**
     * Keeps only the title and badge views. The badge lives under the chapter_photo id in this
     * layout.
     */
    public static class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView photoView;

        ChapterViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.chapter_card_view);
            titleView = itemView.findViewById(R.id.name);
            TextView descriptionView = itemView.findViewById(R.id.description);
            photoView = itemView.findViewById(R.id.chapter_photo);
        }
    }
}
