/*
 * RecyclerView adapter that shows a list of transactions, each row giving date, status, payee,
 * amount and time. onCreateViewHolder inflates one row layout and stores the parent's context.
 * onBindViewHolder uses that context to resolve strings and currency labels. The view holder looks
 * up the row views once, so binding only sets values. A row's container is visible only when its
 * transaction is selected.
 */
package app.beneficiary7;

import androidx.annotation.NonNull;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.ui.HomeTransaction;

import java.util.List;

import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

import app.util2.BeneficiaryImages;
import app.util2.CurrencyFormatter;
import app.util2.DateUtil;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    /**
     * The no-argument constructor leaves this unset, so a list must be assigned before
     * getItemCount or onBindViewHolder runs.
     */
    public List<HomeTransaction> items;
    public Context context;

    public TransactionListAdapter() {
    }

    public TransactionListAdapter(List<HomeTransaction> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which only runs on holders this method has already created,
        // so the context is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.TRANSACTION_ITEM, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        HomeTransaction transaction = items.get(position);

        // Hides the whole container for unselected transactions; the rest of the row is still
        // bound.
        holder.container.setVisibility(transaction.isSelected() ? View.VISIBLE : View.GONE);

        String date = DateUtil.formatDayMonth(transaction.getDate());
        holder.dateText.setText(date);

        // Settled transactions show their id and the settled label, for example "T42 - " plus the
        // label, while any other status shows only the pending label.
        String status_settled = transaction.getStatus() == Transaction.Status.SETTLED
                                ? transaction.getTransactionId() + " - " + context.getString(R.string.STATUS_SETTLED_LABEL)
                                : context.getString(R.string.STATUS_PENDING_LABEL);
        holder.statusText.setText(status_settled);
        // A beneficiary code selects the avatar image parsed from it as a URI. Without one, the
        // initials text shows instead, so exactly one of the two is visible.
        holder.avatarImage.setVisibility(transaction.getBeneficiary().getCode() != null ? View.VISIBLE : View.GONE);
        holder.subtitleText.setVisibility(transaction.getBeneficiary().getCode() != null ? View.GONE : View.VISIBLE);
        if (transaction.getBeneficiary().getCode() != null) {
            holder.avatarImage.setImageURI(Uri.parse(transaction.getBeneficiary().getCode()));
        }
        // The initials are set even when hidden, so a reused holder has no stale text.
        holder.subtitleText.setText(BeneficiaryImages.getInitials(transaction.getBeneficiary()));
        holder.nameText.setText(transaction.getBeneficiary().getName());

        // The amount is negated for display, so a stored 50 is shown as -50.
        holder.amountView.setAmount(-transaction.getAmount());
        holder.amountView.setCurrency(CurrencyFormatter.format(context, transaction.getCurrency()));

        String time = DateUtil.formatTime(transaction.getDate());
        holder.timeText.setText(time);
    }

    public void onItemClicked(View view) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TransactionViewHolder extends RecyclerView.ViewHolder {


        public View container;
        public TextView dateText;
        public TextView statusText;
        public ImageView avatarImage;
        public TextView subtitleText;
        public TextView nameText;
        public AmountTextView amountView;
        public TextView timeText;

        public TransactionViewHolder(View itemView) {
            // Looks up every child view once here so that binding does no findViewById calls.
            super(itemView);

            container = itemView.findViewById(R.id.CONTAINER);
            dateText = itemView.findViewById(R.id.DATE_TEXT);
            subtitleText = itemView.findViewById(R.id.SUBTITLE_TEXT);
            avatarImage = itemView.findViewById(R.id.AVATAR);
            nameText = itemView.findViewById(R.id.NAME_TEXT);
            statusText = itemView.findViewById(R.id.STATUS_TEXT);
            amountView = itemView.findViewById(R.id.AMOUNT);
            timeText = itemView.findViewById(R.id.TIME_TEXT);
        }
    }
}
