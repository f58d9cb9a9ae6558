package app.payment.usecase;

import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseContext;

import domain.AccountSelection;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.TransferUseCase;

import navigation.Step;

/**
 * Checks whether a transfer amount together with its charges exceeds the source account balance.
 */
public abstract class TransferLimitChecker<B extends Beneficiary> implements TransferUseCase.TransferProcessor<StatusCode, B> {

    /**
     * total = amount + fee + extra charge, and the result is true only when total is strictly
     * above the balance. For example, 100 + 2 + 1 = 103 against a balance of 103 gives false, and
     * against 102.5 gives true.
     */
    public boolean exceedsLimit(AccountSelection selection) {

        // With no account or no charges nothing is compared, so the amount counts as within the
        // limit.
        if (selection.getAccount() == null || selection.getCharges() == null) {
            return false;
        }

        double inputAmount = selection.getAmount();
        double total = selection.getCharges().getFee() + inputAmount;

        // add the remaining charges on top of the amount
        total = total + selection.getCharges().getExtraCharge();

        // compare against the source account balance
        double currentAmount = selection.getAccount().getBalance();
        if (total > currentAmount) {
            return true;
        }

        return false;
    }

    public StatusCode state;
    public UseCaseContext useCaseRunner;

    /**
     * Keeps the runner and state for subclasses. The other lifecycle callbacks do nothing here.
     */
    @Override
    public void onAttach(StatusCode data, UseCaseContext actionOutputReceiver) {
        this.state = data;
        this.useCaseRunner = actionOutputReceiver;
    }

    @Override
    public void release(Step controller, boolean forceDestroy) {

    }

    @Override
    public void onDetached(StatusCode data) {

    }

    @Override
    public void onDestroyed(StatusCode data) {

    }
}
