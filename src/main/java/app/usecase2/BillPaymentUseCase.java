/*
 * Runs the bill payment flow as a use case. It loads bill categories, lets the view pick one,
 * loads that category's bill groups and lets the view pick one and build a service. It then saves,
 * shows and submits that service before starting the transfer use case and completing. The outcome
 * presenter is told about each choice as it is made. Input and account problems show the error and
 * retry, while a BillManagerException shows the error and aborts. The view and the two sources are
 * registered as actors.
 */
package app.usecase2;

import com.bridenix.uc.BillInputFieldException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UndoException;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.BillManagerException;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.TransferUseCase;
import lib.ibm.uc.ValidationException;

public class BillPaymentUseCase extends BaseUseCase<Void> {

    @Inject
    public BillPaymentView billView;
    @Inject
    public BillSubmitter billSubmitter;
    @Inject
    public BillDataSource billDataSource;
    @Inject
    public OutcomePresenter outcomePresenter;

    /**
     * UndoException and InterruptedException from any step are not caught here; they leave execute
     * unchanged.
     */
    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            List<Bill.BillCategory> categories = billDataSource.loadBills();
            Bill.BillCategory category = billView.selectBill(categories);

            // showPreparedBill and showOutcome may throw NoPayingAccounts, which lands in the
            // retry branch below.
            outcomePresenter.showPreparedBill(category);

            List<Bill.BillGroup> groups = billDataSource.loadAccounts(category);
            Bill.BillGroup group = billView.selectAccount(groups);

            outcomePresenter.showOutcome(group);

            Bill.Service service = billView.createService(group);

            // The service is saved before the receipt is shown and before submission; a
            // BillInputFieldException here skips both and retries.
            billDataSource.saveService(service);

            billView.showReceipt(service);

            billSubmitter.submit(service);
            // The transfer use case starts only after submit returns, so a ValidationException
            // from submit means no transfer is triggered.
            triggerUseCase(TransferUseCase.class);
            complete();
        } catch (ValidationException | BillInputFieldException | NoPayingAccounts e) {
            billView.showError(e);
            retry();
        } catch (BillManagerException e) {
            billView.showError(e);
            abort();
        }
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    /**
     * Keeps the base registration and adds billView; outcomePresenter is not added to either set
     * here.
     */
    @Override
    public void registerViews(Set<com.morkim.tectonic.usecase.PrimaryActor> views) {
        super.registerViews(views);
        views.add(billView);
    }

    /**
     * Registers the submitter and the data source as secondary actors.
     */
    @Override
    public void registerSources(Set<SecondaryActor> sources) {
        sources.add(billSubmitter);
        sources.add(billDataSource);
    }

    /**
     * Every method may throw UndoException or InterruptedException, which execute passes on to its
     * caller.
     */
    public interface BillPaymentView<E> extends PrimaryActor<E> {

        Bill.BillCategory selectBill(List<Bill.BillCategory> categories) throws
                UndoException, InterruptedException;

        Bill.BillGroup selectAccount(List<Bill.BillGroup> groups) throws UndoException, InterruptedException;

        Bill.Service createService(Bill.BillGroup group) throws UndoException, InterruptedException;

        void showError(Exception error) throws UndoException, InterruptedException;

        void showReceipt(Bill.Service service) throws UndoException, InterruptedException;
    }

    /**
     * Extends the transfer use case's account loader; both methods may report NoPayingAccounts,
     * which execute handles with retry().
     */
    public interface OutcomePresenter<E> extends TransferUseCase.TransferAccountLoader<E> {
        void showPreparedBill(Bill.BillCategory category) throws NoPayingAccounts;
        void showOutcome(Bill.BillGroup group) throws NoPayingAccounts;
    }

    public interface BillSubmitter<E> extends SecondaryActor<E> {
        void submit(Bill.Service service) throws ValidationException;
    }

    /**
     * The load methods fail with BillManagerException, which aborts the run, while saveService
     * fails with BillInputFieldException, which retries it.
     */
    public interface BillDataSource<E> extends SecondaryActor<E> {
        List<Bill.BillCategory> loadBills() throws BillManagerException, UndoException, InterruptedException;
        List<Bill.BillGroup> loadAccounts(Bill.BillCategory category) throws BillManagerException, UndoException, InterruptedException;
        void saveService(Bill.Service service) throws BillInputFieldException, UndoException, InterruptedException;
    }
}
