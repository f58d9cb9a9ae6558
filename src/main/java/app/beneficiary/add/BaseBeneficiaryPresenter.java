/*
 * Supplies the paying-account check for the add-beneficiary flow by passing the registry's own
 * accounts to the inherited checkPayingAccounts. Its use-case lifecycle callbacks are empty, so
 * starting, completing, cancelling or undoing leaves its state untouched.
 */
package app.beneficiary.add;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;

import app.payment.base.PayingAccountsUseCase;

import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import lib.ibm.uc.AddBeneficiary;
import lib.ibm.uc.NoPayingAccounts;

public class BaseBeneficiaryPresenter extends PayingAccountsUseCase implements AddBeneficiary.PayingAccountsChecker<StatusCode> {
    public AccountRegistry model;

    public BaseBeneficiaryPresenter(AccountRegistry model, Context context) {
        super(context);
        this.model = model;
    }

    @Override
    public void checkPayingAccounts() throws NoPayingAccounts {
        // Reads model.ownAccounts at call time, so accounts added to the registry after
        // construction are included; NoPayingAccounts comes from the inherited check.
        checkPayingAccounts(this.model.ownAccounts);
    }

    @Override
    public void onUndone(Step operation, boolean isLocked) {
    }

    @Override
    public void onUseCaseCancel(StatusCode locker) {
    }

    @Override
    public void onUseCaseComplete(StatusCode locker) {
    }

    @Override
    public void onUseCaseStart(StatusCode locker, UseCaseContext useCaseCallback) {
    }
}
