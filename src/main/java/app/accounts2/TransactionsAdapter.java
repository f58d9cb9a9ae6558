/*
 * Abstract RecyclerView adapter over ListItem rows that also answers StickyHeaderDecoration's
 * queries. TransactionItem rows count as headers, and every other row belongs to the nearest
 * earlier header. View types are 0 before any list is set, 1 for the single row shown for an empty
 * list, 2 for TransactionItem rows and 3 for all others. Subclasses must supply view creation and
 * binding. setItems swaps the list and refreshes every row.
 */
package app.accounts2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ListItem;
import app.util2.StickyHeaderDecoration.StickyHeaderAdapter;

import com.bridenix.R;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public abstract class TransactionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    public List<ListItem> items;

    /**
     * Holder for a transaction row with an icon, a title and an amount.
     */
    public class IconRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public AmountTextView amount;


        public IconRowViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.transaction_icon);
            title = itemView.findViewById(R.id.transaction_title);
            amount = itemView.findViewById(R.id.transaction_amount);
        }
    }

    /**
     * Reads the same header_date and header_total ids that bindHeader fills on the sticky header
     * layout.
     */
    public class SummaryViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public AmountTextView amount;

        public SummaryViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.header_date);
            amount = itemView.findViewById(R.id.header_total);
        }
    }

    /**
     * Holds no views of its own; used for rows that bind nothing.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public boolean isHeaderPosition(int itemPosition) {
        // Positions past the end of the list are not headers. This includes row 0 when the list is
        // empty and getItemCount still reports one row.
        if (itemPosition < items.size()) {
            ListItem item = items.get(itemPosition);
            return item instanceof TransactionItem;
        }

        return false;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        return R.layout.item_transaction_header;
    }

    @Override
    public void bindHeader(View header, int headerPosition) {
        // The header's text is the item's description, and its total is the accumulated amount of
        // that day.
        TransactionItem item = (TransactionItem) items.get(headerPosition);
        TextView date = header.findViewById(R.id.header_date);
        date.setText(item.getDescription());

        AmountTextView total = header.findViewById(R.id.header_total);
        total.setAmount(item.getAmount());
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // With rows [H, S, S, H, S], item 2 checks 2, then 1, then 0 and returns 0, while item 4
        // returns 3.
        int headerPosition = itemPosition;

        // Walk back to the nearest header, falling back to the first row
        while (!isHeaderPosition(headerPosition)) {
            headerPosition--;

            if (headerPosition < 0) {
                headerPosition = 0;
                break;
            }
        }

        return headerPosition;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        // An empty list still reports one row, which getItemViewType marks as type 1. A null list
        // reports none.
        if (items.isEmpty()) return 1;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) return 0;
        if (items.isEmpty()) return 1;

        ListItem item = items.get(position);

        if (item instanceof TransactionItem) {
            return 2;
        } else{
            return 3;
        }
    }

}
