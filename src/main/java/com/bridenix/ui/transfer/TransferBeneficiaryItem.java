/*
 * List item that turns a Beneficiary into the text, images and alpha used by
 * TransferBeneficiariesAdapter.bindItem. The constructor sets ownAccount when the beneficiary is
 * an OwnAccount, and every display method branches on that flag. Own accounts show an owner image,
 * the owner's name with the currency and a grouped account number. Other beneficiaries show a code
 * image or initials, an optional nickname, a bank name and a grouped reference.
 */
package com.bridenix.ui.transfer;

import android.content.Context;
import android.net.Uri;

import app.cards.TextBuilder;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListViewModel;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

import app.util2.BeneficiaryImages;

import org.apache.commons.lang3.StringUtils;

public class TransferBeneficiaryItem extends BeneficiaryItem<Beneficiary> {

    public boolean ownAccount = false;

    public TransferBeneficiaryItem(Context context, Beneficiary beneficiary, BeneficiaryListViewModel<Beneficiary> provider) {
        super(context, beneficiary, provider);
        if (beneficiary instanceof OwnAccount) markAsOwnAccount();
    }


    public float getItemAlpha() {
        // Active and not overdue gives 1.0; inactive or overdue gives 0.4.
        return getBeneficiary().isActive() && !getBeneficiary().isOverdue() ? 1f: 0.4f;
    }

    public boolean isBankNameVisible() {
        return !ownAccount;
    }

    public boolean isFavorite2() {
        return getBeneficiary().isPreferred();
    }

    public Uri getImageUri() {
        if (ownAccount) {
            if (!((OwnAccount) getBeneficiary()).getOwnerName().equals(context.getString(R.string.me)) &&
                    !((OwnAccount) getBeneficiary()).getOwnerName().equals(context.getString(R.string.my_family))) {
                return Uri.parse(TextBuilder.of("android.resource://").append(context.getPackageName()).append("/").append(R.drawable.account_owner_other).toString());
            }
            return Uri.parse(TextBuilder.of("android.resource://").append(context.getPackageName()).append("/").append(R.drawable.account_owner_self).toString());
        } else {
            // The beneficiary's code is used as an image URI string; a null code gives no image.
            return getBeneficiary().getCode() != null  ? Uri.parse(getBeneficiary().getCode()) : null;
        }
    }

    public boolean hasImage() {
        // hasImage and hasInitials give opposite answers for every item, so bindItem shows exactly
        // one of the two.
        if (ownAccount) return true;
        else return getBeneficiary().getCode() != null;
    }

    public boolean hasInitials() {
        if (ownAccount) return false;
        else return getBeneficiary().getCode() == null;
    }

    public String getDisplayName() {
        if (ownAccount) {
            return (((OwnAccount) getBeneficiary()).getOwnerName() + " (" + ((OwnAccount) getBeneficiary()).getCurrency() + ")");
        } else {
            // A nickname "Rent" with name "Owner" gives "Rent - Owner"; a null or empty nickname
            // gives only the name.
            return !StringUtils.isEmpty(getBeneficiary().getNickname()) ? getBeneficiary().getNickname() + " - " + getBeneficiary().getName() : getBeneficiary().getName();
        }
    }

    public String getDisplayAccountNumber() {
        if (ownAccount) {
            return BeneficiaryImages.groupEveryFour(getBeneficiary().getNumber());
        } else {
            String number = BeneficiaryImages.groupEveryFour(getBeneficiary().getReference());
            // When groupEveryFour returns an empty string for the reference, the raw account
            // number is shown, without grouping.
            return number.isEmpty() ? getBeneficiary().getNumber() : number;
        }
    }

    public final void markAsOwnAccount() {
        this.ownAccount = true;
    }

    public boolean isBeneficiaryAccount() {
        return !ownAccount;
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.transfer_title);
    }
}
