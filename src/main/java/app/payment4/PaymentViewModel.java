/*
 * Backs a payment screen: the flow calls showPaymentDetails with the selected account, which
 * stores it and its beneficiary and posts status, info, visibility, loading and error values to
 * LiveData the screen observes. The button handlers route back to the flow through three
 * listeners, registered by setListener, withCallback and setSelectionListener, and each must be
 * set before its button is used. handleTitleIntent stores whether the intent is a BillStepFlow
 * step in skipVerification, which decides whether a blocked beneficiary cancels or submits. Its
 * navigator and useCase are filled by PaymentViewModelInjector.
 */
package app.payment4;

import domain.AccountResult;
import domain.AccountSelection;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.banking.StatusCode;

import app.billing.flow.BillAliasContract.AliasNavigator;
import app.billing.flow.FlowTypes.BillStepFlow;
import app.billing.flow.BillFlowContract.BillSource;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract.PaymentEntryView;
import com.bridenix.model.Moi;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.payment.contract.BeneficiaryBaseContract.BeneficiaryReadView;

import app.core.AppState;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.def.BaseBeneficiary;
import lib.ibm.model.OwnAccount;

import app.nav.AccountSelectionContracts.AccountSelectionView;

/**
 * One object serves as the view for every contract listed here, so each registration method
 * returns this and the flow keeps working with the same instance.
 */
