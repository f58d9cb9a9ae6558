/*
 * Drives the screen for one bill. handleTitleIntent looks up the bill named by the
 * "selected.biller" extra, fills the display LiveData and launches the use case with status code
 * 58. The class implements several contract views, so the flow can push updated bills, read the
 * current bill back and register a dismissal callback. Button handlers either launch the use case
 * with fixed status codes or, for pay, call the dismissal. billRepository and useCase are used
 * without null checks, so the injection requested in onEnter must complete before
 * handleTitleIntent or any handler runs.
 */
package app.payments2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import domain.AccountSelection;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryPresenterContract;
import app.payment.contract.BillContract;
import app.payment.contract.ExtendedBeneficiaryContract;
import app.core.AppState;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.base.BaseViewModel;

import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.Currency;
import java.util.NavigableSet;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

import org.apache.commons.lang3.StringUtils;

public class BillPaymentViewModel extends BaseViewModel implements PaymentContract.PaymentBeneficiaryView<Bill>,
        BeneficiaryBaseContract.BeneficiaryReadView<Bill>, BeneficiaryPresenterContract.BeneficiarySupplier<Bill>,
        ExtendedBeneficiaryContract.ExtendedBeneficiaryView<Bill>, BillContract.BillView {


    @Inject
    public AccountRegistry billRepository;

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public MutableLiveData<Bill> billData;

    public MutableLiveData<String> displayNameData;

    public MutableLiveData<String> expiryLabelData;
    public MutableLiveData<String> billerNameData;
    public MutableLiveData<Double> amountData;
    public MutableLiveData<Currency> currencyData;
    public MutableLiveData<String> numberData;
    public MutableLiveData<NavigableSet<Transaction>> transactionsData;
    public MutableLiveData<Integer> statusIconData;
    public MutableLiveData<String> statusTextData;
    public MutableLiveData<Boolean> flagData;
    /**
     * Set only by handleTitleIntent. getBeneficiary, getBill and refresh read it, and refresh
     * dereferences it.
     */
    public Bill bill;

    /**
     * Registered through withDismissal, and onPayClicked needs it set.
     */
    public ExtendedBeneficiaryContract.ExtendedBeneficiaryView.Dismissal dismissal;

    public BillPaymentViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void showBill(@NonNull Bill bill) {
        // Only amount, currency and transactions are refreshed here. The stored bill, the names
        // and the status icon keep their values.
        getAmountData().postValue(bill.getAmountRange().getAmount());
        getCurrencyData().postValue(bill.getCurrency());
        getTransactionsData().postValue(bill.getTransactions());
    }

    public MutableLiveData<Double> getAmountData() {
        if (amountData == null) {
            amountData = new MutableLiveData<>();
        }
        return amountData;
    }

    public MutableLiveData<String> getNumberData() {
        if (numberData == null) {
            numberData = new MutableLiveData<>();
        }
        return numberData;
    }

    public MutableLiveData<String> getDisplayNameData() {
        if (displayNameData == null) {
            displayNameData = new MutableLiveData<>();
        }
        return displayNameData;
    }

    public MutableLiveData<Currency> getCurrencyData() {
        if (currencyData == null) {
            currencyData = new MutableLiveData<>();
        }
        return currencyData;
    }

    @Override
    public void showPaymentResult(AccountSelection selection) {
        // The selection is ignored, and the same code 58 launch as at the end of handleTitleIntent
        // is repeated.
        useCase.launch(StatusCode.of(58));
    }

    public MutableLiveData<String> getStatusTextData() {
        if (statusTextData == null) {
            statusTextData = new MutableLiveData<>();
        }
        return statusTextData;
    }

    public MutableLiveData<Integer> getStatusIconData() {
        if (statusIconData == null) {
            statusIconData = new MutableLiveData<>();
        }
        return statusIconData;
    }

    @Override
    public Bill getBeneficiary() {
        return bill;
    }

    public MutableLiveData<String> getBillerNameData() {
        if (billerNameData == null) {
            billerNameData = new MutableLiveData<>();
        }
        return billerNameData;
    }

    public MutableLiveData<Boolean> getFlagData() {
        if (flagData == null) {
            flagData = new MutableLiveData<>();
        }
        return flagData;
    }

    public MutableLiveData<String> getExpiryLabelData() {
        if (expiryLabelData == null) {
            expiryLabelData = new MutableLiveData<>();
        }
        return expiryLabelData;
    }

    public MutableLiveData<NavigableSet<Transaction>> getTransactionsData() {
        if (transactionsData == null) {
            transactionsData = new MutableLiveData<>();
        }
        return transactionsData;
    }

    public void onDeleteBiller() {
        // Delete and cancel also pass their code as a string argument ("46" and "50"), unlike the
        // other launches.
        useCase.launch(StatusCode.of(46), Integer.toString(46));
    }

    public void onPayClicked() {
        dismissal.onDismiss();
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);

        // The looked-up bill is dereferenced immediately, so the extra must name a bill the
        // registry can return.
        bill = billRepository.findBill(intent.getStringExtra("selected.biller"));

        if (billData == null) {
            billData = new MutableLiveData<>();
        }

        // StringUtils.isNotEmpty treats both null and "" as no nickname.
        boolean hasNickName = StringUtils.isNotEmpty(bill.getNickname());

        getDisplayNameData().setValue(hasNickName ? bill.getNickname() : bill.getName());

        getStatusIconData().postValue(bill.isPending() ? R.drawable.ic_bill_pending : R.drawable.ic_bill_active);

        // Any case of "Y" takes the grouped branch, which also sets the expiry label and flag. The
        // other branch leaves those two untouched. Example: with nickname set, name "Power" and
        // service title "Home", the else branch shows "Power Home". Without a nickname it shows
        // just "Home".
        if (bill.getGroup().getIndicator().equalsIgnoreCase("Y")) {
            getExpiryLabelData().setValue(bill.getGroup().getLabel());
            getFlagData().postValue(hasNickName);
            getBillerNameData().setValue(bill.getName());
        } else
            getBillerNameData().setValue(hasNickName
                    ? bill.getName() + " " + bill.getService().getTitle() : bill.getService().getTitle());

        getAmountData().setValue(bill.getAmountRange().getAmount());
        getCurrencyData().setValue(bill.getCurrency());
        getNumberData().setValue(bill.getNumber());
        // The launch comes after every field is filled, so whatever the use case pushes back lands
        // on populated data.
        useCase.launch(StatusCode.of(58));
    }

    public void onEditClicked() {
        useCase.launch(StatusCode.of(38));
    }

    public void onCancelClicked() {
        useCase.launch(StatusCode.of(50), Integer.toString(50));
    }

    public void onViewTransactions() {
        useCase.launch(StatusCode.of(57));
    }

    @Override
    public void refresh() {
        // Reads the stored bill's pending state at call time, so it reflects handleTitleIntent's
        // bill and not one passed to updateBeneficiary.
        getStatusTextData().postValue(bill.isPending()
                ? getAppContext().getString(R.string.bill_pending_message) :
                getAppContext().getString(R.string.bill_active_message));
    }

    public void clearSession() {
        app.util2.ServiceSession.reset();
    }

    /**
     * Unlike handleTitleIntent, the display name here has no fallback to the bill name, and the
     * stored bill field is not replaced.
     */
    @Override
    public void updateBeneficiary(@NonNull Bill bill) {
        // The nickname and the status icon both come from the bill passed in.
        getDisplayNameData().postValue(bill.getNickname());
        getStatusIconData().postValue(bill.isPending() ? R.drawable.ic_bill_pending : R.drawable.ic_bill_active);
    }

    @Override
    public void onEnter() {
        AppState.getComponent().injectBillPayment(this);
    }

    @Override
    public void onIntentReceived(Object input, Intent intent) {
        // Binds this view model to the navigator, then clears any earlier status text by posting
        // null.
        navigator.bind(input, this);
        getStatusTextData().postValue(null);
    }

    @Override
    public Bill getBill() {
        return bill;
    }

    @Override
    public ExtendedBeneficiaryContract.ExtendedBeneficiaryView<Bill> withDismissal(ExtendedBeneficiaryContract.ExtendedBeneficiaryView.Dismissal dismissal) {
        // Returns this so the registration can be chained.
        this.dismissal = dismissal;
        return this;
    }

    public MutableLiveData<Bill> getBillData() {
        if (billData == null) {
            billData = new MutableLiveData<>();
        }
        return billData;
    }

}
