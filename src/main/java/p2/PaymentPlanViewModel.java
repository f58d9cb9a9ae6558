/*
 * Holds the equal-payment-plan screen's state in four LiveData holders, each created on first
 * access through its getter. selectPlan stores the chosen plan, copies the plan's principal as the
 * instalment, and takes the currency from the plan or else from the transaction. The transaction
 * has to be set before selectPlan for that fallback to find it.
 */
package p2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

import java.util.Currency;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

/**
 * The equal-payment-plan screen: the transaction being split, the plan the user checked and that
 * plan's monthly instalment and currency.
 */
public class PaymentPlanViewModel extends BaseViewModel {

    /**
     * These stay null until their getter first runs, so read them through the getters.
     */
    public MutableLiveData<Transaction> transactionLiveData;
    public MutableLiveData<PaymentPlan> planLiveData;
    public MutableLiveData<Double> installmentLiveData;
    public MutableLiveData<Currency> currencyLiveData;

    public PaymentPlanViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Transaction> getTransactionLiveData() {
        if (transactionLiveData == null) {
            transactionLiveData = new MutableLiveData<>();
        }
        return transactionLiveData;
    }

    public MutableLiveData<PaymentPlan> getPlanLiveData() {
        if (planLiveData == null) {
            planLiveData = new MutableLiveData<>();
        }
        return planLiveData;
    }

    public MutableLiveData<Double> getInstallmentLiveData() {
        if (installmentLiveData == null) {
            installmentLiveData = new MutableLiveData<>();
        }
        return installmentLiveData;
    }

    public MutableLiveData<Currency> getCurrencyLiveData() {
        if (currencyLiveData == null) {
            currencyLiveData = new MutableLiveData<>();
        }
        return currencyLiveData;
    }

    /**
     * The plan must be non-null, because getPrincipal is called on it. setValue is the LiveData
     * main-thread setter, so call this from the main thread.
     */
    public void selectPlan(PaymentPlan plan) {
        getPlanLiveData().setValue(plan);
        // The bank quotes each plan's monthly instalment (the manager keeps it as the principal).
        getInstallmentLiveData().setValue(plan.getPrincipal());
        Transaction transaction = getTransactionLiveData().getValue();
        // If the plan's currency is null and the transaction is in USD, the result is USD. If
        // neither gives a currency, the value becomes null.
        getCurrencyLiveData().setValue(plan.getCurrency() != null ? plan.getCurrency()
                : transaction != null ? transaction.getCurrency() : null);
    }
}