public class PaymentViewModel extends BaseViewModel implements BillStepFlow, AccountSelectionView, AliasNavigator, BillSource,
        BeneficiaryReadView<Bill>, PaymentEntryView {

    public MutableLiveData<String> statusText;

    public MutableLiveData<String> infoMessage;

    public MutableLiveData<Boolean> ownAccountVisible;

    public MutableLiveData<String> errorMessage;

    public MutableLiveData<Boolean> loading;

    /**
     * Returns the selection stored by showPaymentDetails, or null until that has run.
     */
    @Override
    public AccountSelection getSelectedAccount() {
        return paymentDetails;
    }

    public AccountSelection paymentDetails;

    public Beneficiary beneficiary;

    public MutableLiveData<Uri> uri;

    public PaymentEntryView.PaymentEntryListener confirmListener;
    public AliasNavigator.AliasCallback cancelListener;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its LiveData on first call, so code reading the public field directly
     * finds null until the getter has run once.
     */
    public MutableLiveData<String> getErrorMessage() {
        if (errorMessage == null) {
            errorMessage = new MutableLiveData<>();
        }
        return errorMessage;
    }

    public MutableLiveData<String> getStatusText() {
        if (statusText == null) {
            statusText = new MutableLiveData<>();
        }
        return statusText;
    }

    public MutableLiveData<String> getInfoMessage() {
        if (infoMessage == null) {
            infoMessage = new MutableLiveData<>();
        }
        return infoMessage;
    }

    public MutableLiveData<Boolean> getOwnAccountVisible() {
        if (ownAccountVisible == null) {
            ownAccountVisible = new MutableLiveData<>();
        }
        return ownAccountVisible;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    public MutableLiveData<Uri> getUri() {
        if (uri == null) {
            uri = new MutableLiveData<>();
        }
        return uri;
    }

    @Override
    public void showPaymentDetails(AccountSelection paymentDetails) {
        this.paymentDetails =  paymentDetails;
        this.beneficiary = paymentDetails.getBeneficiary();
        // The cast requires every beneficiary to be a BaseBeneficiary, or it throws
        // ClassCastException; when verification is skipped or the beneficiary is not blocked,
        // loading is stopped and the unavailable message is posted.
        if (skipVerification || !((BaseBeneficiary) beneficiary).isBlocked()) {
            getLoading().postValue(false);
            getErrorMessage().postValue(getAppContext().getString(R.string.paymentUnavailable));
        }
        if (beneficiary instanceof OwnAccount) {
            getOwnAccountVisible().postValue(true);
            // For reference 123 the text is the own-account info, a blank line, the account label,
            // a colon and a line break, then 123.
            getInfoMessage().postValue(getAppContext().getString(R.string.ownAccountInfo)
                    + "\n\n"
                    + getAppContext().getString(R.string.accountLabel)
                    + ":\n"
                    + paymentDetails.getReference());
        } else {
            // Any beneficiary that is not an OwnAccount must be a Bill, or this cast throws; bill
            // is assigned only here, so it keeps its earlier value after an own-account selection.
            this.bill = (Bill) beneficiary;
            getOwnAccountVisible().postValue(true);
            getStatusText().postValue(bill.getGroup().getValue());
            // A group value of Y, in either case, picks the service-name message; otherwise a Moi
            // bill and any other bill each get their own message with the beneficiary's name.
            if (bill.getGroup().getValue().equalsIgnoreCase("Y")) {
                getInfoMessage().postValue(getAppContext().getString(R.string.billServiceInfo, bill.getService().getName()));
            } else {
                getInfoMessage().postValue(getAppContext().getString(bill instanceof Moi ? R.string.moiBillInfo : R.string.billInfo, beneficiary.getName()));
            }
        }
    }

    public boolean skipVerification;

    public void onNextClicked() {
        // A blocked beneficiary cancels only when verification is not skipped; every other case
        // submits, and the listener used must already be set or this throws NullPointerException.
        if (!skipVerification && ((BaseBeneficiary) beneficiary).isBlocked()) {
            cancelListener.onCancel();
        } else {
            confirmListener.onSubmit();
        }
    }

    public void onProceed() {
        confirmListener.onSubmit();
    }

    /**
     * The primary button goes through the blocked check, while the secondary one submits without
     * it.
     */
    public void onPrimaryClick() {
        onNextClicked();
    }

    public void onSecondaryClick() {
        onProceed();
    }

    /** The menu asks for the receipt, which comes back through showAccountResult to be shared. */
    public void onMenuClick() {
        onOtpRequested();
    }

    /** The share chooser has closed; the screen stays until one of its buttons is used. */
    public void onShareResult() {
    }

    @Override
    public BillStepFlow setListener(PaymentEntryListener confirmationAction) {
        this.confirmListener = confirmationAction;
        return this;
    }

    @Override
    public void handleTitleIntent(Object subscriber, Intent intent) {
        super.handleTitleIntent(subscriber, intent);
        // skipVerification is recomputed on every title intent and set before navigator.handle
        // gives the flow this view.
        skipVerification = isStepIntent(intent, BillStepFlow.class);
        navigator.handle(subscriber, this);
    }

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public void onDone() {
        // useCase is null until injection has run, so calling this earlier throws
        // NullPointerException.
        useCase.launch(StatusCode.of(121));
    }

    public AccountSelectionListener otpListener;
    @Override
    public AccountSelectionView setSelectionListener(AccountSelectionListener accountSelectionAction) {
        this.otpListener = accountSelectionAction;
        return this;
    }

    public void onOtpRequested() {
        // Throws NullPointerException if setSelectionListener has not been called.
        otpListener.onAccountSelected();
    }

    @Override
    public void showAccountResult(AccountResult paymentResult) {
        // The result's URL is parsed into a Uri posted for the screen to observe.
        getUri().postValue(Uri.parse(paymentResult.getUrl()));
    }

    @Override
    public void onIntentReceived(Object subscriber, Intent intent) {
        // Unlike handleTitleIntent, this leaves skipVerification unchanged.
        navigator.handle(subscriber, this);
    }

    @Override
    public void onEnter() {
        AppState.getComponent().injectPaymentFlow(this);
    }

    public Bill bill;
    @Override
    public void updateBeneficiary(Bill beneficiary) {
    }

    @Override
    public Bill getBill() {
        return bill;
    }

    @Override
    public AliasNavigator withCallback(AliasCallback callback) {
        this.cancelListener = callback;
        return this;
    }

    @Override
    public Bill getBeneficiary() {
        // Same value as getBill, so it stays null until a Bill has been shown.
        return getBill();
    }
}
