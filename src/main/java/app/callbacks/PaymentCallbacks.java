/*
 * Declares payment-screen contracts: a plan presenter with attach, start and abort hooks, and
 * views built on navigation Step. TransactionView and TransactionDetailView add nothing to
 * TransactionDataView, so both show and return a Transaction the same way, while the result and
 * refund views report outcomes or show a PaymentPlan.
 */
package app.callbacks;

import java.util.List;

import navigation.Step;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public interface PaymentCallbacks {

	interface PaymentPlanPresenter {
		void attachView(Step view);
		void onStart();
		void abort();

		void showPaymentPlan(PaymentPlan paymentPlan);
	}

	interface TransactionView extends TransactionDataView  {
	}

	interface TransactionDetailView extends TransactionDataView  {
	}

	interface TransactionDataView extends Step {
		void showTransactionData(Transaction transaction);
		Transaction getTransaction();
	}

	interface PaymentResultView extends Step {
		void onSuccess();
		void onCancel();
		void onError(Exception e);

		void showTransaction(Transaction transaction, List<PaymentPlan> paymentPlans);
	}

	interface PaymentRefundView extends Step {
		void showRefundPlan(PaymentPlan paymentPlan);
	}
}
