/*
 * Fills the activity's view fields from a view tree and clears them again on unbind. Each lookup
 * is by id and expected type. ButterKnife's findRequiredViewAsType throws when a view is missing
 * or of another class, and puts the quoted field description in the message.
 */
package com.bridenix.ui;

import androidx.annotation.UiThread;
import annotations.DocumentedMethod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

import lib.ibm.utils.ui.AmountTextView;

public class DepositDetailsActivity_ViewBinding implements Unbinder {
    public DepositDetailsActivity target;

    /**
     * Uses the window's decor view as the source, so the content view must already be set when
     * this runs.
     */
    @UiThread
    public DepositDetailsActivity_ViewBinding(DepositDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public
    DepositDetailsActivity_ViewBinding(DepositDetailsActivity target, View source) {
        // Keeps the activity so unbind can clear the same fields later.
        this.target = target;

        target.loanType = Utils.findRequiredViewAsType(source, R.id.Sf, "field 'loanType'", TextView.class);
        target.accountNumber = Utils.findRequiredViewAsType(source, R.id.Rf, "field 'accountNumber'", TextView.class);
        target.principalAmount = Utils.findRequiredViewAsType(source, R.id.lh, "field 'principalAmount'", AmountTextView.class);
        target.interestRate = Utils.findRequiredViewAsType(source, R.id.Lg, "field 'interestRate'", TextView.class);
        target.openingDate = Utils.findRequiredViewAsType(source, R.id.ih, "field 'openingDate'", TextView.class);
        target.maturityDate = Utils.findRequiredViewAsType(source, R.id.Vg, "field 'maturityDate'", TextView.class);
        target.tenure = Utils.findRequiredViewAsType(source, R.id.Eh, "field 'tenure'", TextView.class);
        target.renewOnMaturity = Utils.findRequiredViewAsType(source, R.id.oh, "field 'renewOnMaturity'", TextView.class);
        target.renewWithInterest = Utils.findRequiredViewAsType(source, R.id.ph, "field 'renewWithInterest'", TextView.class);
        target.principalRedeemAccount = Utils.findRequiredViewAsType(source, R.id.mh, "field 'principalRedeemAccount'", TextView.class);
        target.interestRedeemAccount = Utils.findRequiredViewAsType(source, R.id.Mg, "field 'interestRedeemAccount'", TextView.class);
    }

    @Override
    @DocumentedMethod
    public void unbind() {
        // Reading target and then nulling it first makes a second unbind throw, instead of
        // clearing the fields twice.
        DepositDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field stops the activity from holding references to the views after
        // unbinding.
        target.loanType = null;
        target.accountNumber = null;
        target.principalAmount = null;
        target.interestRate = null;
        target.openingDate = null;
        target.maturityDate = null;
        target.tenure = null;
        target.renewOnMaturity = null;
        target.renewWithInterest = null;
        target.principalRedeemAccount = null;
        target.interestRedeemAccount = null;
    }
}
