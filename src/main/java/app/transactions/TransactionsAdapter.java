/*
 * Binds a transaction list into three kinds of rows: an empty-state row, a summary header, and a
 * transaction row with icon, title, amount, time and pending status. It relies on the inherited
 * items list and the parent's view types. onCreateViewHolder picks a layout by view type, and
 * onBindViewHolder fills the row according to the holder's class.
 */
package app.transactions;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.PaymentPlanItem;
import app.accounts.TransactionItem;
import ui.cms.ViewInflater;

public class TransactionsAdapter extends app.accounts2.TransactionsAdapter {


    /**
     * Adds time and status views to the inherited icon row.
     */
    public class TransactionViewHolder extends IconRowViewHolder {

        public TextView timeView;
        public TextView statusView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view types 0 and 1 are the empty states, 2 is the summary header
        if (viewType == 0 || viewType == 1) {
            final View view = ViewInflater.inflate2(parent, R.layout.item_no_history, parent, false);
            return new EmptyViewHolder(view);
        } else if (viewType == 2) {
            final View view = ViewInflater.inflate2(parent, R.layout.item_transaction_header, parent, false);
            return new SummaryViewHolder(view);
        } else {
            // Every view type above 2, and any negative value, falls through to here.
            final View view = ViewInflater.inflate2(parent, R.layout.item_transaction, parent, false);
            return new TransactionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty-state holders match neither branch and are left as inflated.
        if (holder instanceof SummaryViewHolder) {
            // A summary row's item must be a TransactionItem, or the cast throws
            // ClassCastException.
            TransactionItem transactionItem = (TransactionItem) items.get(position);
            SummaryViewHolder h = (SummaryViewHolder) holder;
            h.label.setText(transactionItem.getDescription());
            h.amount.setAmount(transactionItem.getAmount());
        } else if (holder instanceof IconRowViewHolder) {
            // Any IconRowViewHolder that reaches here is cast to TransactionViewHolder and its
            // item to PaymentPlanItem, so both must hold for every icon row.
            PaymentPlanItem transactionItem = (PaymentPlanItem) items.get(position);
            TransactionViewHolder h = (TransactionViewHolder) holder;
            h.icon.setImageBitmap(transactionItem.getIcon());
            h.title.setText(transactionItem.getTitle());
            // Pending items get an orange amount and a visible status label. Other items get
            // black, and their status is removed from the layout.
            int color = transactionItem.isPending()
                    ? holder.itemView.getContext().getColor(R.color.orange)
                    : holder.itemView.getContext().getColor(R.color.black);
            h.amount.setTextColor(color);
            h.statusView.setVisibility(transactionItem.isPending() ? View.VISIBLE : View.GONE);
            h.amount.setAmount(transactionItem.getAmount());
            if (transactionItem.isNegative()) {
                // Called only for negative items, after the amount has been set.
                h.amount.refresh();
            }
            h.amount.setCurrency(transactionItem.getCurrency());
            h.timeView.setText(transactionItem.getFormattedDate());
        }
    }
}
