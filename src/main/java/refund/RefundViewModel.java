/*
 * Drives a screen that lists payment transactions and, in refund mode, lets the user filter them
 * and pick one to refund. Transactions are requested through the injected use-case runner.
 * onTransactionsLoaded stores the returned set and posts it as RefundItem rows with day headers,
 * and filterBillers and refreshRefundList rebuild rows from that stored set. onEnter must run
 * first, because it injects the runner and session manager that later calls use. The mode field
 * selects payments or refund behaviour.
 */
package refund;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.payment3.TransactionCallbacks;
import app.util2.DateUtil;

import com.bridenix.model.MoiTransaction;
import com.bridenix.ui.billers.BillersViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.UUID;

import javax.inject.Inject;

import session.SessionManager;

import lib.ibm.model.Bill;
import lib.ibm.model.Transaction;

public class RefundViewModel extends BillersViewModel implements TransactionCallbacks.TransactionsCallback, ResultActor<StatusCode, Void> {

    public static final int MODE_PAYMENTS = 0;
    public static final int MODE_REFUND = 1;
    @Inject
    public UseCaseRunner<StatusCode> useCase;
    @Inject
    public SessionManager sessionManager;
    public MutableLiveData<Boolean> refundVisible;
    public MutableLiveData<String> selectedId;
    public MutableLiveData<List<RefundItem>> items;
    public MutableLiveData<Boolean> paymentsVisible;
    /**
     * Holds the last loaded set so filtering and refreshing need no reload; it is empty until the
     * first load.
     */
    public NavigableSet<Transaction> transactions = new TreeSet<>();

    public RefundViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onUseCaseCancel(StatusCode from) {
    }

    @Override
    public void onTransactionsLoaded(NavigableSet<Transaction> transactions) {
        // Stored before posting so a later filter works on the full set, not on the last filtered
        // result.
        this.transactions = transactions;
        getItems().postValue(buildItems(transactions));
    }

    @Override
    public void showProgress() {
        getLoadingData().postValue(true);
    }

    @Override
    public void hideProgress() {
        getLoadingData().postValue(false);
    }

    @Override
    public void showError(Exception error) {
        onError(error);
    }

    @Override
    public void filterBillers(String filter) {
        if (isRefundMode()) {
            // Keeps transactions whose bill name or service name contains the query, ignoring
            // case; the stored set is not changed.
            NavigableSet<Transaction> filteredTransactions = new TreeSet<>();
            for (Transaction transaction : transactions) {
                Bill bill = (Bill) transaction.getBeneficiary();
                if (matchesQuery(filter, bill.getName()) || matchesQuery(filter, bill.getService().getName())) {
                    filteredTransactions.add(transaction);
                }
            }
            getItems().postValue(buildItems(filteredTransactions));
        } else {
            super.filterBillers(filter);
        }
    }

    public MutableLiveData<Boolean> getPaymentsVisible() {
        if (paymentsVisible == null) {
            paymentsVisible = new MutableLiveData<>();
        }
        return paymentsVisible;
    }

    public MutableLiveData<String> getSelectedId() {
        if (selectedId == null) {
            selectedId = new MutableLiveData<>();
        }
        return selectedId;
    }

    public MutableLiveData<List<RefundItem>> getItems() {
        if (items == null) {
            items = new MutableLiveData<>();
        }
        return items;
    }

    public MutableLiveData<Boolean> getRefundVisible() {
        if (refundVisible == null) {
            refundVisible = new MutableLiveData<>();
        }
        return refundVisible;
    }

    public final boolean isRefundMode() {
        return MODE_REFUND == mode;
    }

    /**
     * Defaults to 0, which is MODE_PAYMENTS.
     */
    public int mode;

    @Override
    public void onUseCaseComplete(StatusCode from, Void value) {
        loadTransactions();
    }

    @Override
    public void onEnter() {
        // Sets useCase and sessionManager; loadTransactions, setMode and submitRefund need this to
        // have run.
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(Object message,Intent intent) {
        sessionManager.handle(message,this);
    }

    @Override
    public void handleTitleIntent(Object message,Intent intent) {
        super.handleTitleIntent(message, intent);
        // Forces payments mode and reloads, but leaves the visibility LiveData as they were.
        mode = MODE_PAYMENTS;
        loadTransactions();
    }

    public void selectItem(RefundItem item) {
        // setValue requires the main thread, so selection must happen there.
        getSelectedId().setValue(item.getId());
    }

    public void submitRefund() {
        useCase.launch(StatusCode.of(65), UUID.randomUUID().toString());
    }

    public void refreshRefundList() {
        if (isRefundMode()) {
            getItems().postValue(buildItems(transactions));
        }
    }

    /**
     * Uses setValue, so call it on the main thread. A mode other than the two constants is stored
     * with no visible change.
     */
    public void setMode(int mode) {
        this.mode = mode;

        if (mode == MODE_PAYMENTS) {
            getPaymentsVisible().setValue(true);
            getRefundVisible().setValue(false);
            getTitleData().setValue(getAppContext().getString(R.string.moi_payments));
            loadTransactions();
        } else if (MODE_REFUND == mode) {
            getPaymentsVisible().setValue(false);
            getRefundVisible().setValue(true);
            getTitleData().setValue(getAppContext().getString(R.string.moi_refund));
            useCase.launch(StatusCode.of(59));
        }
    }

    public final boolean matchesQuery(String query, String x) {
        // Null text becomes empty and both sides are lower-cased, so an empty query matches
        // everything. For example, query "Fee" matches "Traffic fees" because "traffic fees"
        // contains "fee".
        return org.apache.commons.lang3.StringUtils.defaultString(x).toLowerCase().contains(query.toLowerCase());
    }

    /**
     * Flags an item as a group header when it is first or when its start of day differs from the
     * previous transaction's; for days A, A, B in set order the flags are true, false, true. After
     * each step, today holds the previous item's day, not the current date.
     */
    public final List<RefundItem> buildItems(NavigableSet<Transaction> transactions) {
        List<RefundItem> filteredItems = new ArrayList<>();

        long today = DateUtil.today().getTime();
        for (Transaction transaction : transactions) {
            Date date = DateUtil.getStartOfDay(transaction.getDate());

            boolean groupHeader = filteredItems.size() <= 0 || today != date.getTime();
            filteredItems.add(new RefundItem(getAppContext(), (MoiTransaction) transaction, groupHeader, this));
            today = date.getTime();
        }

        return filteredItems;
    }

    public final void loadTransactions() {
        useCase.launch(StatusCode.of(1003), UUID.randomUUID().toString(), this, StatusCode.of(-1));
    }
}
