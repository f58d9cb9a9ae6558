/*
 * Sets the seven LoanDetailsActivity view fields from their layout ids and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.bridenix.ui;

import annotations.DocumentedMethod;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

import lib.ibm.utils.ui.AmountTextView;

public class LoanDetailsActivity_ViewBinding implements Unbinder {
    public LoanDetailsActivity target;

    @UiThread
    public LoanDetailsActivity_ViewBinding(LoanDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoanDetailsActivity_ViewBinding(LoanDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or its view has another type, and
        // puts the quoted field name in the message.
        target.loanType = Utils.findRequiredViewAsType(source, R.id.loan_type, "field 'loanType'", TextView.class);
        target.principalAmount = Utils.findRequiredViewAsType(source, R.id.principal_amount, "field 'principalAmount'", AmountTextView.class);
        target.interestAmount = Utils.findRequiredViewAsType(source, R.id.interest_amount, "field 'interestAmount'", AmountTextView.class);
        target.tenure = Utils.findRequiredViewAsType(source, R.id.tenure, "field 'tenure'", TextView.class);
        target.frequency = Utils.findRequiredViewAsType(source, R.id.frequency, "field 'frequency'", TextView.class);
        target.maturityDate = Utils.findRequiredViewAsType(source, R.id.maturity_date, "field 'maturityDate'", TextView.class);
        target.interestRate = Utils.findRequiredViewAsType(source, R.id.interest_rate, "field 'interestRate'", TextView.class);
    }

    @Override
    @DocumentedMethod
    public void unbind() {
        LoanDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled is what makes a repeated unbind hit the
        // exception above.
        this.target = null;

        target.loanType = null;
        target.principalAmount = null;
        target.interestAmount = null;
        target.tenure = null;
        target.frequency = null;
        target.maturityDate = null;
        target.interestRate = null;
    }
}
