/*
 * Exposes the details of one refund transaction to the view as separate LiveData values, each
 * created lazily by its getter so the setter and observers share one instance. When a title intent
 * arrives, the transaction is looked up in the registry by the intent's refund id, and its id,
 * date, reference, amount and bill details are written into those values. The registry is injected
 * in onEnter, which therefore has to run before handleTitleIntent.
 */
package refund2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.AccountRegistry;
import app.core.AppState;
import app.util2.CurrencyFormatter;

import com.bridenix.model.MoiTransaction;
import com.bridenix.ui.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Bill;

public class RefundViewModel extends BaseViewModel {
    public MutableLiveData<String> titleLiveData;
    public MutableLiveData<String> amountLiveData;
    public MutableLiveData<Double> rawAmountLiveData;
    public MutableLiveData<String> bankNameLiveData;
    public MutableLiveData<String> transactionIdLiveData;
    public MutableLiveData<String> statusLiveData;
    public MutableLiveData<String> dateLiveData;

    @Inject public AccountRegistry transactionRepository;

    public RefundViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Double> getRawAmount() {
        if (rawAmountLiveData == null) {
            rawAmountLiveData = new MutableLiveData<>();
        }
        return rawAmountLiveData;
    }

    public MutableLiveData<String> getAmount() {
        if (amountLiveData == null) {
            amountLiveData = new MutableLiveData<>();
        }
        return amountLiveData;
    }

    public MutableLiveData<String> getDate() {
        if (dateLiveData == null) {
            dateLiveData = new MutableLiveData<>();
        }
        return dateLiveData;
    }

    public MutableLiveData<String> getTransactionId() {
        if (transactionIdLiveData == null) {
            transactionIdLiveData = new MutableLiveData<>();
        }
        return transactionIdLiveData;
    }

    public MutableLiveData<String> getStatus() {
        if (statusLiveData == null) {
            statusLiveData = new MutableLiveData<>();
        }
        return statusLiveData;
    }

    public MutableLiveData<String> getBankName() {
        if (bankNameLiveData == null) {
            bankNameLiveData = new MutableLiveData<>();
        }
        return bankNameLiveData;
    }

    @Override public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        // The registry result is cast to MoiTransaction and its beneficiary to Bill, so any other
        // transaction or beneficiary type fails here with a ClassCastException.
        MoiTransaction transaction = (MoiTransaction) transactionRepository.findTransaction(intent.getStringExtra("tag.refund"));
        Bill bill = (Bill) transaction.getBeneficiary();
        // setValue is used throughout, so this must run on the main thread; observers see each
        // field as soon as it is set.
        getBankName().setValue(bill.getService().getAddress());
        getTransactionId().setValue(transaction.getId());
        // Formats as a two-digit day, English three-letter month and four-digit year, fixed to
        // Locale.US so the month name does not follow the device language.
        getDate().setValue(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(transaction.getDate()));
        getStatus().setValue(transaction.getReference());
        getTitle().setValue(bill.getName());
        // The raw numeric amount is kept separately from the formatted string set below.
        getRawAmount().setValue(transaction.getAmount());
        getAmount().setValue(CurrencyFormatter.format(getAppContext(), transaction.getCurrency()));
    }

    @Override public void onEnter() {
        AppState.getComponent().injectRefundRecord(this);
    }

    public MutableLiveData<String> getTitle() {
        if (titleLiveData == null) {
            titleLiveData = new MutableLiveData<>();
        }
        return titleLiveData;
    }
}
