/*
 * Wraps a Beneficiary for the list, turning its fields into the values the adapter shows. A
 * non-null code selects an image loaded from that code as a URI, and a null code selects initials.
 * Alpha comes from the active and overdue flags. The preferred flag decides the fab and which
 * number is shown.
 */
package com.bridenix.ui.beneficiaries;

import android.content.Context;
import android.net.Uri;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BeneficiaryListViewModel;

import lib.ibm.model.Beneficiary;

import org.apache.commons.lang3.StringUtils;

import app.util2.BeneficiaryImages;

public class BeneficiaryItem extends com.bridenix.ui.basebeneficiaries.BeneficiaryItem<Beneficiary> {


    @Override
    public String getLabel() {
        return context.getString(R.string.beneficiary_label);
    }

    public BeneficiaryItem(Context context, Beneficiary beneficiary, BeneficiaryListViewModel<Beneficiary> viewModel) {
        super(context, beneficiary, viewModel);
    }

    public float getItemAlpha() {
        // Example: active and not overdue gives 1. Active but overdue, or inactive, gives 0.4.
        return getBeneficiary().isActive() && !getBeneficiary().isOverdue()? 1 : 0.4f;
    }

    public boolean hasFab() {
        return getBeneficiary().isPreferred();
    }

    public Uri getImageUri() {
        // The code string is parsed as-is into a Uri. A null code yields null, and the adapter
        // then hides the image view.
        return getBeneficiary().getCode() != null ? Uri.parse(getBeneficiary().getCode()) : null;
    }

    public boolean hasImage() {
        return getBeneficiary().getCode() != null;
    }

    public boolean hasInitials() {
        return getBeneficiary().getCode() == null;
    }

    public String getDisplayName() {
        // When StringUtils.isEmpty accepts the prefix, only the name is shown; otherwise the text is prefix + "
        // - " + name.
        return StringUtils.isEmpty(getBeneficiary().getPrefix()) ? getBeneficiary().getName() : getBeneficiary().getPrefix() + " - " + getBeneficiary().getName();
    }

    public String getFormattedAccountNumber() {
        Beneficiary beneficiary = getBeneficiary();
        // Preferred beneficiaries show getNumber, and all others show getAccountNumber.
        String accountNumber = beneficiary.isPreferred() ? beneficiary.getNumber() : beneficiary.getAccountNumber();
        accountNumber = BeneficiaryImages.groupEveryFour(accountNumber);

        // If grouping yields an empty string, the result falls back to getNumber, even for
        // non-preferred beneficiaries.
        return accountNumber.isEmpty() ? beneficiary.getNumber() : accountNumber;
    }

}
