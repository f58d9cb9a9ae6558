/*
 * Supplies the bill-payment steps of BaseOneTimeBillPaymentUseCase. The two selection methods pick
 * the first list entry, createBill returns a blank Bill, and showConfirmation opens a screen and
 * blocks until a LIMIT_STEP reply arrives. That reply comes from one of two callbacks wired to the
 * screen: the listener path replies FALSE once a status use case completes, and the cancel path
 * replies empty.
 */
package app.billpayment;

import domain.AccountSelection;
import config.AppConfig;

import app.banking.StatusCode;
import app.billing.flow.BillAliasContract;
import app.billing.flow.BillScreenContract;
import app.payment.usecase.PaymentFlow;

import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;
import com.morkim.tectonic.usecase.UndoException;

import navigation.Navigator;

import java.util.List;

import lib.ibm.model.Bill;

public class BillUseCase extends BaseOneTimeBillPaymentUseCase<Bill, Bill, BillScreenContract.BillEditor> {

    public BillUseCase(Navigator navigator, AppConfig accountsProvider, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> manager) {
        super(navigator, accountsProvider, manager);
    }

    @Override
    public Bill.BillGroup selectAccount2(List<Bill.BillGroup> accounts) throws IndexOutOfBoundsException, UndoException, InterruptedException {
        if (!accounts.isEmpty()) {
            this.chosenBillSummary = accounts.get(0);
        }

        return chosenBillSummary;
    }

    @Override
    public void showConfirmation(AccountSelection alias) throws InterruptedException, UndoException {
        // Created once and reused across calls; the result must implement both PaymentEntryView
        // and AliasNavigator, or a cast throws ClassCastException.
        if (confirmationView == null) {
            confirmationView = (PaymentContract.PaymentEntryView) navigator.create(BillAliasContract.AliasNavigator.class);
        }

        final BillUseCase self = this;
        confirmationView.setListener(() -> self.showConfirmation());
        ((BillAliasContract.AliasNavigator) confirmationView).withCallback(() -> self.cancelPendingRequest());
        confirmationView.showPaymentDetails(alias);
        // Blocks until flowHandler gets a reply for LIMIT_STEP, sent by the private
        // showConfirmation or by cancelPendingRequest.
        flowHandler.waitForStepOutcome(this, confirmationView, PaymentFlow.LIMIT_STEP);
    }

    @Override
    public Bill createBill(Bill.BillGroup summary) {
        return new Bill();
    }

    @Override
    public Bill.BillCategory selectBill(List<Bill.BillCategory> beneficiaries) throws IndexOutOfBoundsException {
        if (!beneficiaries.isEmpty()) {
            this.selectedBill = beneficiaries.get(0);
        }

        return selectedBill;
    }

    @Override
    public Bill getBeneficiary() {
        return bill;
    }

    private void showConfirmation() {
        // The cancel callback does nothing, so a cancelled launch sends no LIMIT_STEP reply.
        messenger.launch(StatusCode.of(1014), new com.morkim.tectonic.usecase.ResultActor() {
            @Override
            public void onUseCaseComplete(Object status, Object result) {
                BillUseCase.getFlowHandler(BillUseCase.this).replyTo(PaymentFlow.LIMIT_STEP, Boolean.FALSE);
            }

            @Override
            public void onUseCaseCancel(Object status) {
                // ignored
            }
        });
    }

    private void cancelPendingRequest() {
        flowHandler.replyEmpty(PaymentFlow.LIMIT_STEP);
    }

    public static com.morkim.tectonic.usecase.UseCaseContext getFlowHandler(BillUseCase useCase) {
        return useCase.flowHandler;
    }
}
