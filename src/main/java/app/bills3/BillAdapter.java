/*
 * Binds bill list entries to rows of a recycler list: createItemViewHolder inflates the bill row
 * layout and wraps it in a BillViewHolder, then bindItem copies one BillItem's display values into
 * that holder and sets which views show. The action button is tinted with the normal colour on
 * every bind and switched to the pressed colour when tapped, right before a popup opens for that
 * item. Each bind also calls requestUpdate on the item, so bringing a row on screen can start a
 * status refresh for its bill. The two title methods supply list headings from string resources.
 */
package app.bills3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.basebeneficiaries.BaseListItem;

import colors.ColorUtils;

import java.util.List;

import lib.ibm.model.Bill;
import lib.ibm.utils.ui.AmountTextView;

public class BillAdapter extends BaseListAdapter<Bill, BillItem> {

    public BillAdapter(Context context, List<BaseListItem> beneficiaries) {
        super(context, beneficiaries);
    }

    @Override
    public int getLayoutResId() {
        // The row layout is inflated explicitly in createItemViewHolder rather than through this
        // id.
        return 0;
    }

    @Override
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recycler_item_bill, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, int position, BillItem item) {
        // The cast holds because createItemViewHolder in this adapter only ever creates
        // BillViewHolder instances.
        BillViewHolder vh = (BillViewHolder) holder;
        vh.name.setText(item.getDisplayName());
        vh.logo.setImageURI(item.getLogoUri());
        vh.number.setText(item.getBillNumber());
        vh.amount.setAmount(item.getAmount());
        vh.amount.setCurrency(item.getCurrency());
        vh.status.setText(item.getStatusText());
        // The progress bar shows only for payable bills, meaning postpaid and not locked.
        vh.progress.setVisibility(item.isPayable() ? View.VISIBLE : View.GONE);
        vh.amount.setVisibility(item.isLocked() ? View.VISIBLE : View.INVISIBLE);
        vh.status.setVisibility(item.isActionVisible() ? View.VISIBLE : View.GONE);
        // Holders are reused, so the tint is reset on every bind; otherwise a row tapped earlier
        // would keep the pressed colour.
        vh.actionButton.setColorFilter(ColorUtils.getColor(context, R.color.action_normal));
        // The listener is set again on each bind so a click refers to the item now bound, not to
        // one this reused holder showed before.
        ViewUtils.setOnClickListener(vh.actionButton, view -> onActionClick(vh, item, view));
        vh.subtitle.setVisibility(item.hasTitle() ? View.VISIBLE : View.GONE);
        vh.subtitle.setText(item.getSubtitle());
        // Safe to call on every bind: the item launches nothing while loading, for recurring
        // bills, or once two attempts have failed.
        item.requestUpdate();
    }

    private void onActionClick(BillViewHolder vh, BillItem item, View view) {
        // The pressed tint stays until the next bind of this holder resets it.
        vh.actionButton.setColorFilter(ColorUtils.getColor(context, R.color.action_pressed));
        showPopup(vh.actionButton, item);
    }

    @NonNull
    @Override
    public CharSequence getDefaultTitle() {
        return context.getText(R.string.bills_title);
    }

    @Override
    public CharSequence getFavoriteTitle() {
        return context.getText(R.string.bills_favorites_title);
    }


    /**
     * Looks up each row view once, when the holder is created, so bindItem does no view searches.
     */
    public class BillViewHolder extends ItemViewHolder {

        public View container;
        public ImageView logo;
        public TextView name;
        public TextView number;
        public TextView subtitle;
        public ProgressBar progress;
        public AmountTextView amount;
        public TextView status;

        public ImageButton actionButton;

        public BillViewHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.bill_container);
            this.logo = (ImageView) view.findViewById(R.id.bill_logo);
            this.name = (TextView) view.findViewById(R.id.bill_name);

            this.number = (TextView) view.findViewById(R.id.bill_number);
            this.subtitle = (TextView) view.findViewById(R.id.bill_subtitle);
            this.progress = (ProgressBar) view.findViewById(R.id.bill_progress);
            this.amount = (AmountTextView) view.findViewById(R.id.bill_amount);
            this.status = (TextView) view.findViewById(R.id.bill_status);
            this.actionButton = (ImageButton) view.findViewById(R.id.bill_action);
        }
    }

}
