/*
 * Drives the screens of a card top-up use case: pick the card, then the source account and amount,
 * then a review, then either a tap placeholder screen or a payment step screen. Each step method
 * creates its view through the Navigator on first use and wires its listeners. It then blocks in
 * executor.waitForStepOutcome until a view callback replies with the matching action id, so
 * onStart must run first to set executor. addItem and removeItem pass cancel or success to the
 * front screen. clear finishes the open screens and drops their references, so the next run builds
 * new ones.
 */
package app.topup;

import android.net.Uri;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;
import domain.AccountSelection;
import domain.ChargeType;
import domain.TransferReason;
import navigation.Navigator;
import navigation.Step;
import app.lifecycle.ScreenNavigator;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.model.TapPlaceholderAccount;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.AbstractMap;
import java.util.List;
import java.util.UUID;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.TransferUseCase;
import lib.ibm.uc.ValidationException;

public abstract class SolroTixPresenter<CV extends SolroTix.TopUpCardProvider> implements TransferUseCase.TransferView<StatusCode, OwnCard>, ItemAdapter<StatusCode> {
    /**
     * Ids come from UuidStore by index. Each wait and its reply must use the same id; for example,
     * selectAccount waits on ACCOUNT_ACTION_ID and onAccountSelected replies with it.
     */
    public static final UUID ACCOUNT_ACTION_ID = UuidStore.getOrCreateUuid(1, SolroTixPresenter.class);
    public static final UUID AMOUNT_ACTION_ID = UuidStore.getOrCreateUuid(2, SolroTixPresenter.class);
    public static final UUID CONFIRM_ACTION_ID = UuidStore.getOrCreateUuid(3, SolroTixPresenter.class);
    public static final UUID DISABLE_ACTION_ID = UuidStore.getOrCreateUuid(5, SolroTixPresenter.class);
    public static final UUID PLACEHOLDER_ACTION_ID = UuidStore.getOrCreateUuid(4, SolroTixPresenter.class);
    /**
     * View fields stay null until first needed, and clear sets them back to null. That null is how
     * each step knows to build a new screen.
     */
    public SolroTix.AmountView amountView;

    public UseCaseContext executor;
    public CV cardView;
    public PaymentContract.PaymentOverviewView confirmView;
    public Navigator injector;
    public OwnAccount selectedAccount;
    public OwnCard selectedCard;
    /**
     * Set from the onStart data and later passed to removeItem from onError.
     */
    public StatusCode state;
    public SolroTix.TopUpView tapPlaceholderView;
    public SolroTix.TopUpStepView tapView;

    public SolroTixPresenter(Navigator injector) {
        this.injector = injector;
    }

    public abstract SolroTix.AmountView.SelectedAmount getSelectedAmount();

    @Override
    public String getReference() {
        return "";
    }

    @Override
    public void showCharges(AccountSelection.BillActionListener listener) {
    }

    @Override
    public void showRate(AccountSelection.ExchangeRate rate) {
    }

    private void cancelTapPlaceholder() {
        // An empty reply releases the placeholder wait in showConfirmation.
        this.executor.replyEmpty(PLACEHOLDER_ACTION_ID);
    }

    private void onAccountSelected(OwnAccount account, double amount) {
        this.selectedAccount = account;
        // Answers the account id and the amount id in one call, so one pick on the amount screen
        // gives both selectAccount and getAmount what they wait for.
        this.executor.replyAll(new AbstractMap.SimpleEntry<>(ACCOUNT_ACTION_ID, account), new AbstractMap.SimpleEntry<>(AMOUNT_ACTION_ID, Double.valueOf(amount)));
    }

    private void dismissAmountView() {
        // Dismissing the amount screen steps the use case back instead of replying.
        this.executor.undoLastStep();
    }

    private void cancelConfirm() {
        this.executor.replyEmpty(CONFIRM_ACTION_ID);
    }

    @Override
    public ChargeType selectChargeType(List<ChargeType> chargeTypes) {
        return null;
    }

