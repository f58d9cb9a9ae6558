/*
 * Shows one pager page per product summary item, with remaining, paid and total amounts, a
 * progress bar and a details button. The list starts empty and setItems replaces it whole and
 * redraws every page. onCreateViewHolder inflates item_product_summary with the constructor's
 * context, and onBindViewHolder copies the item's values into the holder's cached views. The item
 * chooses labels and values for loans versus term deposits, so binding has no branches of its own.
 */
package welledex;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class ProductSummaryAdapter extends RecyclerView.Adapter<ProductSummaryAdapter.ProductSummaryViewHolder> {

    public List<ProductSummaryItem> items;
    public Context context;

    public ProductSummaryAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProductSummaryViewHolder holder, int position) {
        ProductSummaryItem item = items.get(position);
        holder.remainingBalanceLabel.setText(item.getRemainingLabel());
        holder.remainingBalanceView.setAmount(item.getRemainingBalance());
        // setCurrency gets the formatted currency text from getProductName, the same value for all
        // three amounts.
        holder.remainingBalanceView.setCurrency(item.getProductName());
        holder.paidAmountLabel.setText(item.getPaidLabel());
        holder.paidAmountView.setAmount(item.getAmount());
        holder.paidAmountView.setCurrency(item.getProductName());
        holder.totalAmountLabel.setText(item.getTotalLabel());
        holder.totalAmountView.setAmount(item.getTotalAmount());
        holder.totalAmountView.setCurrency(item.getProductName());
        // The item's progress is a truncated int taken from the product.
        holder.progressBar.setProgress(item.getProgress());
        // A fresh listener is set on every bind, so a recycled holder's button targets the item
        // now bound to it.
        ViewUtils.setClickListener(holder.detailsButton, new ProductItemClickListener(item) );

    }

    @NonNull
    @Override
    public ProductSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_summary, parent, false);
        return new ProductSummaryViewHolder(view);
    }

    public void setItems(List<ProductSummaryItem> items) {
        // Stored by reference rather than copied; a null list would make getItemCount throw.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Loan and deposit details both end in the item's onDetailsClick, so which screen opens is
     * decided past the item.
     */
    public static void onLoanDetailsClick(ProductSummaryItem item, View v) {
        item.onDetailsClick();
    }

    public static void onDepositDetailsClick(ProductSummaryItem item, View v) {
        item.onDetailsClick();
    }

    public class ProductSummaryViewHolder extends RecyclerView.ViewHolder {

        public TextView remainingBalanceLabel;
        public AmountTextView remainingBalanceView;
        public TextView paidAmountLabel;
        public AmountTextView paidAmountView;
        public TextView totalAmountLabel;
        public AmountTextView totalAmountView;
        public ProgressBar progressBar;
        public ImageButton detailsButton;

        /**
         * All eight views are looked up once by id here and reused on each rebind.
         */
        public ProductSummaryViewHolder(@NonNull View itemView) {
            super(itemView);

            remainingBalanceLabel = itemView.findViewById(R.id.lbl_remaining_balance);
            remainingBalanceView = itemView.findViewById(R.id.tv_remaining_balance);
            paidAmountLabel = itemView.findViewById(R.id.lbl_paid_amount);
            paidAmountView = itemView.findViewById(R.id.tv_paid_amount);
            totalAmountLabel = itemView.findViewById(R.id.lbl_total_amount);
            totalAmountView = itemView.findViewById(R.id.tv_total_amount);
            progressBar = itemView.findViewById(R.id.loan_progress);
            detailsButton = itemView.findViewById(R.id.btn_loan_details);
        }
    }
}
