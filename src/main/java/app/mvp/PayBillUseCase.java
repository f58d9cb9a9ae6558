/*
 * Runs a bill payment. The gateway lists bill categories, the view picks one and the router is
 * told; then the gateway lists paying accounts for that category, the view picks one and the
 * router is told again. The view then builds a service from the account, the gateway submits it,
 * the view shows the confirmation and the validator checks it, after which TransferUseCase is
 * marked complete and this use case finishes. Validation, input-field and no-paying-accounts
 * failures show an error and retry, while a BillManagerException shows an error and aborts.
 */
package app.mvp;

import com.bridenix.uc.BillInputFieldException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.core.AppState;
import lib.ibm.model.Bill;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.BillManagerException;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.TransferUseCase;
import lib.ibm.uc.ValidationException;

public class PayBillUseCase extends BaseUseCase<Void> {

    public interface BillServiceValidator<E> extends SecondaryActor<E> {
        void validateService(Bill.Service service) throws ValidationException;
    }

    public interface BillPaymentGateway<E> extends SecondaryActor<E> {
        void submitService(Bill.Service service) throws BillInputFieldException, UndoException, InterruptedException;
        List<Bill.BillGroup> getPayingAccounts(Bill.BillCategory biller) throws BillManagerException, UndoException, InterruptedException;
        List<Bill.BillCategory> getBills() throws BillManagerException, UndoException, InterruptedException;
    }

    /**
     * Besides the two selection callbacks, the router inherits TransferAccountLoader, and either
     * callback can refuse a selection by throwing NoPayingAccounts.
     */
    public interface BillPaymentRouter<E> extends TransferUseCase.TransferAccountLoader<E> {
        void onBillSelected(Bill.BillCategory biller) throws NoPayingAccounts;
        void onAccountSelected(Bill.BillGroup account) throws NoPayingAccounts;
    }

    public interface BillPaymentView<E> extends PrimaryActor<E> {
        Bill.BillCategory selectBill(List<Bill.BillCategory> bills) throws UndoException, InterruptedException;
        void onError(Exception exception) throws UndoException, InterruptedException;
        Bill.Service createService(Bill.BillGroup account) throws UndoException, InterruptedException;
        Bill.BillGroup selectAccount2(List<Bill.BillGroup> accounts) throws UndoException, InterruptedException;
        void showConfirmation(Bill.Service service) throws UndoException, InterruptedException;
    }

    /**
     * These raw-typed actor fields stay null until registerEvents has run the AppState injection.
     */
    @Inject
    public BillServiceValidator validator;

    @Inject
    public BillPaymentGateway gateway;

    @Inject
    public BillPaymentView view;

    @Inject
    public BillPaymentRouter router;

    @Override
    public void execute() throws InterruptedException, UndoException {
        try {
            List<Bill.BillCategory> billCategories = this.gateway.getBills();
            Bill.BillCategory selectedCategory = this.view.selectBill(billCategories);
            this.router.onBillSelected(selectedCategory);

            List<Bill.BillGroup> payingAccounts = this.gateway.getPayingAccounts(selectedCategory);
            Bill.BillGroup selectedAccount = this.view.selectAccount2(payingAccounts);
            this.router.onAccountSelected(selectedAccount);

            Bill.Service service = this.view.createService(selectedAccount);
            this.gateway.submitService(service);
            this.view.showConfirmation(service);
            this.validator.validateService(service);

            complete(TransferUseCase.class);

            finish();
        } catch (ValidationException | BillInputFieldException | NoPayingAccounts e) {
            this.view.onError(e);
            retry();
        } catch (BillManagerException e) {
            this.view.onError(e);
            abort();
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // The four actors come from the AppState entry cached under this instance's id, so
        // injection depends on an entry having been cached for that id.
        AppState.getCachedEntry(getInstanceId()).injectPayment(this);
    }

    @Override
    public void collectViews(Set<PrimaryActor> views) {
        super.collectViews(views);
        views.add(view);
    }

    /**
     * Only the validator and gateway are registered as secondary actors here.
     */
    @Override
    public void collectGateways(Set<SecondaryActor> gateways) {
        gateways.add(validator);
        gateways.add(gateway);
    }
}
