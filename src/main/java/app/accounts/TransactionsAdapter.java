/*
 * Creates and fills the transaction list rows: onCreateViewHolder picks a layout by view type, and
 * onBindViewHolder fills header holders from a TransactionItem and transaction holders from a
 * PaymentPlanItem. items comes from the base adapter. Binding casts each item by holder type, so
 * the view type reported for a position must match the item stored there, or a ClassCastException
 * follows. Badge taps go back to the item.
 */
package app.accounts;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import ui.cms.ViewInflater;


public class TransactionsAdapter extends app.accounts2.TransactionsAdapter {


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every switch branch assigns holder, and default covers all remaining types, so null is
        // never returned.
        RecyclerView.ViewHolder holder = null;
        View v;
        // 0 and 1 show the empty layout, 2 the date header, anything else a transaction row
        switch (viewType) {
            case 0:
            case 1: {
                v = ViewInflater.inflate2(viewGroup, R.layout.layout_empty_credit, viewGroup, false);
                holder = new EmptyViewHolder(v);
                break;
            }
            case 2: {
                v = ViewInflater.inflate2(viewGroup, R.layout.item_transaction_header, viewGroup, false);
                holder = new SummaryViewHolder(v);
                break;
            }
            default: {
                v = ViewInflater.inflate2(viewGroup, R.layout.item_transaction, viewGroup, false);
                holder = new TransactionViewHolder(v);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof SummaryViewHolder) {
            // Cast to this package's TransactionItem, whose getDescription gives the "today" or
            // day-and-month label.
            TransactionItem item = (TransactionItem) items.get(position);
            SummaryViewHolder holder = (SummaryViewHolder) vh;
            holder.label.setText(item.getDescription());
            holder.amount.setAmount(item.getAmount());
        } else if (vh instanceof IconRowViewHolder) {
            PaymentPlanItem item = (PaymentPlanItem) items.get(position);
            TransactionViewHolder holder = (TransactionViewHolder) vh;
            holder.icon.setImageBitmap(item.getIcon());
            holder.title.setText(item.getTitle());
            // Colour and visibility are set for both states, so a recycled holder never keeps the
            // look of its previous row.
            holder.amount.setTextColor(vh.itemView.getContext().getColor(item.isHighlighted() ? R.color.orange : R.color.black));
            holder.statusView.setVisibility(item.isHighlighted() ? View.VISIBLE : View.GONE);
            holder.amount.setAmount(item.getAmount());
            // refresh runs only for animated items, and only after the new amount is set.
            if (item.isAnimated()) {
                holder.amount.refresh();
            }
            holder.amount.setCurrency(item.getCurrency());
            ((TransactionViewHolder) vh).timeView.setText(item.getFormattedDate());
            holder.eppView.setVisibility(item.hasPaymentPlan()? View.VISIBLE: View.GONE);
            holder.eppView.setText(item.getStatusText());
            // A new listener is set on each bind. It captures this item but reads the position
            // only when tapped.
            ViewUtils.setOnClick(holder.eppView, v -> bindPlanClick(item, holder, v));
            ((IconRowViewHolder) vh).itemView.setBackgroundColor(item.getStatusColor());
        }
    }

    private static void bindPlanClick(PaymentPlanItem item, RecyclerView.ViewHolder vh, View v) {
        // The position is read at tap time, so a row that has moved since binding reports its
        // current index. RecyclerView returns NO_POSITION (-1) for a holder that is no longer
        // attached, and that -1 is passed on as is.
        item.onPlanClick(vh.getAdapterPosition());
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter. findViewById returns
     * null if the layout lacks one of these ids, and that fails at bind time.
     */
    public class TransactionViewHolder extends IconRowViewHolder {
        public TextView timeView;
        public TextView statusView;
        public TextView eppView;

        public TransactionViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            statusView = view.findViewById(R.id.tv_status);
            eppView = view.findViewById(R.id.tv_epp);
        }
    }
}
