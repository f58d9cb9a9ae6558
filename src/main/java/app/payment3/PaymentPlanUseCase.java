package app.payment3;

import app.banking.StatusCode;
import app.callbacks.PaymentCallbacks;
import app.mvp.ItemAdapter;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.List;
import java.util.UUID;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.uc.CreatePaymentPlan;

import navigation.Navigator;
import navigation.Step;

/**
 * The presenter of the equal-payment-plan flow (codes 1001/1002). One instance per flow serves the
 * use case (CreatePaymentPlan), the plan screen and the result screen: the use case asks it for the
 * transaction and the user's choice, the plan screen answers the choice through showPaymentPlan,
 * and the applied plan goes on to the result screen.
 */
public class PaymentPlanUseCase implements PaymentCallbacks.PaymentPlanPresenter,
        CreatePaymentPlan.PaymentPlanPresenter<StatusCode>, ItemAdapter<StatusCode> {

    public static final UUID PLAN_STEP = UUID.nameUUIDFromBytes("payment.plan.choice".getBytes());

    public final Navigator router;
    public UseCaseContext handle;
    public Step planView;
    public boolean choosing;

    public PaymentPlanUseCase(Navigator router) {
        this.router = router;
    }

    @Override
    public void attach(StatusCode event, UseCaseContext handle) {
        this.handle = handle;
    }

    @Override
    public Transaction currentTransaction() {
        // The transaction whose plan link was tapped is the one the accounts screen has selected.
        PaymentCallbacks.TransactionDataView view = router.getOrCreate(PaymentCallbacks.TransactionDetailView.class, "");
        return view == null ? null : view.getTransaction();
    }

    @Override
    public PaymentPlan choosePlan(Transaction transaction, List<PaymentPlan> options)
            throws UndoException, InterruptedException {
        PaymentCallbacks.PaymentResultView view = router.getOrCreate(PaymentCallbacks.PaymentResultView.class, "");
        planView = view;
        choosing = true;
        view.showTransaction(transaction, options);
        try {
            return handle.waitForStepOutcome(this, view, PLAN_STEP);
        } finally {
            choosing = false;
        }
    }

    /**
     * While the plan screen is open this is the user's choice; afterwards it is the plan the bank
     * applied, shown on the result screen.
     */
    @Override
    public void showPaymentPlan(PaymentPlan plan) {
        if (choosing) {
            handle.replyTo(PLAN_STEP, plan);
            return;
        }
        PaymentCallbacks.PaymentRefundView view = router.getOrCreate(PaymentCallbacks.PaymentRefundView.class, "");
        if (view != null) {
            view.showRefundPlan(plan);
        }
    }

    @Override
    public void showError(Exception exception) {
        if (planView instanceof PaymentCallbacks.PaymentResultView) {
            ((PaymentCallbacks.PaymentResultView) planView).onError(exception);
        }
    }

    @Override
    public void attachView(Step view) {
        planView = view;
    }

    @Override
    public void onStart() {
        // Done on the result screen: the flow is over.
        if (handle != null) {
            handle.replyEmpty(PLAN_STEP);
        }
        if (planView != null) {
            planView.finish();
        }
    }

    @Override
    public void abort() {
        if (handle != null) {
            handle.undoLastStep();
        }
    }

    @Override
    public void addItem(StatusCode code) {
    }

    @Override
    public void insertItem(StatusCode code, int position) {
    }

    @Override
    public void removeItem(StatusCode code) {
    }
}