    @Override
    public TransferReason selectReason(List<TransferReason> reasons) {
        return TransferReason.DEFAULT;
    }

    private void dismissConfirm() {
        this.executor.undoLastStep();
    }

    private void hideSolroTix() {
        // Replying false to DISABLE_ACTION_ID releases the payment step wait in showConfirmation.
        this.executor.replyTo(DISABLE_ACTION_ID, Boolean.valueOf(false));
    }

    @Override
    public void onComplete(StatusCode source) {
        clear();
    }

    @Override
    public Double getAmount() throws UndoException, InterruptedException {
        // Waits on the screen that selectAccount creates, so it relies on selectAccount having
        // run.
        return (Double) this.executor.waitForStepOutcome(this, this.amountView, AMOUNT_ACTION_ID);
    }

    @Override
    public void onAbort(StatusCode destination) {
        clear();
    }

    @Override
    public BankAccount selectAccount(List<OwnAccount> accounts) throws UndoException, InterruptedException {
        // The screen is built and filled with the card and the preset amount only once. Later
        // calls reuse it and only refresh the listeners and the account list.
        if (this.amountView == null) {
            this.amountView = (SolroTix.AmountView) this.injector.create(SolroTix.AmountView.class);
            // selectedCard is set by getBeneficiary, so that call must come first for the card to
            // show.
            this.amountView.showSourceCard(this.selectedCard);
            this.amountView.showSelectedAmount(getSelectedAmount());
        }
        this.amountView.setSelectionListener((account, amount) -> onAccountSelected(account, amount))
                .setCallback(() -> dismissAmountView());
        this.amountView.showAccounts(accounts);
        // Blocks until onAccountSelected replies.
        this.selectedAccount = (OwnAccount) this.executor.waitForStepOutcome(this, this.amountView, ACCOUNT_ACTION_ID);
        return this.selectedAccount;
    }

    @Override
    public void addItem(StatusCode data) {
        // The review screen takes the cancel when it is open. The amount screen gets it only when
        // there is no review screen.
        ScreenNavigator step = this.confirmView;
        if (step != null) {
            step.onCancel();
        } else {
            ScreenNavigator step2 = this.amountView;
            if (step2 != null) {
                step2.onCancel();
            }
        }
    }

    @Override
    public void removeItem(StatusCode data) {
        // Same order as addItem, but reports success. onError also calls this, so every error ends
        // with the front screen getting onSuccess.
        ScreenNavigator step = this.confirmView;
        if (step != null) {
            step.onSuccess();
        } else {
            ScreenNavigator step2 = this.amountView;
            if (step2 != null) {
                step2.onSuccess();
            }
        }
    }

    @Override
    public void insertItem(StatusCode data, int position) {
    }

    @Override
    public void onStart(StatusCode creationData, UseCaseContext executor) {
        this.state = creationData;
        this.executor = executor;
    }

    @Override
    public void showTransfer(AccountSelection selection) throws UndoException, InterruptedException {
        // Placeholder accounts skip the review screen and continue in showConfirmation.
        if (!(selection.getSource() instanceof TapPlaceholderAccount)) {
            if (this.confirmView == null) {
                this.confirmView = (PaymentContract.PaymentOverviewView) this.injector.create(PaymentContract.PaymentOverviewView.class);
            }
            this.confirmView.showSummary(selection);
            // Cancel replies empty to CONFIRM_ACTION_ID and dismiss steps back; either one
            // releases the wait below.
            this.confirmView.setListener(() -> cancelConfirm()).setCallback(() -> dismissConfirm());
            this.executor.waitForStepOutcome(this, this.confirmView, CONFIRM_ACTION_ID);
        }
    }

