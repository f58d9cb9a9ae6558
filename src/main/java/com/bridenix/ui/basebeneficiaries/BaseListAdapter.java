/*
 * A RecyclerView adapter for a flat list that mixes category header rows with beneficiary rows,
 * picking the row type by whether an item is a CategoryItem. Headers are inflated and titled here
 * from their category id. Beneficiary rows are created and bound by subclasses through
 * createItemViewHolder and bindItem. The adapter also keeps a reference to the last options popup
 * it showed for a beneficiary; each popup button runs one action on the item and then closes the
 * popup.
 */
package com.bridenix.ui.basebeneficiaries;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.util2.DisplayUtils;

import com.bridenix.R;

import colors.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;

/**
 * Abstract List adapter.<br>
 * <p>
 * Must be extended with the Beneficiaries layout management
 * <p>
 * Inner classes: {@link CategoryViewHolder} to display the category title
 */

@SuppressWarnings("rawtypes")
public abstract class BaseListAdapter<B extends Beneficiary, VM extends BeneficiaryItem<B>> extends RecyclerView.Adapter<BaseListAdapter<B, VM>.ItemViewHolder> {

    /**
     * Category title type
     */

    public static final int TYPE_CATEGORY = 0;

    /**
     * Beneficiary view type.
     */

    public static final int TYPE_ITEM = 1;

    /**
     * Last popup created by showPopup; dismissPopup closes it and clears this field.
     */
    public PopupWindow popupWindow;

    public Context context;
    /**
     * Stored as passed in, not copied, and indexed directly by RecyclerView positions, so whoever
     * changes it must notify the adapter.
     */
    public List<BaseListItem> items;

    public BaseListAdapter(Context context, List<BaseListItem> items) {
        // A null list becomes an empty one, so getItemCount and the lookups below never read a
        // null list.
        this.items = items != null ? items : new ArrayList<>();
        this.context = context;
    }

    public abstract int getLayoutResId();

