/*
 * Binds a list of RefundItem rows into a RecyclerView, one item_refund_bill layout per row, with
 * an optional date header. Each row's menu button turns the primary colour and opens an actions
 * popup anchored below it. The popup's details action calls RefundItem.select, which passes the
 * item to its view model, and then dismisses the popup; dismissing by any route re-tints the
 * button inactive. The adapter keeps only the most recently opened popup in popupWindow, which
 * dismissPopup closes and clears.
 */
package refund;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.util2.DisplayUtils;

import colors.ColorUtils;

import java.util.List;

import lib.ibm.utils.ui.AmountTextView;

import ui.cms.ViewInflater;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.RefundViewHolder> {

    /**
     * The view must be an ImageView; it receives the menu button, which is an ImageButton.
     */
    private static void tintInactive(View v, Context context) {
        ImageView imageView = (ImageView) v;
        imageView.setColorFilter(ColorUtils.getColor(context, R.color.inactive));
    }

    /**
     * Null until a popup is shown, and reset to null only by dismissPopup.
     */
    public PopupWindow popupWindow;
    public List<RefundItem> items;

    public RefundAdapter(List<RefundItem> items) {
        this.items = items;
    }

    /**
     * Selection goes through the item to its view model before the popup closes; popupWindow is
     * set whenever this runs, because the listener is attached only while a popup is being shown.
     */
    private void onDetailsClicked(int position, View v) {
        items.get(position).select();
        popupWindow.dismiss();
    }

    private void onMenuClicked(RefundViewHolder holder, int position, View v) {
        holder.menuButton.setColorFilter(ColorUtils.getColor(holder.itemView.getContext(), R.color.colorPrimary));
        showActionsPopup(holder.menuButton, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public final void showActionsPopup(View anchor, int position) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_refund_acions, null);
        View detailsButton = popupView.findViewById(R.id.btn_view_details);

        // Measuring first gives the content height used below; the popup is 240dp wide and that
        // height plus 20dp tall.
        popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow = new PopupWindow(popupView, (int) DisplayUtils.dpToPx(context, 240), popupView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(context, 20));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAsDropDown(anchor);

        // Registered after showing, but it fires on any dismissal, including a touch outside the
        // popup and the details action.
        popupWindow.setOnDismissListener(() -> tintInactive(anchor, context));

        // Uses the row position captured when the popup opened.
        ViewUtils.setClickListener(detailsButton, v -> onDetailsClicked(position, v));

    }

    public List<RefundItem> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RefundViewHolder holder, int position) {
        RefundItem item = items.get(position);

        holder.headerView.setVisibility(item.isHeaderVisible() ? View.VISIBLE : View.GONE);
        holder.dateView.setText(item.getDateLabel());
        holder.serviceNameView.setText(item.getServiceName());
        holder.billerNameView.setText(item.getBillerName());
        holder.amountView.setAmount(item.getAmount());
        holder.amountView.setCurrency(item.getCurrency());
        holder.statusView.setText(item.getStatusText());
        // Reset to inactive on every bind because holders are recycled, and a reused button may
        // still carry the primary tint from an earlier popup.
        holder.menuButton.setColorFilter(ColorUtils.getColor(holder.itemView.getContext(), R.color.inactive));
        ViewUtils.setClickListener(holder.menuButton, v -> onMenuClicked(holder, position, v));
    }

    @NonNull
    @Override
    public RefundViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int i) {
        View view = ViewInflater.inflate(parent, R.layout.item_refund_bill, parent, false);
        return new RefundViewHolder(view);
    }

    /**
     * Replaces the whole list and redraws every row; the list is held by reference, not copied.
     */
    public void setItems(List<RefundItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class RefundViewHolder extends RecyclerView.ViewHolder {
        public View headerView;
        public TextView dateView;
        public TextView serviceNameView;
        public TextView billerNameView;
        public AmountTextView amountView;
        public TextView statusView;
        public ImageButton menuButton;

        public RefundViewHolder(View view){
            super(view);
            headerView = view.findViewById(R.id.item_transaction_header);
            dateView = view.findViewById(R.id.tv_date);
            serviceNameView = view.findViewById(R.id.tv_service_name);
            billerNameView = view.findViewById(R.id.tv_biller_name);
            amountView = view.findViewById(R.id.tv_amount);
            statusView = view.findViewById(R.id.tv_status);
            menuButton = view.findViewById(R.id.btn_menu);
        }
    }
}
