/*
 * Runs the payment-plan flow. The presenter gives the current transaction, the plan service
 * fetches plan options for it and the presenter chooses one. The service then confirms the choice
 * and returns a plan, which is shown before completeRun(). A ManagerException from fetching or a
 * PaymentPlanFailureException from selecting shows the error and retries. onPrepare hands the use
 * case to the error listener, and the plan service is the secondary actor this class adds.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

public class CreatePaymentPlan extends BaseUseCase<Void>
{
    public interface PaymentPlanService<E> extends SecondaryActor<E>
    {
        List<PaymentPlan> fetchPaymentPlans(Transaction transaction)
                throws UndoException, InterruptedException, ManagerException;

        PaymentPlan selectPaymentPlan(Transaction transaction, PaymentPlan selected)
                throws UndoException, InterruptedException, PaymentPlanFailureException;
    }

    public interface PaymentPlanPresenter<E> extends PrimaryActor<E>
    {
        Transaction currentTransaction();

        PaymentPlan choosePlan(Transaction transaction, List<PaymentPlan> options)
                throws UndoException, InterruptedException;

        void showPaymentPlan(PaymentPlan plan) throws UndoException, InterruptedException;

        void showError(Exception exception) throws UndoException, InterruptedException;
    }

    @Inject
    public PaymentPlanPresenter presenter;

    @Inject
    public PaymentPlanService planService;

    @Override
    public void onExecute() throws InterruptedException, UndoException
    {
        try
        {
            Transaction transaction = presenter.currentTransaction();

            List<PaymentPlan> options = planService.fetchPaymentPlans(transaction);
            // The presenter picks from the options fetched for the same transaction, so the fetch
            // has to come first because choosePlan needs that list.
            PaymentPlan selected = presenter.choosePlan(transaction, options);
            // The returned plan replaces the user's pick, so what is shown is the plan the service
            // confirmed, not the raw selection.
            selected = planService.selectPaymentPlan(transaction, selected);

            presenter.showPaymentPlan(selected);
            completeRun();
        }
        catch (ManagerException | PaymentPlanFailureException exception)
        {
            // showError itself may throw UndoException or InterruptedException. If it does, the
            // exception leaves the method before retryRun() runs.
            presenter.showError(exception);
            retryRun();
        }

    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
        // Notified on each prepare, after the base preparation.
        CallbackRegistry.getErrorListener().onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> dispatchers)
    {
        super.onAddPrimaryActors(dispatchers);
        dispatchers.add(presenter);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> callbacks)
    {
        callbacks.add(planService);
    }
}
