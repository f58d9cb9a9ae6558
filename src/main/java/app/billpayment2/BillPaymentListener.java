/*
 * Supplies the paying-accounts check for the add-beneficiary flow. It hands the Android context to
 * PayingAccountsUseCase and keeps the account registry it is given. Its check and its lifecycle
 * hooks all return without doing anything, so this class never throws NoPayingAccounts.
 */
package app.billpayment2;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import navigation.Step;

import app.payment.base.PayingAccountsUseCase;

import com.morkim.tectonic.usecase.UseCaseContext;

import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.NoPayingAccounts;

public class BillPaymentListener extends PayingAccountsUseCase implements AddBeneficiary.PayingAccountsChecker<StatusCode> {

    public AccountRegistry biller;

    public BillPaymentListener(AccountRegistry biller, Context c) {
        super(c);
        this.biller = biller;
    }

    @Override
    public void checkPayingAccounts() throws NoPayingAccounts {

    }

    @Override
    public void onAttach(StatusCode step, UseCaseContext callback) {

    }

    @Override
    public void onDetached(StatusCode step) {

    }

    @Override
    public void onDestroyed(StatusCode step) {

    }

    @Override
    public void release(Step step, boolean isReInitiated) {

    }
}
