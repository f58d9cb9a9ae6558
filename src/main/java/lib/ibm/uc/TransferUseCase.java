/*
 * Walks the user through a transfer to a beneficiary. The view supplies the beneficiary, the
 * loader lists and checks the paying accounts, and the processor supplies fees, rates, charge
 * types and reasons, from which the view picks. The choices are packed into an AccountSelection,
 * which is validated, given a rate, shown and then confirmed; showConfirmation receives the object
 * that confirmTransfer returns. Processor errors end with retryRun(), a NoPayingAccounts from the
 * loader ends with abortRun(), and UndoException or InterruptedException leave onExecute.
 */
package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Currency;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;
import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

/**
 * Collects the details of a transfer to a beneficiary, validates it and confirms it.
 */

public class TransferUseCase extends BaseUseCase<Void> {

    @Inject public TransferView view;

    @Inject public TransferProcessor processor;

    /**
     * Supplies and checks the paying accounts; it is added to the secondary actors after
     * processor.
     */
    @Inject public TransferAccountLoader loader;

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            Beneficiary beneficiary = view.getBeneficiary();
            // The accounts depend on the chosen beneficiary, so this runs only after
            // getBeneficiary returns.
            List<OwnAccount> payingAccounts = loader.getAccounts(beneficiary);
            // Runs before selectAccount, so the view only ever chooses from a list the loader
            // accepted. NoPayingAccounts is handled on its own and ends with abortRun() instead of retryRun().
            loader.checkPayingAccounts(payingAccounts);
            BankAccount account = view.selectAccount(payingAccounts);
            //show fees
            AccountSelection.BillActionListener listener = processor.calculateFees(account, beneficiary);
            view.showCharges(listener);
            //show rate
            AccountSelection.ExchangeRate exchangeRate = processor.getExchangeRate(account.getCurrency(), beneficiary.getCurrency());
            view.showRate(exchangeRate);
            // Asked after charges and rate have been shown, so the user sees both before entering
            // an amount.
            Double amount = view.getAmount();
            List<ChargeType> chargeTypes = processor.getChargeTypes(beneficiary);
            ChargeType chargeType = view.selectChargeType(chargeTypes);
            List<TransferReason> reasons = processor.getReasons(beneficiary);
            TransferReason reason = view.selectReason(reasons);
            String reference = view.getReference();
            AccountSelection selection = new AccountSelection(
                    beneficiary,
                    account,
                    amount,
                    chargeType,
                    listener,
                    reason,
                    reference);
            // Runs before this method sets selection.rate. A ValidationException skips
            // calculateRate and confirmTransfer and leads to retryRun().
            processor.validateTransfer(selection);
            // amount is unboxed from Double to calculateRate's double parameter. A null amount
            // that passed validateTransfer therefore throws NullPointerException, which neither
            // catch clause handles.
            selection.rate = processor.calculateRate(account.getCurrency(), beneficiary.getCurrency(), amount);
            view.showTransfer(selection);
            AccountSelection confirmed = processor.confirmTransfer(selection);
            view.showConfirmation(confirmed);
            completeRun();
        } catch (PaymentsManagerException | TransferChargeTypesException | TransferReasonsException | TransferFeesException | ValidationException | TransferRateException | TransferRateExpired | PaymentFailureException e) {
            view.onError(e);
            retryRun();
        } catch (NoPayingAccounts e) {
            view.onError(e);
            abortRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Obtains the option listener without getInstanceId() and passes it this use case once
        // super.onPrepare() has run.
        app.inject.CallbackRegistry.getOptionListener().onEvent(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> gateways) {
        gateways.add(processor);
        gateways.add(loader);
    }

    /**
     * Every user step of the transfer goes through this view. Most of its methods may throw
     * UndoException or InterruptedException, which onExecute passes on to its caller.
     */
    public interface TransferView<E, B extends Beneficiary> extends PrimaryActor<E> {

        B getBeneficiary() throws UndoException, InterruptedException;

        Double getAmount() throws UndoException, InterruptedException;

        ChargeType selectChargeType(List<ChargeType> chargeTypes) throws UndoException, InterruptedException;

        BankAccount selectAccount(List<OwnAccount> payingAccounts) throws UndoException, InterruptedException;

        void showCharges(AccountSelection.BillActionListener listener);

        void showRate(AccountSelection.ExchangeRate exchangeRate);

        TransferReason selectReason(List<TransferReason> reasons) throws UndoException, InterruptedException;

        String getReference() throws UndoException, InterruptedException;

        void showConfirmation(AccountSelection<B> confirmed) throws InterruptedException, UndoException;

        void onError(Exception e);

        void showTransfer(AccountSelection<B> selection) throws UndoException, InterruptedException;
    }

    /**
     * Backend steps of a transfer. Each throws its own checked exceptions, and onExecute maps all
     * of them to onError followed by retryRun().
     */
    public interface TransferProcessor<E, B extends Beneficiary> extends SecondaryActor<E> {

        List<ChargeType> getChargeTypes(Beneficiary beneficiary) throws UndoException, InterruptedException, TransferChargeTypesException;

        AccountSelection.BillActionListener calculateFees(BankAccount account, Beneficiary beneficiary) throws UndoException, InterruptedException, TransferFeesException;

        AccountSelection.ExchangeRate calculateRate(Currency account, Currency beneficiary, double amount) throws InterruptedException, UndoException, TransferRateException;

        AccountSelection.ExchangeRate getExchangeRate(Currency account, Currency beneficiary) throws InterruptedException, UndoException, TransferRateException;

        AccountSelection confirmTransfer(AccountSelection<B> selection) throws InterruptedException, PaymentsManagerException, UndoException, TransferRateExpired, PaymentFailureException;

        void validateTransfer(AccountSelection<B> selection) throws ValidationException, UndoException, InterruptedException, PaymentsManagerException;

        List<TransferReason> getReasons(Beneficiary beneficiary) throws TransferReasonsException, UndoException, InterruptedException;
    }

    public interface TransferAccountLoader<E> extends SecondaryActor<E> {

        List<OwnAccount> getAccounts(Beneficiary beneficiary);

        /**
         * Rejects a list only by throwing NoPayingAccounts. Returning normally lets selectAccount
         * go ahead with the same list.
         */
        void checkPayingAccounts(List<OwnAccount> payingAccounts) throws NoPayingAccounts;
    }

}
