/*
 * Supplies the account pages of a RecyclerView-backed pager and binds one AccountSummary per item.
 * setAccounts replaces the adapter's own list and redraws everything. onBindViewHolder then reads
 * the icon, texts, balance and action label from the summary at that position and attaches click
 * listeners that hand taps back to that summary. The static handle methods do the same forwarding
 * for callers that pass a view, which they ignore.
 */
package app.accounts;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountViewHolder> {

  /**
   * The adapter's own list; positions given to binding and to notify calls index into it.
   */
  public List<AccountSummary> accounts;
  public Context context;

  public AccountsAdapter(Context context){
    this.context = context;
    accounts = new ArrayList<>();
  }

  public static void handleMainAction(final AccountSummary item, View view) {
    item.onMainActionClick();
  }

  public static void handleDetails(final AccountSummary item, View view) {
    item.onDetailsClick();
  }

  @Override
  public int getItemCount() {
    return accounts.size();
  }

  @Override
  public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
    AccountSummary item = accounts.get(position);

    holder.icon.setImageResource(item.getIconRes());
    holder.description.setText(item.getMaskedNumber());
    holder.details.setText(item.getDueText());
    holder.amountLabel.setText(item.getBalanceLabel());
    holder.amount.setAmount(item.getBalance());
    holder.amount.setCurrency(item.formatBalance());
    holder.secondaryAmount.setText(item.getSpentText());
    ViewUtils.setClickListener(holder.detailsButton, new MainActionClickListener(item));
    holder.mainActionButton.setText(item.getActionLabel());
    ViewUtils.setClickListener(holder.mainActionButton, new DetailsClickListener(item));
  }

  @NonNull
  @Override
  public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the item view itself; parent is still
    // passed so the layout's size parameters apply.
    View v = LayoutInflater.from(context).inflate(R.layout.item_account, parent, false);
    return new AccountViewHolder(v);
  }

  public void setAccounts(List<AccountSummary> accounts) {
    // Copies the elements instead of keeping the caller's list, so later changes to that list stay
    // unseen until setAccounts is called again; notifyDataSetChanged then rebinds every visible
    // page.
    this.accounts.clear();
    this.accounts.addAll(accounts);
    notifyDataSetChanged();
  }

  public static void handleMainActionBinding(AccountSummary item, View view) {
    item.onMainActionClick();
  }

  public static void handleDetailsBinding(AccountSummary item, View view) {
    item.onDetailsClick();
  }

  /**
   * Looks up each child view once per inflated item, so rebinding only has to set values.
   */
  public class AccountViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView description, details;
    public TextView amountLabel;
    public AmountTextView amount;
    public TextView secondaryAmount;
    public Button mainActionButton, detailsButton;

    public AccountViewHolder(@NonNull View itemView) {
      super(itemView);

      icon = itemView.findViewById(R.id.ic_type);
      description = itemView.findViewById(R.id.tv_account_description);
      details = itemView.findViewById(R.id.tv_account_details);
      amountLabel = itemView.findViewById(R.id.lbl_amount_description);
      amount = itemView.findViewById(R.id.tv_amount);
      secondaryAmount = itemView.findViewById(R.id.tv_amount_secondary);
      mainActionButton = itemView.findViewById(R.id.btn_main_action);
      detailsButton = itemView.findViewById(R.id.btn_details);
    }
  }
}
