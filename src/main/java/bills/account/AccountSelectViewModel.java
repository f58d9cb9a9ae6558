/*
 * Drives an account-picking step of a bill flow: once a bill is chosen it builds display labels
 * for the user's active current accounts, publishes them and enables continuing, then records the
 * account picked by list position. onEnter must run before onBillSelected, because it injects the
 * repository that label building reads. Selection state becomes true only when both the inherited
 * selected service and an account are set.
 */
package bills.account;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.banking.AccountRegistry;
import app.billing.flow.BillScreenContract;
import app.component.ComponentHolder;
import app.util2.CardFormatter;

import com.bridenix.model.CasaAccount;
import com.bridenix.ui.billernew.NewBillerDetailsViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

public class AccountSelectViewModel extends NewBillerDetailsViewModel implements BillScreenContract.BillAccountScreen {

    @Inject
    public AccountRegistry repository;

    public MutableLiveData<List<String>> accountLabels;
    public MutableLiveData<Boolean> continueEnabled;
    public List<CasaAccount> accounts;
    public OwnAccount selectedAccount;

    public AccountSelectViewModel(@NonNull Application application) {
        super(application);
        accounts = new ArrayList<>();
    }

    @Override
    public void onBillSelected(Bill bill) {
        super.onBillSelected(bill);

        // postValue can be called off the main thread; building the labels also rebuilds the
        // accounts list, so later selectAccount calls index into this fresh list.
        getAccountLabels().postValue(buildAccountLabels());
        getContinueEnabled().postValue(true);
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void updateSelectionState() {
        // setValue must run on the main thread, unlike the postValue calls in onBillSelected.
        getSelectionData().setValue(selectedService != null && selectedAccount != null);
    }

    @Override
    public OwnAccount getAccount() {
        return selectedAccount;
    }

    public MutableLiveData<List<String>> getAccountLabels() {
        // Created lazily on first access so observers and posts share one instance.
        if (accountLabels == null) {
            accountLabels = new MutableLiveData<>();
        }
        return accountLabels;
    }

    public MutableLiveData<Boolean> getContinueEnabled() {
        if (continueEnabled == null) {
            continueEnabled = new MutableLiveData<>();
        }
        return continueEnabled;
    }

    // Keeps only active accounts; the label list and the accounts list share indices.
    public final List<String> buildAccountLabels() {
        List<String> labels = new ArrayList<>();
        // Clearing first keeps accounts aligned with the returned labels on every rebuild; for
        // example accounts A (active), B (inactive), C (active) give two labels and accounts [A,
        // C].
        accounts.clear();
        for (CasaAccount account : repository.casaAccounts) {
            if (account.isActive()) {
                accounts.add(account);
                String label = getAppContext().getString(ae.selmelor.digitalksa.R.string.current_account) + " "
                        + CardFormatter.maskLastFour(account.getNumber());
                labels.add(label);
            }
        }

        return labels;
    }

    public void selectAccount(int index) {
        // The index is a label position: in that example selectAccount(1) picks C, and an index
        // outside the list throws IndexOutOfBoundsException.
        selectedAccount = accounts.get(index);
        updateSelectionState();
    }
}
