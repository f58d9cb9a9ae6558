/*
 * Drives a top-up step. It turns the payment details it receives into a confirmation message and
 * an edit flag, and forwards confirm and cancel to listeners set by the flow. It also launches a
 * fixed status code through the use-case runner and wraps a returned document URI into a share
 * intent. The flow must call setListener and setSelectionListener, and onEnter must inject the
 * runner, before confirm, cancelRequest or submitRequest are used. Views observe UI state through
 * lazily created LiveData.
 */
package app.topup3;

import androidx.annotation.NonNull;

import domain.AccountResult;
import domain.AccountSelection;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.core.AppState;
import app.nav.AccountSelectionContracts;
import app.util2.CurrencyFormatter;
import com.bridenix.R;
import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCreditCard;

import text.numeric.NumberFormats;

public class TopUpViewModel extends BaseViewModel
        implements PaymentContract.PaymentEntryView,
                   AccountSelectionContracts.AccountSelectionView,
                   SolroTix.TopUpStepView {

    /**
     * Holds the last details passed to showPaymentDetails, and getSelectedAccount returns it. It
     * is null until the first call.
     */
    public AccountSelection detail;
    public MutableLiveData<String> messageText;
    public PaymentContract.PaymentEntryView.PaymentEntryListener listener;
    public AccountSelectionContracts.AccountSelectionView.AccountSelectionListener secondListener;
    public MutableLiveData<Boolean> canEdit;

    @Inject public UseCaseRunner<StatusCode> useCase;

    public TopUpViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public SolroTix.TopUpStepView setListener(PaymentContract.PaymentEntryView.PaymentEntryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public AccountSelection getSelectedAccount() {
        return detail;
    }

    public MutableLiveData<String> getMessageText() {
        if (messageText == null) {
            messageText = new MutableLiveData<>();
        }
        return messageText;
    }

    public MutableLiveData<Boolean> getCanEdit() {
        if (canEdit == null) {
            canEdit = new MutableLiveData<>();
        }
        return canEdit;
    }

    /**
     * Throws NullPointerException if setListener has not been called yet; cancelRequest has the
     * same dependency on setSelectionListener.
     */
    public void confirm() {
        listener.onSubmit();
    }


    public void submitRequest() {
        useCase.launch(StatusCode.of(120));
    }

    public void cancelRequest() {
        secondListener.onAccountSelected();
    }

    @Override
    public void showPaymentDetails(AccountSelection detail) {
        this.detail = detail;

        String message;

        // Credit cards show only the last four characters of the number, so 1234567812345678
        // becomes 5678. A number shorter than four characters makes substring throw.
        if(detail.getAccount() instanceof OwnCreditCard) {

            String cardNumber = detail.getAccount().getNumber();

            message = getAppContext().getString(R.string.top_up_card_message,
                    NumberFormats.formatAmount(detail.getAmount()),
                    CurrencyFormatter.format(getAppContext(), detail.getAccount().getCurrency().getCurrencyCode()),
                    cardNumber.substring(cardNumber.length() - 4));

        } else if(detail.getAccount() instanceof OwnAccount) {

            String accountNumber = detail.getAccount().getAccountName();

            // Accounts whose type text equals the flagged type string get the flagged label
            // appended. The currency code is added in brackets, so an account named Savings in USD
            // shows as Savings (USD), with the label before the bracket when flagged.
            if(detail.getAccount().getAccountType().toString().equals(getAppContext().getString(R.string.flagged_account_type))) {
                accountNumber = accountNumber + " " + getAppContext().getString(R.string.flagged_account_label);
            }

            message = getAppContext().getString(R.string.top_up_account_message,
                                                NumberFormats.formatAmount(detail.getAmount()),
                                                CurrencyFormatter.format(getAppContext(), detail.getAccount().getCurrency().getCurrencyCode()),
                                                accountNumber + " (" + detail.getAccount().getCurrency().getCurrencyCode() + ")");

        } else {

            String accountNumber = detail.getAccount().getAccountName();

            message = getAppContext().getString(R.string.top_up_message,
                    NumberFormats.formatAmount(detail.getAmount()),
                    CurrencyFormatter.format(getAppContext(), detail.getAccount().getCurrency().getCurrencyCode()),
                    accountNumber);
        }

        // postValue lets this method run off the main thread, and observers receive the values
        // later on it. If a value is posted again before delivery, only the latest one arrives.
        getMessageText().postValue(message);

        // Editing is turned off only for credit-card top-ups.
        getCanEdit().postValue(!(detail.getAccount() instanceof OwnCreditCard));
    }

    @Override
    public void handleTitleIntent(Object screen, Intent intent) {
        super.handleTitleIntent(screen, intent);
        navigator.attach(screen, this);
        // Unlike the posts in showPaymentDetails, this setValue must run on the main thread.
        getTitleData().setValue(intent.getStringExtra("title"));
    }

    @Override
    public AccountSelectionContracts.AccountSelectionView setSelectionListener(
            AccountSelectionContracts.AccountSelectionView.AccountSelectionListener listener) {
        this.secondListener = listener;
        return this;
    }

    public MutableLiveData<Intent> shareIntent;

    public MutableLiveData<Intent> getShareIntent() {

        if (shareIntent == null) {
            shareIntent = new MutableLiveData<>();
        }

        return shareIntent;
    }

    @Override
    public void showAccountResult(AccountResult result) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The intent is only published here; whoever observes shareIntent starts it.
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("application/pdf");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(result.getUri()));

        getShareIntent().postValue(sharingIntent);
    }

    @Override
    public void onEnter() {
        // Fills useCase, which submitRequest relies on having run first.
        AppState.getComponent().injectTopUp(this);
    }
}