    @Override
    public void showConfirmation(AccountSelection selection) throws InterruptedException, UndoException {
        // A placeholder source shows an optional image and waits for cancelTapPlaceholder. Any
        // other source gets the payment step screen and waits for hideSolroTix.
        if (selection.getSource() instanceof TapPlaceholderAccount) {
            if (this.tapPlaceholderView == null) {
                this.tapPlaceholderView = (SolroTix.TopUpView) this.injector.create(SolroTix.TopUpView.class);
            }
            // With a null image URI the screen is shown without an image.
            if (selection.getImageUri() != null) {
                this.tapPlaceholderView.showImage(Uri.parse(selection.getImageUri()));
            }
            this.tapPlaceholderView.setCallback2(() -> cancelTapPlaceholder());
            this.executor.waitForStepOutcome(this, this.tapPlaceholderView, PLACEHOLDER_ACTION_ID);
            return;
        }
        if (this.tapView == null) {
            this.tapView = (SolroTix.TopUpStepView) this.injector.create(SolroTix.TopUpStepView.class);
        }
        this.tapView.showPaymentDetails(selection);
        this.tapView.setListener(() -> hideSolroTix());
        this.executor.waitForStepOutcome(this, this.tapView, DISABLE_ACTION_ID);
    }

    @Override
    public OwnCard getBeneficiary() {
        if (this.cardView == null) {
            // Created through the Navigator for the TopUpCardProvider type and cast to CV. The
            // card is read again on every call and kept for the amount screen.
            this.cardView = (CV) this.injector.create(SolroTix.TopUpCardProvider.class);
        }
        this.selectedCard = this.cardView.getCard();
        return this.selectedCard;
    }

    @Override
    public void onStepUndone(Step step, boolean isBackPressed) {
        // Only a back press finishes the step. The review screen reference is also cleared, so the
        // next showTransfer builds a new one; other screens keep their reference after finish.
        if (isBackPressed) {
            if (step == this.confirmView) {
                this.confirmView = null;
            }
            step.finish();
        }
    }

    @Override
    public void onError(Exception e) {
        if (e instanceof ValidationException) {
            int code = ((ValidationException) e).getErrorCode();
            // Splits the code from validateTransfer: 32 is over the limit, 8 is a zero amount and
            // 256 is a blocked card. For code 40 the amount screen gets 32, then 8. Bits 2 and 4
            // show nothing.
            int errorAmountOverTransferAmountLimit = code & 32;
            int errorNonZeroTransferAmountAllowed = code & 8;
            int errorCardBlocked = code & 256;
            if (errorAmountOverTransferAmountLimit != 0) {
                this.amountView.onResultCode(32);
            }
            if (errorNonZeroTransferAmountAllowed != 0) {
                this.amountView.onResultCode(8);
            }
            if (errorCardBlocked != 0) {
                this.amountView.onResultCode(256);
            }
            if ((errorAmountOverTransferAmountLimit | errorNonZeroTransferAmountAllowed | errorCardBlocked) != 0) {
                this.executor.reset();
            }
        } else if (e instanceof NoPayingAccounts) {
            // A lack of paying accounts is reported on the card screen.
            ScreenNavigator step = this.cardView;
            if (step != null) {
                step.onError(e);
            }
        } else {
            // Other errors go to the front screen, the review screen before the amount screen.
            ScreenNavigator step2 = this.confirmView;
            if (step2 != null) {
                step2.onError(e);
            } else {
                ScreenNavigator step3 = this.amountView;
                if (step3 != null) {
                    step3.onError(e);
                }
            }
        }
        // Every error path ends here, resetting the use case and sending success to the front
        // screen through removeItem with the stored state.
        this.executor.reset();
        removeItem(this.state);
    }

    public void clear() {
        // Open screens are finished before their references are dropped. cardView is only dropped,
        // never finished.
        Step step = this.amountView;
        if (step != null) {
            step.finish();
        }
        Step step2 = this.tapPlaceholderView;
        if (step2 != null) {
            step2.finish();
        }
        Step step3 = this.confirmView;
        if (step3 != null) {
            step3.finish();
        }
        Step step4 = this.tapView;
        if (step4 != null) {
            step4.finish();
        }
        this.cardView = null;
        this.amountView = null;
        this.tapPlaceholderView = null;
        this.confirmView = null;
        this.tapView = null;
    }
}
