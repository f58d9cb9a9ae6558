/*
 * RecyclerView adapter that renders a list of HomeTransaction rows. onCreateViewHolder inflates
 * the row and captures the Context that onBindViewHolder later uses for strings and colors. Each
 * bind fills the date, category icon and name, beneficiary, amount and currency, and a time or
 * pending label, coloring them by status and type. setEmptyView shows a placeholder when the list
 * is empty at the time it is set.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.util.CategoriesUtil;

import colors.ColorUtils;

import app.util2.CurrencyFormatter;
import app.util2.DateUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

public class TransactionsDetailsAdapter extends RecyclerView.Adapter<TransactionsDetailsAdapter.TransactionHolder> {

    public List<HomeTransaction> transactions;
    public Context context;
    public View emptyView;

    public TransactionsDetailsAdapter(List<HomeTransaction> transactions) {
        this.transactions = transactions;
    }

    @NonNull
    @Override
    public TransactionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder needs it and always runs after at least one holder
        // is created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemTransactionDetails, parent, false);
        return new TransactionHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionHolder holder, int position) {
        HomeTransaction transaction = transactions.get(position);
        // The day header shows only for transactions marked selected.
        holder.day.setVisibility(transaction.isSelected() ? View.VISIBLE : View.GONE);
        // The day uses English digits and the month the default locale, for example "05" + " Mar"
        // = "05 Mar". Any timestamp from today is replaced with the today string.
        String dateText = new SimpleDateFormat("dd", Locale.ENGLISH).format(transaction.getDate()) +
                new SimpleDateFormat(" MMM", Locale.getDefault()).format(transaction.getDate());
        dateText = DateUtils.isToday(transaction.getDate().getTime())?context.getString(R.string.today):dateText;
        holder.date.setText(dateText);
        // Category name and icon are both looked up from the description; the beneficiary's name
        // is shown as the description.
        holder.category.setText(CategoriesUtil.getCategory(transaction.getDescription()).getName());
        holder.icon.setImageBitmap(CategoriesUtil.getBitmap(transaction.getDescription()));
        holder.description.setText(transaction.getBeneficiary().getName());
        holder.amount.setAmount(transaction.getAmount());
        holder.amount.setCurrency(CurrencyFormatter.format(context, transaction.getCurrency()));
        // Pending takes precedence over type: a pending credit is colored as pending, and every
        // other non-credit is colored as debit.
        if (transaction.getStatus() == Transaction.Status.PENDING){
            holder.amount.setTextColor(context.getColor(R.color.pending));
        } else if (transaction.getType() == Transaction.Type.CREDIT){
            holder.amount.setTextColor(context.getColor(R.color.credit));
        } else {
            holder.amount.setTextColor(context.getColor(R.color.debit));
        }
        if (transaction.getStatus() == Transaction.Status.PENDING){
            holder.time.setText(context.getString(R.string.pending));
            holder.time.setTextColor(ColorUtils.getColor(context, R.color.pending));
        } else {
            // Settled rows show the formatted time with " UTC" appended; pending rows show the
            // pending label instead.
            holder.time.setText(DateUtil.formatTime(transaction.getDate()) + " UTC");
            holder.time.setTextColor(ColorUtils.getColor(context, R.color.timeText));
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    public static class TransactionHolder extends RecyclerView.ViewHolder {
        @BindView(2836)
        public View day;
        @BindView(3510)
        public TextView date;
        @BindView(2955)
        public ImageView icon;
        @BindView(3512)
        public TextView description;
        @BindView(3504)
        public TextView category;
        @BindView(3486)
        public AmountTextView amount;
        @BindView(3579)
        public TextView time;

        public TransactionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only makes the view visible when the list is non-null and empty at call time. Hiding it, or
     * updating it after data changes, is left to the caller.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (transactions!=null && transactions.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
