/*
 * Bill flow step that creates the view for the BillStepListener step on start and routes a
 * no-paying-accounts error to it. onStart must run before getBeneficiary or onError, since both
 * use the billFlow it creates.
 */
package app.billing;

import android.content.Context;

import app.banking.StatusCode;

import com.bridenix.contract.flow.PaymentContract;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.uc.NoPayingAccounts;

import app.payment.BillFlowUseCase;

import app.billing.flow.FlowTypes;

public class NoPayingAccountsFlow extends BillFlowUseCase<FlowTypes.BillStepFlow> {

    public PaymentContract.PaymentBeneficiaryView<Bill> billFlow;

    @Inject
    public NoPayingAccountsFlow(Context context, Navigator flowController) {
        super(flowController, context);
    }

    @Override
    public Bill getBeneficiary() {
        // The result is also stored in the inherited beneficiary field, which is refreshed on
        // every call.
        beneficiary = billFlow.getBeneficiary();
        return beneficiary;
    }

    @Override
    public void onStart(StatusCode id, UseCaseContext useCaseController) {
        this.state = id;
        useCaseRunner = useCaseController;
        // The view is created only on the first start; later starts keep it and just replace the
        // state and the runner.
        if (billFlow == null) {
            billFlow = (PaymentContract.PaymentBeneficiaryView<Bill>) factory.create(FlowTypes.BillStepListener.class);
        }
    }

    @Override
    public void onError(Exception exception) {
        if (exception instanceof NoPayingAccounts) {
            billFlow.onError(exception);
            // After the view shows the error, the runner is reset; any other exception is left to
            // BillFlowUseCase.
            useCaseRunner.reset();
        } else {
            super.onError(exception);
        }
    }

}
