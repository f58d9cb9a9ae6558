/*
 * Shows a list of CardItem objects as pages inflated from item_card, for the fragment's
 * ViewPager2. setCards replaces the whole list and rebinds every page. Each bind tags the page's
 * root view with the card id, so CardsFragment can later find that card's view by tag and animate
 * it. The card number and holder name are shown only for active cards.
 */
package app.cards;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.CardViewHolder> {

    public Context context;
    /**
     * The adapter owns this list: setCards copies the given items into it rather than keeping the
     * caller's list.
     */
    public List<CardItem> cards;

    public CardsAdapter(Context context) {
        this.context = context;
        cards = new ArrayList<>();
    }

    public void setCards(List<CardItem> cards) {
        // Clearing before addAll makes this a full replace; an empty list leaves the pager with no
        // pages.
        this.cards.clear();
        this.cards.addAll(cards);
        // Every page is rebound, since no per-item change set is computed.
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public CardsAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(context)
            .inflate(R.layout.item_card, parent, false);
        return new CardsAdapter.CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CardsAdapter.CardViewHolder holder, int position) {
        final CardItem cardItem = cards.get(position);
        // Tag the view with the card id
        holder.cardView.setTag(cardItem.getCardId());
        holder.cardImageView.setImageResource(cardItem.getCardImage());
        holder.statusImageView.setImageResource(cardItem.getStatusIcon());

        holder.cardNumberText.setVisibility(cardItem.isActive() ? View.VISIBLE : View.GONE);
        holder.cardNumberText.setText(cardItem.getMaskedNumber());

        holder.holderNameText.setText(cardItem.getTitle());
        holder.holderNameText.setVisibility(cardItem.isActive() ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the space of the expiry area, so pages with and without
        // a label keep the same height.
        holder.expiryDateLayout.setVisibility(cardItem.hasLabel() ? View.VISIBLE : View.INVISIBLE);
        holder.expiryDateText.setText(cardItem.getLabel());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Looks up each child view once per inflated item, so rebinding does not repeat findViewById.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public View cardView;
        public ImageView cardImageView;
        public ImageView statusImageView;
        public TextView cardNumberText;
        public TextView holderNameText;
        public View expiryDateLayout;
        public TextView expiryDateText;


        public CardViewHolder(@NonNull View view) {
            super(view);

            cardView = view;
            cardImageView = view.findViewById(R.id.iv_card);
            statusImageView = view.findViewById(R.id.iv_status);
            cardNumberText = view.findViewById(R.id.tv_card_number);
            holderNameText = view.findViewById(R.id.tv_holder_name);
            expiryDateLayout = view.findViewById(R.id.layout_expiry_date);
            expiryDateText = view.findViewById(R.id.tv_expiry_date);

        }

    }
}
