package refund2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.s_2;

import app.banking.AccountRegistry;
import app.core.AppState;
import app.util2.CurrencyFormatter;

import com.bridenix.model.MoiTransaction;
import com.bridenix.ui.base.BaseViewModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.Bill;

/**
 * Shows one refund. Every field comes from the transaction whose id arrives in the "tag.refund"
 * extra.
 */
public class RefundViewModel extends BaseViewModel {
    public s_2<String> titleLiveData;
    public s_2<String> amountLiveData;
    public s_2<Double> rawAmountLiveData;
    public s_2<String> bankNameLiveData;
    public s_2<String> transactionIdLiveData;
    public s_2<String> statusLiveData;
    public s_2<String> dateLiveData;

    @Inject public AccountRegistry transactionRepository;

    public RefundViewModel(@NonNull Application application) {
        super(application);
    }

    public s_2<Double> getRawAmount() {
        if (rawAmountLiveData == null) {
            rawAmountLiveData = new s_2<>();
        }
        return rawAmountLiveData;
    }

    public s_2<String> getAmount() {
        if (amountLiveData == null) {
            amountLiveData = new s_2<>();
        }
        return amountLiveData;
    }

    public s_2<String> getDate() {
        if (dateLiveData == null) {
            dateLiveData = new s_2<>();
        }
        return dateLiveData;
    }

    public s_2<String> getTransactionId() {
        if (transactionIdLiveData == null) {
            transactionIdLiveData = new s_2<>();
        }
        return transactionIdLiveData;
    }

    public s_2<String> getStatus() {
        if (statusLiveData == null) {
            statusLiveData = new s_2<>();
        }
        return statusLiveData;
    }

    public s_2<String> getBankName() {
        if (bankNameLiveData == null) {
            bankNameLiveData = new s_2<>();
        }
        return bankNameLiveData;
    }

    @Override public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        // Needs transactionRepository, which onEnter injects. The result must be a MoiTransaction
        // whose beneficiary is a Bill, or the casts throw; a null result throws at getBeneficiary.
        MoiTransaction transaction = (MoiTransaction) transactionRepository.findTransaction(intent.getStringExtra("tag.refund"));
        Bill bill = (Bill) transaction.getBeneficiary();
        getBankName().p(bill.getService().getAddress());
        getTransactionId().p(transaction.getId());
        // The fixed Locale.US keeps month abbreviations in English whatever the device locale.
        getDate().p(new SimpleDateFormat("dd MMM yyyy", Locale.US).format(transaction.getDate()));
        getStatus().p(transaction.getReference());
        getTitle().p(bill.getName());
        getRawAmount().p(transaction.getAmount());
        getAmount().p(CurrencyFormatter.format(getAppContext(), transaction.getCurrency()));
    }

    @Override public void onEnter() {
        // transactionRepository stays null until this runs, and handleTitleIntent dereferences it.
        AppState.getComponent().injectRefundViewModel(this);
    }

    public s_2<String> getTitle() {
        if (titleLiveData == null) {
            titleLiveData = new s_2<>();
        }
        return titleLiveData;
    }
}
