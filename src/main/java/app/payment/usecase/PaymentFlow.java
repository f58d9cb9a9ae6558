/*
 * Drives the screen side of a transfer use case. Each select/show method creates its screen on
 * first use through the Navigator, wires listeners that reply to step UUIDs, shows the data, then
 * blocks in waitForStepOutcome until that step is answered. onAttach must run first, since every
 * method relies on the UseCaseContext it stores. The object also serves as an ItemAdapter that
 * turns item removal and re-adding into showing and hiding progress. onDetached and onDestroyed
 * tear all screens down, so the next run rebuilds them.
 */
package app.payment.usecase;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;

import com.bridenix.contract.flow.PaymentContract;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;

import java.util.AbstractMap;
import java.util.List;
import java.util.UUID;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.PaymentsManagerException;
import lib.ibm.uc.ReceiptDownloadException;
import lib.ibm.uc.TransferRateExpired;
import lib.ibm.uc.TransferUseCase;
import lib.ibm.uc.ValidationException;

import navigation.Navigator;
import navigation.Step;

public abstract class PaymentFlow<B extends Beneficiary, R extends PaymentContract.PaymentRecipientView<B>, A extends PaymentContract.PaymentEntryView>
        implements TransferUseCase.TransferView<StatusCode, B>, ItemAdapter<StatusCode> {

    public static final UUID ACCOUNT_STEP = UuidStore.getOrCreateUuid(2, PaymentFlow.class);
    public static final UUID AMOUNT_STEP = UuidStore.getOrCreateUuid(3, PaymentFlow.class);
    public static final UUID SPLIT_STEP = UuidStore.getOrCreateUuid(4, PaymentFlow.class);
    public static final UUID REFERENCE_STEP = UuidStore.getOrCreateUuid(5, PaymentFlow.class);
    public static final UUID CONFIRM_STEP = UuidStore.getOrCreateUuid(7, PaymentFlow.class);
    public static final UUID LIMIT_STEP = UuidStore.getOrCreateUuid(8, PaymentFlow.class);

    public Navigator factory;
    public R accountStep;
    public Step splitStep;
    public PaymentContract.PaymentOverviewView confirmStep;
    public A limitStep;
    public PaymentContract.PaymentAccountProvider accountStepFactory;

    public B beneficiary;

    public UseCaseContext useCaseRunner;
    public StatusCode state;
    public OwnAccount selectedAccount;

    public PaymentFlow(Navigator factory) {
        this.factory = factory;
    }

    private void onAccountStepCancelled() {
        useCaseRunner.undoLastStep();
    }

    private void onConfirmAccepted() {
        useCaseRunner.replyEmpty(CONFIRM_STEP);
    }

    private void onConfirmCancelled() {
        useCaseRunner.undoLastStep();
    }

    /**
     * One submission replies to four steps at once, so the later waits in selectReason and
     * getReference are answered by the same form rather than by separate screens.
     */
    private void submitAccountStep(OwnAccount account, double amount, ChargeType chargeType, TransferReason split, String reference) {
        selectedAccount = account;
        useCaseRunner.replyAll(
                new AbstractMap.SimpleEntry<UUID, Object>(ACCOUNT_STEP, account),
                new AbstractMap.SimpleEntry<UUID, Object>(AMOUNT_STEP, amount),
                new AbstractMap.SimpleEntry<UUID, Object>(SPLIT_STEP, split),
                new AbstractMap.SimpleEntry<UUID, Object>(REFERENCE_STEP, reference));
    }

    private void onLimitAccepted() {
        useCaseRunner.replyEmpty(LIMIT_STEP);
    }

    @Override
    public BankAccount selectAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException {
        // Screens are reused once created; clear() or a forced release() sets the field back to
        // null, so the next call asks the Navigator again.
        if (accountStep == null) {
            accountStep = (R) factory.create(PaymentContract.PaymentRecipientView.class);
        }

        if (accountStepFactory == null) {
            accountStepFactory = (PaymentContract.PaymentAccountProvider) factory.create(PaymentContract.PaymentAccountProvider.class);
        }

        OwnAccount selected = accountStepFactory.getAccount();

        // The provider's account is preselected only if it is in the offered list; otherwise the
        // first account is used, so an empty list throws IndexOutOfBoundsException here.
        if (!accounts.contains(selected)) {
            selected = accounts.get(0);
        }

        // Submitting the form replies to the four steps, while cancelling calls undoLastStep
        // instead of replying.
        accountStep.setListener((account, amount, chargeType, split, reference) -> {
            submitAccountStep(account, amount, chargeType, split, reference);
        })
                .setCallback(() -> onAccountStepCancelled());
        accountStep.showTransferOptions(beneficiary, accounts, selected);

        // Blocks until ACCOUNT_STEP is answered; the answer replaces the selectedAccount already
        // set by submitAccountStep.
        selectedAccount = (OwnAccount) useCaseRunner.waitForStepOutcome(this, accountStep, ACCOUNT_STEP);
        return selectedAccount;
    }

    @Override
    public ChargeType selectChargeType(List<ChargeType> chargeTypes) {
        return ChargeType.DEFAULT;
    }

    @Override
    public TransferReason selectReason(List<TransferReason> reasons) throws UndoException, InterruptedException {
        // accountStep is null when a flow skips the account step (the MOI refund). With an empty
        // reasons list nothing is awaited and NONE is returned.
        if (accountStep != null) {
            accountStep.showPaymentMethods(reasons);
        }
        return !reasons.isEmpty()
                ? (TransferReason) useCaseRunner.waitForStepOutcome(this, accountStep, SPLIT_STEP)
                : TransferReason.NONE;
    }

    @Override
    public String getReference() throws UndoException, InterruptedException {
        // No screen is shown here: the reference arrives with the account form's submission, and
        // the wait is tied to accountStep.
        return (String) useCaseRunner.waitForStepOutcome(this, accountStep, REFERENCE_STEP);
    }

    @Override
    public void showCharges(AccountSelection.BillActionListener listener) {
        if (accountStep != null) {
            accountStep.showDetails(listener);
        }
    }

    @Override
    public void showConfirmation(AccountSelection<B> selection) throws InterruptedException, UndoException {
        // showConfirmation uses the PaymentEntryView held in limitStep; its listener replies to
        // LIMIT_STEP, and no cancel callback is set on it here.
        if (limitStep == null) {
            limitStep = (A) factory.create(PaymentContract.PaymentEntryView.class);
        }

        limitStep.setListener(() -> {
            onLimitAccepted();
        });

        limitStep.showPaymentDetails(selection);

        useCaseRunner.waitForStepOutcome(this, limitStep, LIMIT_STEP);
    }

    @Override
    public void showTransfer(AccountSelection<B> selection) throws UndoException, InterruptedException {
        if (confirmStep == null) {
            confirmStep = (PaymentContract.PaymentOverviewView) factory.create(PaymentContract.PaymentOverviewView.class);
        }

        // Accepting replies to CONFIRM_STEP and cancelling undoes the last step; the wait below
        // ends on either.
        confirmStep.setListener(() -> onConfirmAccepted())
                .setCallback(() -> onConfirmCancelled());

        confirmStep.showSummary(selection);

        useCaseRunner.waitForStepOutcome(this, confirmStep, CONFIRM_STEP);
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ValidationException) {
            ValidationException exception = (ValidationException) e;
            int code = exception.getErrorCode();

            // Each flag is tested separately, and the masked bit itself, not the full code, is
            // passed to the screen. Example: code 0x28 shows 0x20 then 8, skips the other two,
            // gives errorCondition 0x28 and resets the runner. A code with none of these bits,
            // such as 1, shows nothing and does not reset.
            int errorAccountCurrencyChange = code & 0x20;
            int errorAccountStatusChange = code & 8;
            int errorCurrencyFormat = code & 0x80;
            int errorCurrencyBalanceLow = code & 0x40;

            if (errorAccountCurrencyChange != 0) {
                accountStep.showValidationError(errorAccountCurrencyChange);
            }

            if (errorAccountStatusChange != 0) {
                accountStep.showValidationError(errorAccountStatusChange);
            }

            if (errorCurrencyFormat != 0) {
                accountStep.showValidationError(errorCurrencyFormat);
            }

            if (errorCurrencyBalanceLow != 0) {
                accountStep.showValidationError(errorCurrencyBalanceLow);
            }

            int errorCondition = errorAccountCurrencyChange | errorAccountStatusChange | errorCurrencyFormat | errorCurrencyBalanceLow;
            if (errorCondition != 0) {
                useCaseRunner.reset();
            }
        } else if (e instanceof PaymentsManagerException) {
            confirmStep.onError(e);
            useCaseRunner.reset();
        } else if (e instanceof TransferRateExpired) {
            useCaseRunner.reset();
        } else if (e instanceof ReceiptDownloadException) {
            limitStep.onError(e);
            useCaseRunner.reset();
        } else {
            if (accountStep != null) {
                accountStep.onError(e);
            }
            useCaseRunner.reset();
        }

        // Runs for every error, so progress started by removeItem is cleared even when nothing
        // else is shown.
        hideProgress(state);
    }

    @Override
    public void showProgress(StatusCode data) {
        // Only one screen gets the call: the first non-null of limitStep, confirmStep and
        // accountStep, checked in that order.
        if (limitStep != null) {
            limitStep.showProgress();
        } else if (confirmStep != null) {
            confirmStep.showProgress();
        } else if (accountStep != null) {
            accountStep.showProgress();
        }
    }

    @Override
    public void hideProgress(StatusCode data) {
        if (limitStep != null) {
            limitStep.hideProgress();
        } else if (confirmStep != null) {
            confirmStep.hideProgress();
        } else if (accountStep != null) {
            accountStep.hideProgress();
        }
    }

    /**
     * Each screen is destroyed before its field is nulled, so no stale screen is reused by later
     * select/show calls.
     */
    public void clear() {
        if (accountStep != null) {
            accountStep.destroy();
        }

        if (confirmStep != null) {
            confirmStep.destroy();
        }

        if (limitStep != null) {
            limitStep.destroy();
        }

        accountStep = null;
        confirmStep = null;
        limitStep = null;
    }

    @Override
    public void release(Step controller, boolean forceDestroy) {
        // Without forceDestroy nothing happens. With it, the matching field is nulled so that
        // screen is recreated next time, and the controller is destroyed even if it matched none
        // of the fields.
        if (forceDestroy) {
            if (controller == accountStep) {
                accountStep = null;
            } else if (controller == confirmStep) {
                confirmStep = null;
            } else if (controller == splitStep) {
                splitStep = null;
            } else if (controller == limitStep) {
                limitStep = null;
            }

            controller.destroy();
        }
    }

    @Override
    public void onAttach(StatusCode data, UseCaseContext actionOutputReceiver) {
        this.state = data;
        this.useCaseRunner = actionOutputReceiver;
    }

    @Override
    public void onDetached(StatusCode data) {
        clear();
    }

    @Override
    public void onDestroyed(StatusCode data) {
        clear();
    }

    /** The processor takes the item out while a request runs and puts it back when done. */
    @Override
    public void addItem(StatusCode item) {
        hideProgress(item);
    }

    @Override
    public void removeItem(StatusCode item) {
        // A caller that removes an item before a request and adds it back afterwards therefore
        // shows progress for the request's duration.
        showProgress(item);
    }

    @Override
    public void insertItem(StatusCode item, int position) {
        // Position is only forwarded, and onItemChanged does nothing here, so insertion has no
        // effect unless a subclass overrides it.
        onItemChanged(item, position);
    }

    @Override
    public void onItemChanged(StatusCode item, int position) {

    }
}
