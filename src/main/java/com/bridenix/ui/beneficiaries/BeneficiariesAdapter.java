/*
 * Adapts the beneficiary items to rows of R.layout.item_beneficiary for the base list adapter.
 * createItemViewHolder inflates a row and wraps it in a BeneficiaryHolder, whose views are bound
 * by ButterKnife. bindItem fills the row from the item. The row's menu button tints itself gold
 * and opens the base adapter's popup for that item.
 */
package com.bridenix.ui.beneficiaries;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import colors.ColorUtils;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.basebeneficiaries.BaseListItem;

import java.util.List;

import lib.ibm.model.Beneficiary;

import app.config2.ViewUtils;

public class BeneficiariesAdapter extends BaseListAdapter<Beneficiary, com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary>> {

    public BeneficiariesAdapter(Context context, List<BaseListItem> data) {
        super(context, data);
    }

    @Override
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the XML are applied.
        return new BeneficiaryHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutResId(), parent, false));
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position, com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> item) {
        BeneficiaryHolder viewHolder = (BeneficiaryHolder) holder;
        // The cast relies on the items coming from BeneficiariesViewModel.createItem, which builds
        // this package's BeneficiaryItem.
        BeneficiaryItem beneficiaryItem = (BeneficiaryItem) item;
        viewHolder.name.setText(beneficiaryItem.getDisplayName());
        viewHolder.accountNumber.setText(beneficiaryItem.getFormattedAccountNumber());
        viewHolder.initials.setText(beneficiaryItem.getSearchTextUpper());
        viewHolder.fab.setVisibility(beneficiaryItem.hasFab() ? View.VISIBLE : View.GONE);
        // The image and initials views are exclusive: both depend on whether the beneficiary's
        // code is null, so exactly one is visible.
        viewHolder.image.setVisibility(beneficiaryItem.hasImage() ? View.VISIBLE : View.GONE);
        viewHolder.initials.setVisibility(beneficiaryItem.hasInitials() ? View.VISIBLE : View.GONE);
        viewHolder.flag.setVisibility(beneficiaryItem.isOtherBeneficiary() ? View.VISIBLE : View.GONE);
        viewHolder.image.setImageURI(beneficiaryItem.getImageUri());
        viewHolder.flag.setImageResource(beneficiaryItem.getIconRes());
        viewHolder.bankName.setText(beneficiaryItem.getSubtitle());

        // 1 for an active beneficiary that is not overdue, otherwise 0.4. Only name, account
        // number, initials and fab are faded; bank name, image, flag and menu keep full opacity.
        float alpha = beneficiaryItem.getItemAlpha();
        viewHolder.name.setAlpha(alpha);
        viewHolder.accountNumber.setAlpha(alpha);
        viewHolder.initials.setAlpha(alpha);
        viewHolder.fab.setAlpha(alpha);

        // The tint is reset to text_label on every bind because onMenuClicked turns it gold.
        // Without the reset, a recycled holder would keep the gold tint for a different item.
        viewHolder.menu.setColorFilter(ColorUtils.getColor(context, R.color.text_label));
        // The listener is replaced on each bind, so it always refers to the item currently shown
        // in this holder.
        ViewUtils.setClickListener(viewHolder.menu, v -> onMenuClicked(viewHolder, beneficiaryItem, v));
    }

    private void onMenuClicked(BeneficiaryHolder viewHolder, BeneficiaryItem item, View v) {
        viewHolder.menu.setColorFilter(ColorUtils.getColor(context, R.color.gold));
        showPopup(viewHolder.menu, item);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_beneficiary;
    }

    @Override
    public CharSequence getDefaultTitle() {
        return context.getText(R.string.beneficiaries_title);
    }

    @Override
    public CharSequence getFavoriteTitle() {
        return context.getText(R.string.favorites_title);
    }


    public class BeneficiaryHolder extends ItemViewHolder {

        @BindView(R.id.initials)
        public TextView initials;

        @BindView(R.id.image)
        public ImageView image;

        @BindView(R.id.flag)
        public ImageView flag;

        @BindView(R.id.name)
        public TextView name;

        @BindView(R.id.account_number)
        public TextView accountNumber;

        @BindView(R.id.bank_name)
        public TextView bankName;

        @BindView(R.id.fab)
        public ImageView fab;

        @BindView(R.id.menu)
        public ImageButton menu;

        @BindView(R.id.divider)
        public View divider;

        public BeneficiaryHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. Every field is usable as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
