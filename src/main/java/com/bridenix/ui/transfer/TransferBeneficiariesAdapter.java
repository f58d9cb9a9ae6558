/*
 * Binds transfer beneficiaries into rows on top of BaseListAdapter. createItemViewHolder inflates
 * item_transfer_beneficiary into a BeneficiaryHolder, and bindItem fills that holder from a
 * TransferBeneficiaryItem, taking text, visibility, shape and alpha from the item's helper
 * methods. The list's title strings come from string resources. The three holder classes bind
 * their views through ButterKnife in their constructors, and only BeneficiaryHolder is created in
 * this file.
 */
package com.bridenix.ui.transfer;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.basebeneficiaries.BaseListItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.comp.RoundedImageView;

import java.util.List;

import lib.ibm.model.Beneficiary;

public class TransferBeneficiariesAdapter extends BaseListAdapter<Beneficiary, BeneficiaryItem<Beneficiary>> {

    public TransferBeneficiariesAdapter(Context context, List<BaseListItem> items) {
        super(context, items);
    }

    @Override
    public ItemViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        // Inflating with the parent but without attaching it gives the row the parent's layout
        // params and leaves adding the row to RecyclerView.
        return new BeneficiaryHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_transfer_beneficiary;
    }

    @Override
    public CharSequence getDefaultTitle() {
        return context.getText(R.string.list_default_title);
    }

    @Override
    public CharSequence getSecondaryTitle() {
        return context.getText(R.string.list_secondary_title);
    }

    @Override
    public CharSequence getFavoriteTitle() {
        return context.getText(R.string.list_favorite_title);
    }

    @Override
    public void bindItem(@NonNull ItemViewHolder holder, int position, BeneficiaryItem<Beneficiary> item) {
        // Both casts throw ClassCastException unless the holder came from createItemViewHolder and
        // the item is a TransferBeneficiaryItem.
        BeneficiaryHolder beneficiaryHolder = (BeneficiaryHolder) holder;
        TransferBeneficiaryItem trItem = (TransferBeneficiaryItem) item;
        beneficiaryHolder.name.setText(trItem.getDisplayName());
        beneficiaryHolder.accountNumber.setText(trItem.getDisplayAccountNumber());
        beneficiaryHolder.initials.setText(trItem.getSearchTextUpper());
        // Every visibility and text is set on each bind, so a recycled holder never keeps state
        // from a row it showed before.
        beneficiaryHolder.fab.setVisibility(trItem.isFavorite2() ? View.VISIBLE : View.GONE);
        // For other beneficiaries, exactly one of image and initials is shown: image when getCode
        // is non-null, initials otherwise. Own accounts always show the image.
        beneficiaryHolder.image.setVisibility(trItem.hasImage() ? View.VISIBLE : View.GONE);
        beneficiaryHolder.initials.setVisibility(trItem.hasInitials() ? View.VISIBLE : View.GONE);
        beneficiaryHolder.flag.setVisibility(trItem.isOtherBeneficiary() ? View.VISIBLE : View.GONE);
        ((RoundedImageView) beneficiaryHolder.image).setRound(trItem.isBeneficiaryAccount());
        beneficiaryHolder.image.setImageURI(trItem.getImageUri());
        beneficiaryHolder.flag.setImageResource(trItem.getIconRes());
        beneficiaryHolder.bankName.setVisibility(trItem.isBankNameVisible() ? View.VISIBLE : View.GONE);
        beneficiaryHolder.bankName.setText(trItem.getSubtitle());
        // Name, account number, initials and fab are dimmed to 0.4 for inactive or overdue
        // beneficiaries; image, flag and bankName keep full alpha.
        float alpha = trItem.getItemAlpha();
        beneficiaryHolder.name.setAlpha(alpha);
        beneficiaryHolder.accountNumber.setAlpha(alpha);
        beneficiaryHolder.initials.setAlpha(alpha);
        beneficiaryHolder.fab.setAlpha(alpha);
    }

    public class BeneficiaryHolder extends BaseListAdapter<Beneficiary, BeneficiaryItem<Beneficiary>>.ItemViewHolder {

        @BindView(2972)
        public ImageView image;

        @BindView(3006)
        public ImageView fab;

        @BindView(2954)
        public ImageView flag;

        @BindView(3551)
        public TextView initials;

        @BindView(3550)
        public TextView name;

        @BindView(3482)
        public TextView accountNumber;

        @BindView(3495)
        public TextView bankName;

        @BindView(2908)
        public View divider;

        public View itemView;

        /**
         * ButterKnife.bind runs after super so that the annotated fields are filled once the base
         * holder is set up.
         */
        public BeneficiaryHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderBeneficiaryHolder extends BaseListAdapter<Beneficiary, BeneficiaryItem<Beneficiary>>.ItemViewHolder {

        @BindView(3537)
        public TextView letter;

        public HeaderBeneficiaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class CategoryBeneficiaryHolder extends BaseListAdapter<Beneficiary, BeneficiaryItem<Beneficiary>>.ItemViewHolder {

        @BindView(3098)
        public TextView title;

        public CategoryBeneficiaryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
