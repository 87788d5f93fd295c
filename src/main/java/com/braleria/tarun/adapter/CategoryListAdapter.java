/*
 * Shows a list of Book records as cards from item_category. Each card has the title, an optional
 * description in the user's cached font, and a round badge holding the title's first character.
 * onCreateViewHolder inflates the card and routes its clicks, with the holder's current position,
 * to the listener set through setOnItemClickListener. onBindViewHolder fills every view on each
 * bind, including clearing an absent description, so a recycled card carries nothing over from the
 * item it showed before.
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
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.braleria.tarun.PreferenceStore;
import com.braleria.tarun.R;
import com.braleria.tarun.callbacks.OnItemClickListener;
import com.braleria.tarun.db.model.Book;
import com.braleria.tarun.prefs.CustomTypefaceSpan;

import java.util.List;

public class CategoryListAdapter extends
        RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * The caller's list, used as given. Its size is read on each getItemCount call, and its items
     * are read on each bind.
     */
    List<Book> categories;
    private Context context;

    public CategoryListAdapter(Context context, List<Book> categories) {

        this.categories = categories;
        this.context = context;

    }

    /**
     * Position lookup used by the badge code. It throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    private Book getCategory(int position) {
        return categories.get(position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder personViewHolder, int i) {
        // Fetched on each bind. The one span object styles both the title and the description.
        CustomTypefaceSpan tsf = PreferenceStore.getCachedFont(context);
        SpannableString spannable = new SpannableString(categories.get(i).getTitle());
        spannable.setSpan(tsf, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        personViewHolder.titleView.setText(spannable);

        // A null description empties the view, so a recycled holder shows no text of an earlier
        // item.
        if(categories.get(i).getDescription() != null) {
            spannable = new SpannableString(categories.get(i).getDescription());
            spannable.setSpan(tsf, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            personViewHolder.descriptionView.setText(spannable);
        } else {
            personViewHolder.descriptionView.setText(null);
        }

        // Round letter icon coloured from the category
        String firLetter = String.valueOf(getCategory(i).getTitle().charAt(0));
        // The badge text is the title's first char, so titles must be non-empty for charAt(0).
        // ColorGenerator.MATERIAL picks a palette colour from the Book's hash, so a given Book
        // object keeps the same badge colour across rebinds.
        int color = ColorGenerator.MATERIAL.getColor(getCategory(i));
        TextDrawable drawable = TextDrawable.builder().buildRound(firLetter, color);
        personViewHolder.photoView.setImageDrawable(drawable);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_category, viewGroup, false);

        final CategoryViewHolder holder = new CategoryViewHolder(itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reports the holder's position at tap time, which is -1 if the tap lands while a
                // layout update is pending.
                itemClickListener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        return holder;
    }
    /**
     * Replaces any earlier listener. All cards created so far read this field at click time, so
     * they pick up the new one too.
     */
    public void setOnItemClickListener(OnItemClickListener itemClicklistener) {
        this.itemClickListener = itemClicklistener;
    }

    /**
     * Looks up the title, description and badge views once when the card is inflated, so binds
     * only set their contents.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descriptionView;
        ImageView photoView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            CardView cv = itemView.findViewById(R.id.category_card_view);
            titleView = itemView.findViewById(R.id.name);
            descriptionView = itemView.findViewById(R.id.description);
            photoView = itemView.findViewById(R.id.photo);
        }
    }
}