    /**
     * Create the view holder for a beneficiary item
     *
     * @param parent parent view group
     * @return View holder for a beneficiary item
     */
    public abstract ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent);

    /**
     * @return Default category title.
     */

    public abstract CharSequence getDefaultTitle();

    /**
     * @return Favorite category title.
     */

    public abstract CharSequence getFavoriteTitle();

    /**
     * @return Secondary category title.
     */

    public CharSequence getSecondaryTitle() {
        // Null by default, so a "category.secondary" header shows no text unless a subclass
        // overrides this.
        return null;
    }

    /**
     * Each popup action handler calls one callback on the item, then closes the popup. Info and
     * call both end in onActivate.
     */
    private void onInfoClick(BeneficiaryItem item, View v) {
        item.onActivate();
        popupWindow.dismiss();
    }

    private void onShareClick(BeneficiaryItem item, View v) {
        item.onChoose();
        popupWindow.dismiss();
    }

    private void onFavoriteClick(BeneficiaryItem item, View v) {
        item.onSelect();
        popupWindow.dismiss();
    }

    private void onBlockClick(BeneficiaryItem item, View v) {
        item.onPick();
        popupWindow.dismiss();
    }

    /**
     * Runs when the popup closes and recolors the anchor view; the cast means the anchor passed to
     * showPopup must be an ImageView.
     */
    private void tintIcon(View icon) {
        ImageView imageView = (ImageView) icon;
        imageView.setColorFilter(ColorUtils.getColor(context, R.color.icon_tint));
    }

    private void onMoveClick(BeneficiaryItem item, View v) {
        item.onFocus();
        popupWindow.dismiss();
    }

    private void onEditClick(BeneficiaryItem item, View v) {
        item.onMark();
        popupWindow.dismiss();
    }

    private void onCallClick(BeneficiaryItem item, View v) {
        item.onActivate();
        popupWindow.dismiss();
    }

    /**
     * Binds category titles; other items are bound by {@link #bindItem}
     *
     * @param holder   view holder to bind
     * @param position item position
     */

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        BaseListItem item = items.get(position);
        // Any row whose type is not TYPE_CATEGORY is cast to VM, so every non-category item in the
        // list must be a VM.
        if (holder.getItemViewType() != TYPE_CATEGORY) {
            bindItem(holder, position, (VM) item);
        } else {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            String categoryId = ((CategoryItem) item).getCategoryId();
            // The category id picks the header text; an id not listed here, such as
            // "category.other", falls to getDefaultTitle().
            switch (categoryId) {
                case "category.favorite":
                    categoryViewHolder.titleView.setText(getFavoriteTitle());
                    break;
                case "category.secondary":
                    categoryViewHolder.titleView.setText(getSecondaryTitle());
                    break;
                case "category.pending":
                    categoryViewHolder.titleView.setText(context.getText(R.string.pending_category));
                    break;
                default:
                    categoryViewHolder.titleView.setText(getDefaultTitle());
            }
        }
    }

    public abstract void bindItem(@NonNull ItemViewHolder holder, int position, VM item);

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only yields TYPE_CATEGORY or TYPE_ITEM, so every non-category row comes
        // from the subclass.
        if (viewType == TYPE_CATEGORY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(itemView);
        } else {
            return createItemViewHolder(parent);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For the list [CategoryItem, BeneficiaryItem], position 0 gives TYPE_CATEGORY and
        // position 1 gives TYPE_ITEM.
        return items.get(position) instanceof CategoryItem ? TYPE_CATEGORY : TYPE_ITEM;
    }

    public void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Show the options popup of the item below the given view
     */

    public void showPopup(View v, BeneficiaryItem item) {
        // Inflated without a parent because the PopupWindow hosts this view.
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.popup_beneficiary_actions, null);

        final TextView move = contentView.findViewById(R.id.popup_move);
        final TextView edit = contentView.findViewById(R.id.popup_edit);
        final View call = contentView.findViewById(R.id.popup_call);
        final View info = contentView.findViewById(R.id.popup_info);
        final TextView share = contentView.findViewById(R.id.popup_share);
        final View favorite = contentView.findViewById(R.id.popup_favorite);
        final View block = contentView.findViewById(R.id.popup_block);

        move.setText(item.getLabel());
        // Each action row is shown only when its flag on the item is true. The move row also takes
        // its text from the item's label.
        move.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
        edit.setVisibility(item.isDeletable() ? View.VISIBLE : View.GONE);
        call.setVisibility(item.isNotPreferred() ? View.VISIBLE : View.GONE);
        info.setVisibility(item.isPreferred() ? View.VISIBLE : View.GONE);
        share.setVisibility(item.isUsable() ? View.VISIBLE : View.GONE);
        favorite.setVisibility(item.isHighlighted() ? View.VISIBLE : View.GONE);
        block.setVisibility(item.isVisible() ? View.VISIBLE : View.GONE);

        share.setText(item.getStatusText());

        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is fixed at 240dp. The height is the measured content height plus 20dp. The
        // last argument makes the popup focusable.
        popupWindow = new PopupWindow(contentView, (int) DisplayUtils.dpToPx(context, 240f),
                contentView.getMeasuredHeight() + (int) DisplayUtils.dpToPx(context, 20f), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(v);
        // When the popup is dismissed, the anchor icon is tinted again.
        popupWindow.setOnDismissListener(() -> tintIcon(v));
        // Each listener captures this item, so the popup acts on the beneficiary it was opened
        // for.
        ViewUtils.setClickListener(move, c -> onMoveClick(item, c));
        ViewUtils.setClickListener(edit, c -> onEditClick(item, c));
        ViewUtils.setClickListener(call, c -> onCallClick(item, c));
        ViewUtils.setClickListener(info, c -> onInfoClick(item, c));
        ViewUtils.setClickListener(share, c -> onShareClick(item, c));
        ViewUtils.setClickListener(favorite, c -> onFavoriteClick(item, c));
        ViewUtils.setClickListener(block, c -> onBlockClick(item, c));
    }

    public final BaseListItem getItem(int position) {
        // Positions at or past the end give null instead of throwing. For example, position 3 in a
        // 3-item list returns null.
        if (items != null && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    /**
     * Items View Holder
     */

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Category View Holder
     */

    public class CategoryViewHolder extends ItemViewHolder {

        public TextView titleView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            // The title view is looked up once per holder, so binding a header only sets its text.
            titleView = itemView.findViewById(R.id.category_title);
        }
    }
}
