/*
 * RecyclerView adapter that shows one row per HomeTransaction in the transactions list.
 * onCreateViewHolder inflates the row layout and keeps the parent's Context, which
 * onBindViewHolder needs for currency formatting. Binding fills date, logo, amount and currency,
 * and hides the container of unselected items. The list is held by reference, and the no-argument
 * constructor leaves it null, so a list must be assigned before getItemCount is called.
 */
package app.payments2;

import androidx.annotation.NonNull;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.CurrencyFormatter;
import app.util2.DateUtil;

import com.bridenix.R;
import com.bridenix.ui.HomeTransaction;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {

    /**
     * Captured in onCreateViewHolder, which RecyclerView always calls before binding a new holder,
     * so it is set by the time a row is bound.
     */
    public Context context;
    public List<HomeTransaction> transactions;

    /**
     * Looks up the row's child views once per inflated row, so recycled rows skip findViewById.
     */
    public static class TransactionViewHolder extends RecyclerView.ViewHolder {

        public View container;
        public TextView descriptionView;
        public ImageView logoView;
        public AmountTextView amountView;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.transaction_container);
            // Despite its name, this view shows the formatted transaction date.
            descriptionView = itemView.findViewById(R.id.transaction_date);
            logoView = itemView.findViewById(R.id.transaction_logo);
            amountView = itemView.findViewById(R.id.transaction_amount);
        }
    }

    public TransactionAdapter() {
    }

    public TransactionAdapter(List<HomeTransaction> input) {
        transactions = input;
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        HomeTransaction transaction = transactions.get(position);
        // Visibility is set both ways because holders are recycled: a row reused from a selected
        // item must be hidden again.
        holder.container.setVisibility(transaction.isSelected() ? View.VISIBLE : View.GONE);
        holder.descriptionView.setText(DateUtil.formatDayMonth(transaction.getDate()));
        // The logo URI is parsed from the beneficiary's code.
        holder.logoView.setImageURI(Uri.parse(transaction.getBeneficiary().getCode()));
        holder.amountView.setAmount(transaction.getAmount());
        holder.amountView.setCurrency(CurrencyFormatter.format(context, transaction.getCurrency()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @NonNull
    @Override
    public TransactionAdapter.TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent still
        // supplies layout params.
        return new TransactionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_transaction, parent, false));
    }
}
