/*
 * Binds a list of Chapter records to cards from the item_booklist layout. Each card shows the
 * record's title and description in the user's cached font, plus a drawable looked up by the
 * record's label. onCreateViewHolder inflates a card and routes its clicks to the listener given
 * through setOnItemClickListener. onBindViewHolder fills a holder for one position. That listener
 * must be set before any card is tapped, because the click handler calls it directly.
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

import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.db.model.Chapter;
import com.braleria.tarun.prefs.CustomTypefaceSpan;

import java.util.List;

public class BookListAdapter extends
        RecyclerView.Adapter<BookListAdapter.BookViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * Holds the caller's list reference as given. getItemCount reads its size on every call, so
     * the caller's later changes appear once the adapter is notified.
     */
    List<Chapter> books;
    private Context context;


    public BookListAdapter(List<Chapter> chapters, Context context) {
        this.books = chapters;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(BookViewHolder personViewHolder, int i) {
        // The cached font span is fetched on each bind, and the same span object is applied to
        // both the title and the description.
        CustomTypefaceSpan tsf = PreferenceStore.getCachedFont(context);
        SpannableString spannable = new SpannableString(books.get(i).getTitle());
        // The span runs from 0 to the full length, so it styles the whole title. An empty title
        // gives a zero-length span.
        spannable.setSpan(tsf, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        personViewHolder.titleView.setText(spannable);

        spannable = new SpannableString(books.get(i).getDescription());
        spannable.setSpan(tsf, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        personViewHolder.descriptionView.setText(spannable);

        // Resolves the drawable whose resource name equals the label. For example, a label
        // "cover1" maps to the drawable named cover1. getIdentifier returns 0 when no drawable has
        // that name.
        int imageResource = context.getResources().getIdentifier(books.get(i).getLabel(), "drawable" ,
                context.getPackageName());
        personViewHolder.photoView.setImageResource(imageResource);
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_booklist, viewGroup, false);

        final BookViewHolder holder = new BookViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // getAdapterPosition reports the holder's current position, not the one it had
                // when created, so a click after items shift still names the right row. It is -1
                // (NO_POSITION) while a layout update is pending.
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        return holder;
    }
    public void setOnItemClickListener(OnItemClickListener itemClicklistener) {
        this.itemClickListener = itemClicklistener;
    }

    /**
     * Caches the card's child views once per inflated card, so binding does not repeat the
     * findViewById lookups.
     */
    public static class BookViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descriptionView;
        ImageView photoView;

        BookViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.booklist_card_view);
            titleView = itemView.findViewById(R.id.name);
            descriptionView = itemView.findViewById(R.id.description);
            photoView = itemView.findViewById(R.id.photo);
        }
    }
}
