/*
 * Drives the screens of a bill payment by blocking on step outcomes from the shared use case
 * runner. selectAccount creates the account step once, shows the transfer options and waits. A
 * single submission from that step answers the account, amount and reference steps together, and
 * getAmount and getReference read those same outcomes. showConfirmation waits on the limit step in
 * the same way. Validation errors that carry limit or range flags are shown on the account step
 * and reset the runner.
 */
package app.payment;

import android.content.Context;

import app.banking.StatusCode;
import app.billing.flow.FlowTypes.BillStepCallback;
import app.billing.flow.FlowTypes.BillStepFlow;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import app.payment.usecase.PaymentFlow;
import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;

import com.morkim.tectonic.usecase.UndoException;

import java.util.AbstractMap;
import java.util.List;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.ValidationException;

public abstract class BillFlowUseCase<S extends BillStepFlow> extends PaymentFlow<Bill, BillStepCallback, S> implements ItemAdapter<StatusCode> {
    public Context context;

    public BillFlowUseCase(Navigator navigator, Context context) {
        super(navigator);
        this.context = context;
    }

    private void notifyProcessing() {
        useCaseRunner.replyEmpty(LIMIT_STEP);
    }

    @Override
    public void showConfirmation(AccountSelection selection) throws InterruptedException, UndoException {
        // The limit step is built on the first confirmation and then reused, but its listener is
        // set again on every call.
        if (limitStep == null) {
            limitStep = (S) factory.create(BillStepFlow.class);
        }

        final BillFlowUseCase self = BillFlowUseCase.this;
        // The empty reply to LIMIT_STEP is the outcome that the waitForStepOutcome call below is
        // keyed on.
        limitStep.setListener(() -> self.notifyProcessing());
        limitStep.showPaymentDetails(selection);

        useCaseRunner.waitForStepOutcome(this, limitStep, LIMIT_STEP);
    }

    @Override
    public String getReference() throws UndoException, InterruptedException {
        return (String) useCaseRunner.waitForStepOutcome(this, accountStep, REFERENCE_STEP);
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ValidationException) {
            int errorCode = ((ValidationException) e).getErrorCode();

            // The masks match the flags set by BillPaymentUseCase.validateTransfer: 0x20 means
            // over the limit, 0x80 above the bill maximum and 0x40 below the minimum. For code
            // 0x24, 0x20 is shown and the runner is reset, while the 4 bit is not shown here.
            int exceedingLimitCode = errorCode & 0x20;
            int maxAmountCode = errorCode & 0x80;
            int minAmountCode = errorCode & 0x40;
            if (exceedingLimitCode != 0) {
                accountStep.showValidationError(exceedingLimitCode);
            }
            if (maxAmountCode != 0) {
                accountStep.showValidationError(maxAmountCode);
            }
            if (minAmountCode != 0) {
                accountStep.showValidationError(minAmountCode);
            }

            int errorActionCode = maxAmountCode | minAmountCode | exceedingLimitCode;

            // Only these three flags lead to reset. A code holding only 2, 4 or 8 is passed on
            // to super.
            if (errorActionCode != 0) {
                useCaseRunner.reset();
            } else {
                super.onError(e);
            }
        }
        else {
            super.onError(e);
        }
    }

    @Override
    public Double getAmount() throws UndoException, InterruptedException {
        return (Double) useCaseRunner.waitForStepOutcome(this, accountStep, AMOUNT_STEP);
    }

    @Override
    public BankAccount selectAccount(List<OwnAccount> myAccounts) throws UndoException, InterruptedException {

        if (accountStep == null) {
            accountStep = (BillStepCallback) factory.create(BillStepCallback.class);
            // Options are shown only when the step is first created, with the first account
            // preselected, so myAccounts must hold at least one entry or get(0) throws.
            accountStep.showTransferOptions(beneficiary, myAccounts, myAccounts.get(0));
        }

        final BillFlowUseCase self = BillFlowUseCase.this;
        // Both handlers are rebound on every call; cancelling undoes the runner's last step.
        accountStep.setListener((account, amount, chargeType, transferReason, notifiees) ->
                self.submitAccountStep(account, amount, chargeType, transferReason, notifiees))
                .setCallback(() -> self.onAccountStepCancelled());

        return (BankAccount) useCaseRunner.waitForStepOutcome(this, accountStep, ACCOUNT_STEP);
    }

    private void onAccountStepCancelled() {
        useCaseRunner.undoLastStep();
    }

    private void submitAccountStep(OwnAccount account, double amount, ChargeType chargeType, TransferReason transferReason, String notifiees) {
        // One reply fills three steps at once: notifiees becomes the REFERENCE_STEP outcome that
        // getReference returns, and the amount is boxed to match the Double cast in getAmount.
        useCaseRunner.replyAll(
                new AbstractMap.SimpleEntry<>(ACCOUNT_STEP, account),
                new AbstractMap.SimpleEntry<>(AMOUNT_STEP, Double.valueOf(amount)),
                new AbstractMap.SimpleEntry<>(REFERENCE_STEP, notifiees));
    }

    @Override
    public void showRate(AccountSelection.ExchangeRate rate) {

    }
}
