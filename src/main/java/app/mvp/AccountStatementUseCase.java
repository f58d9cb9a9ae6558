/*
 * Loads a customer statement through the gateway, shows it on the account and statement views,
 * then loads a Violation and shows its amount as the balance. The actors come from the account
 * statement component in onPrepare; the account view is the primary actor, while the gateway and
 * the statement view are both secondary. A LoadDataException is shown and aborts the run, and a
 * MoiViolationException aborts it without showing anything.
 */
package app.mvp;

import com.bridenix.uc.MoiViolationException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import app.core.AppState;

import violation.Violation;

import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Customer;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.LoadDataException;

public class AccountStatementUseCase extends BaseUseCase<Void> {

    @Inject
    public StatementGateway statementGateway;

    @Inject
    public StatementView statementView;

    @Inject
    public AccountView accountView;

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        // The same Customer object goes to both views, so if loadLimits fails afterwards, both
        // views have already received it when the run aborts.
        try {
            Customer entries = statementGateway.loadStatement();
            accountView.showAccount(entries);
            statementView.showStatement(entries);
            Violation limits = statementGateway.loadLimits();
            accountView.showBalance(limits.getAmount());
            completeRun();
        } catch (LoadDataException e) {
            accountView.showError(e);
            abortRun();
        } catch (MoiViolationException ignore) {
            abortRun();
        }
    }

    @Override
    public void onPrepare() {
        // super.onPrepare() runs before the component injection, so the actor fields are set only
        // after the base preparation is done.
        super.onPrepare();
        AppState.accountStatementComponent().injectAccountStatement(this);
    }

    /**
     * Overrides only to call super.abortRun().
     */
    @Override
    public void abortRun() {
        super.abortRun();
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> set) {
        super.onAddPrimaryActors(set);
        set.add(accountView);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> set) {
        set.add(statementGateway);
        // StatementView extends SecondaryActor, so it is added here alongside the gateway rather than in onAddPrimaryActors.
        set.add(statementView);
    }

    public interface AccountView<E> extends PrimaryActor<E> {
        void showAccount(Customer entries);

        void showError(Exception e);

        void showBalance(Double balance);
    }

    public interface StatementGateway<E> extends SecondaryActor<E> {
        Customer loadStatement() throws InterruptedException, LoadDataException, UndoException;

        Violation loadLimits() throws InterruptedException, UndoException, MoiViolationException;
    }

    public interface StatementView<E> extends SecondaryActor<E> {
        void showStatement(Customer entries);
    }
}
