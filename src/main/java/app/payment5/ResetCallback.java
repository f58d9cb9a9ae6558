/*
 * Logout resetter: reset() clears the account's beneficiaries, billers and payees, and the
 * lifecycle callbacks do nothing.
 */
package app.payment5;

import com.bridenix.manager.BaseProfileManager;
import com.morkim.tectonic.usecase.UseCaseContext;

import app.banking.StatusCode;

import navigation.Step;

import lib.ibm.uc.LogoutUseCase;

public class ResetCallback implements LogoutUseCase.BeneficiaryResetter<StatusCode> {
    public BaseProfileManager.AccountHolder holder;

    public ResetCallback(BaseProfileManager.AccountHolder holder) {
        this.holder = holder;
    }

    @Override
    public void reset() {
        // All three lists are set to null rather than emptied, so later readers of the account
        // must handle null.
        holder.account.setBeneficiaries(null);
        holder.account.setBillers(null);
        holder.account.setPayees(null);
    }

    @Override
    public void onComplete(StatusCode model) {
    }

    @Override
    public void onAbort(StatusCode model) {
    }

    @Override
    public void onStart(StatusCode model, UseCaseContext undoManager) {
    }

    @Override
    public void onUndo(Step pending, boolean persistent) {
    }
}
