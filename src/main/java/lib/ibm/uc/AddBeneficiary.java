/*
 * Runs the add-beneficiary flow as a use case whose four collaborators are injected into public
 * fields. onExecute checks paying accounts first, then loads countries and relationships for the
 * presenter to build a beneficiary. It checks that beneficiary against the existing list, stores
 * it, and has the presenter save it before completeRun(). Failures fall into two groups: rejected
 * input ends in retryRun() and missing prerequisites end in abortRun(), and both show the error
 * first. onPrepare hands the use case to the result listener, and the presenter and data source
 * are the actors this class registers.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.common.Ledger;
import app.inject.CallbackRegistry;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

public class AddBeneficiary extends BaseUseCase<Void>
{

    public interface BeneficiaryPresenter<E> extends PrimaryActor<E>
    {
        Beneficiary createBeneficiary(List<Country> countries, List<Ledger> relationships)
                throws UndoException, InterruptedException;

        void saveBeneficiary(Beneficiary beneficiary) throws UndoException, InterruptedException;

        void showError(Exception exception);
    }

    public interface BeneficiaryValidator<E> extends SecondaryActor<E>
    {
        void checkDuplicates(Beneficiary beneficiary, List<Beneficiary> beneficiaries) throws ValidationException;
    }

    public interface BeneficiaryDataSource<E, B extends Beneficiary> extends SecondaryActor<E>
    {
        List<Country> getCountries() throws UndoException, InterruptedException, LoadCountriesException;

        List<Ledger> getRelationships() throws UndoException, InterruptedException, LoadRelationshipsException;

        List<B> getBeneficiaries();

        void addBeneficiary(B beneficiary)
                throws UndoException, InterruptedException, InvalidIbanException, ManagerException;

        void validateIban(String iban) throws InterruptedException, InvalidIbanException;
    }

    public interface PayingAccountsChecker<E> extends SecondaryActor<E>
    {
        void checkPayingAccounts() throws NoPayingAccounts;
    }

    @Inject
    public BeneficiaryPresenter presenter;

    @Inject
    public BeneficiaryValidator validator;

    @Inject
    public BeneficiaryDataSource dataSource;

    @Inject
    public PayingAccountsChecker checker;

    @Override
    public void onExecute() throws InterruptedException, UndoException
    {
        try
        {
            // Runs before any loading, so NoPayingAccounts stops the flow without fetching
            // countries or relationships.
            checker.checkPayingAccounts();

            List<Country> countries = dataSource.getCountries();
            List<Ledger> relationships = dataSource.getRelationships();

            // Both lists are loaded before the presenter is asked, so the beneficiary is always
            // built from options that were already fetched.
            Beneficiary beneficiary = presenter.createBeneficiary(countries, relationships);
            // Duplicates are checked against the data source's current list before addBeneficiary
            // runs, so a ValidationException means nothing was added.
            validator.checkDuplicates(beneficiary, dataSource.getBeneficiaries());

            dataSource.addBeneficiary(beneficiary);

            // The presenter saves only after addBeneficiary returned without an
            // InvalidIbanException or a ManagerException.
            presenter.saveBeneficiary(beneficiary);
            completeRun();
        }
        catch (ValidationException | ManagerException | InvalidIbanException exception)
        {
            // Validation, manager and IBAN failures end through retryRun(), while load failures and
            // NoPayingAccounts below end through abortRun().
            presenter.showError(exception);
            retryRun();
        }
        catch (LoadCountriesException | LoadRelationshipsException | NoPayingAccounts exception)
        {
            presenter.showError(exception);
            abortRun();
        }
    }

    @Override
    public void onPrepare()
    {
        super.onPrepare();
        // The listener is notified on each prepare, after the base preparation has run.
        CallbackRegistry.getResultListener().onEvent(this);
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
        callbacks.add(dataSource);
    }

}
