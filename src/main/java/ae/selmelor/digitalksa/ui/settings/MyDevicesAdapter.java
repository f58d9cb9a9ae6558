/*
 * RecyclerView adapter for the settings device list. Each row shows a DeviceItem's icon and name
 * and has a menu button that opens a popup with one disable action. Choosing that action calls the
 * item's select, which leads the view model to post the refresh that opens the activity's confirm
 * dialog. The items list is held by reference and set through setItems without change
 * notification, so it must be set before the list is laid out.
 */
package ae.selmelor.digitalksa.ui.settings;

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

import androidx.annotation.NonNull;

import app.config2.ViewUtils;
import app.util2.DisplayUtils;
import ui.cms.ViewInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import colors.ColorUtils;

import java.util.List;

public class MyDevicesAdapter extends RecyclerView.Adapter<MyDevicesAdapter.DevicesViewHolder> {

    public Context context;
    /**
     * Holds the most recent popup so the disable action can close it.
     */
    public PopupWindow popupWindow;
    public List<DeviceItem> items;

    public MyDevicesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Restores the inactive tint once the popup closes.
     */
    private void resetIconColor(View menu) {
        ((ImageView) menu).setColorFilter(ColorUtils.getColor(context, R.color.inactive));
    }

    private void onDisableClicked(int position, View b) {
        items.get(position).select();
        popupWindow.dismiss();
    }

    /**
     * The holder's current adapter position is used, not the bound index, so it stays correct
     * after earlier rows are removed with notifyItemRemoved.
     */
    private void onMenuClicked(DevicesViewHolder holder, View b) {
        holder.buttonMenu.setColorFilter(ColorUtils.getColor(context, R.color.colorPrimary));
        showPopupMenu(holder.buttonMenu, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void showPopupMenu(View view, int position) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_device_acions, null);
        View btnDisableBiometric = popupView.findViewById(R.id.btn_disable_biometric);
        popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 280dp. Height is the measured content height plus 20dp converted to
        // pixels.
        popupWindow = new PopupWindow(popupView, (int) DisplayUtils.dpToPx(context, 280f), popupView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(context, 20f));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // With a background set, outside touchable and focusable, a touch outside or back
        // dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAsDropDown(view);
        // Set after showing, but still runs on any later dismissal and resets the menu icon.
        popupWindow.setOnDismissListener(() -> resetIconColor(view));

        ViewUtils.setClickListener(btnDisableBiometric, b -> onDisableClicked(position, b));

    }

    @Override
    public void onBindViewHolder(@NonNull final DevicesViewHolder holder, int i) {
        DeviceItem item = items.get(i);
        holder.image.setImageResource(item.getIconResource());
        holder.deviceName.setText(item.getName());

        // Holders are recycled, so the tint and listener are reset on every bind; otherwise the
        // highlighted tint could stay on a reused row.
        holder.buttonMenu.setColorFilter(ColorUtils.getColor(context, R.color.inactive));
        ViewUtils.setClickListener(holder.buttonMenu, b -> onMenuClicked(holder, b));
    }

    @NonNull
    @Override
    public DevicesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DevicesViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_device, viewGroup, false));
    }

    /**
     * Inner class; ButterKnife.bind fills the annotated fields from the row view.
     */
    public class DevicesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_device)
        public ImageView image;

        @BindView(R.id.tv_device_name)
        public TextView deviceName;

        @BindView(R.id.btn_menu)
        public ImageButton buttonMenu;

        public DevicesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<DeviceItem> cards) {
        this.items = cards;
    }


}
