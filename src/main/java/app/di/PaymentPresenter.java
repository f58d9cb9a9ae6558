/*
 * Extends the bill flow use case and forwards parts of it to a bill-step view created on the first
 * attach. attach stores the session and runner and, the first time only, builds billFlow from the
 * factory for BillStepListener. showConfirmation runs the parent's step and then shows the result
 * on billFlow. getBeneficiary reads the beneficiary from billFlow. NoPayingAccounts errors go to
 * billFlow and reset the runner, while any other error goes to the parent.
 */
package app.di;

import android.content.Context;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import javax.inject.Inject;

import domain.AccountSelection;

import app.banking.StatusCode;
import app.billing.flow.FlowTypes;
import app.payment.BillFlowUseCase;

import com.bridenix.contract.flow.PaymentContract;

import navigation.Navigator;

import lib.ibm.model.Bill;
import lib.ibm.model.Beneficiary;
import lib.ibm.uc.NoPayingAccounts;

public class PaymentPresenter extends BillFlowUseCase<FlowTypes.BillStepFlow> {

	public PaymentContract.PaymentBeneficiaryView<Bill> billFlow;
	
	@Inject
	public PaymentPresenter(Context context, Navigator router) {
		
		super(router, context);
	}

	@Override
	public void attach(StatusCode session, UseCaseContext useCaseRunner) {
		this.state = session;
		this.useCaseRunner = useCaseRunner;

		// billFlow is built once and kept across later attach calls; until attach runs it is null,
		// so showConfirmation, getBeneficiary and the NoPayingAccounts branch of onError all need
		// attach first.
		if (billFlow == null) {
			billFlow = (PaymentContract.PaymentBeneficiaryView<Bill>) factory.create(FlowTypes.BillStepListener.class);
		}
	}
	
	@Override
	public void showConfirmation(AccountSelection selector) throws InterruptedException, UndoException {
		super.showConfirmation(selector);

		billFlow.showPaymentResult(selector);
	}
	
	@Override
	public void onError(Exception error) {
		if (error instanceof NoPayingAccounts) {
			
			billFlow.onError(error);

			// The runner is reset only after billFlow has been told of the error.
			useCaseRunner.reset();
		} else {
			super.onError(error);
		}
	}
	
	@Override
	public Bill getBeneficiary() {
		
		// Overwrites the inherited beneficiary field on every call, so it always reflects the
		// view's current choice.
		beneficiary = billFlow.getBeneficiary();
		
		return beneficiary;
	}

}
