/*
 * View model behind the accounts and transactions screens, acting as several flow views that the
 * router launches steps against. showAccounts stores the accounts, builds a view model for each
 * one and auto-selects an account, which launches code 91. loadAccountDetails hands the selected
 * account's transactions to useCase. showTransactions or selectTab then rebuild them into day
 * headers and rows, which are posted through LiveData. Every LiveData is created lazily by its
 * getter, so observers must go through the getters. suppressUpdates links beginRefresh to
 * hideLoading, so a refresh drives the refreshing flag instead of the loading state.
 */
package app.accounts2;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.items.ListItem;
import app.items.TransactionRowItem;
import app.nav.AccountListContracts.AccountListView;
import app.nav.CardContracts.CardView;
import app.nav.TransactionContracts.TransactionListView;
import app.tracking.EventTracker;

import com.bridenix.contract.flow.SolroTix.TopUpErrorView;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.util2.DateUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NavigableSet;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;

public abstract class TransactionsViewModel<A extends OwnAccount, AVM extends AccountViewModel<A>> extends BaseViewModel
        implements AccountListView<OwnAccount>, TransactionListView, CardView, TopUpErrorView,
        app.callbacks.PaymentCallbacks.TransactionDetailView, app.nav.TransactionContracts.TransactionRefreshView {

    /**
     * Both injected fields are filled by TransactionsViewModelInjector.injectMembers.
     */
    @Inject
    public UseCaseRunner<StatusCode> router;

    @Inject
    public EventTracker useCase;

    /**
     * selectAccount compares accounts by id, while showAccounts locates this one with equals.
     */
    public A selectedAccount;
    /**
     * finishStep sets this, after which showAccounts no longer auto-selects an account.
     */
    public boolean accountsRestored;
    public List<A> accounts = new ArrayList<>();
    public List<AVM> accountViewModels = new ArrayList<>();

    public Transaction selectedTransaction;

    /**
     * A fresh list is built on each rebuild. This same object is posted to the fragment, so
     * selectTransaction positions match the adapter's rows.
     */
    public List<ListItem> transactionItems = new ArrayList<>();
    /**
     * This is true from beginRefresh until the next hideLoading.
     */
    public boolean suppressUpdates;

    public MutableLiveData<List<ListItem>> listItems;
    public MutableLiveData<Boolean> hasItems;
    public MutableLiveData<Boolean> hasSelection;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<Integer> selectedIndex;
    public MutableLiveData<Boolean> refreshing;
    public MutableLiveData<List<AVM>> accountItems;

    public TransactionsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Scans from the end and returns null if no header exists. buildListItems only calls it once
     * the list starts with a header, so it always finds one there.
     */
    private TransactionItem findLastTransactionItem() {
        for (int i = transactionItems.size() - 1; i >= 0; i--) {
            if (transactionItems.get(i) instanceof TransactionItem) {
                return (TransactionItem) transactionItems.get(i);
            }
        }

        return null;
    }

    /**
     * postValue is asynchronous, so getSelectedIndex().getValue() may still hold the old index
     * right after this call.
     */
    public final void reset() {
        useCase.clear();

        getSelectedIndex().postValue(0);
    }

    /**
     * The same lazy create-on-first-call pattern is used by every LiveData getter below.
     */
    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }

        return loading;
    }

    public MutableLiveData<List<AVM>> getAccountItems() {
        if (accountItems == null) {
            accountItems = new MutableLiveData<>();
        }

        return accountItems;
    }

    public MutableLiveData<List<ListItem>> getListItems() {
        if (listItems == null) {
            listItems = new MutableLiveData<>();
        }

        return listItems;
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        if (selectedIndex == null) {
            selectedIndex = new MutableLiveData<>();
        }

        return selectedIndex;
    }

    public MutableLiveData<Boolean> getRefreshing() {
        if (refreshing == null) {
            refreshing = new MutableLiveData<>();
        }

        return refreshing;
    }

    public Transaction getSelectedTransaction() {
        return selectedTransaction;
    }

    /** The transaction step of the payment-plan flow (1001): the selected transaction. */
    @Override
    public Transaction getTransaction() {
        return selectedTransaction;
    }

    @Override
    public void showTransactionData(Transaction transaction) {
        selectedTransaction = transaction;
    }

    public MutableLiveData<Boolean> getHasItems() {
        if (hasItems == null) {
            hasItems = new MutableLiveData<>();
        }

        return hasItems;
    }

    public MutableLiveData<Boolean> getHasSelection() {
        if (hasSelection == null) {
            hasSelection = new MutableLiveData<>();
        }

        return hasSelection;
    }

    public void reloadTransactions() {
        router.launch(StatusCode.of(23));
    }

    @Override
    public void handleTitleIntent(Object target, Intent intent) {
        super.handleTitleIntent(target, intent);

        // The string "3" serves both as the status code's label and as the launch argument, and
        // reset follows the launch.
        String key = String.valueOf(3);
        router.launch(StatusCode.ofLabeled(3, key), key);

        reset();
    }

    public void selectAccount(int position) {
        // State is reset only when switching to a different account id. A first selection or
        // reselecting the same account keeps it, but code 91 is launched either way. The position
        // must be within accounts.
        if (selectedAccount != null && !selectedAccount.getId().equals(accounts.get(position).getId())) {
            reset();
        }

        selectedAccount = accounts.get(position);
        router.launch(StatusCode.of(91));
    }

    public abstract TransactionItem createTransactionItem(Transaction transaction);

    public abstract TransactionRowItem createSummaryItem(Transaction transaction);

    public void loadAccountDetails() {
        // Requires an account to have been selected first.
        useCase.setTransactions(selectedAccount.getTransactions(), selectedAccount.getCurrency());
    }

    @Override
    public void showTransactions(NavigableSet<Transaction> filter) {
        // Rebuilds only while the first tab is selected. An index that has never been set also
        // skips the rebuild.
        if (getSelectedIndex().getValue() != null && getSelectedIndex().getValue() == 0) {
            buildListItems(filter);
        }
    }

    public void selectTab(int position) {
        // Unlike showTransactions, this always rebuilds from useCase's transactions, whatever tab
        // is chosen.
        getSelectedIndex().postValue(position);
        rebuildList(useCase.getTransactions());
    }

    /** The transaction history's refresh state (code 91): on while a loaded list is shown. */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        getRefreshing().postValue(isRefreshing);
    }

    public void beginRefresh() {
        // Set before the launch so that any showLoading during the refresh is skipped.
        suppressUpdates = true;
        router.launch(StatusCode.ofLabeled(6, String.valueOf(6)), String.valueOf(6));
        getRefreshing().postValue(true);
    }

    public void selectTransaction(int position) {
        // Only TransactionRowItem rows change selectedTransaction. Header rows and empty lists
        // clear hasSelection but leave the previous transaction stored. setValue requires the main
        // thread.
        if (!transactionItems.isEmpty()) {
            if (transactionItems.get(position) instanceof TransactionRowItem) {
                selectedTransaction = ((TransactionRowItem) transactionItems.get(position)).getTransaction();
                getHasSelection().setValue(true);
            } else {
                getHasSelection().setValue(false);
            }
        } else {
            getHasSelection().setValue(false);
        }
    }

    public final void rebuildList(NavigableSet<Transaction> filter) {
        buildListItems(filter);
    }

    public void buildListItems(NavigableSet<Transaction> transactions) {
        // Example with the set's order A (day 1), B (day 1), C (day 2): A adds header H1 and row
        // A. B adds its amount onto H1 and adds row B. C differs in day, so it adds header H2 and
        // row C. The result is [H1, A, B, H2, C].
        transactionItems = new ArrayList<>();

        // One header per day carrying that day's total, followed by its transactions
        for (Transaction transaction : transactions) {
            if (transactionItems.isEmpty()) {
                transactionItems.add(createTransactionItem(transaction));
                transactionItems.add(createSummaryItem(transaction));
                continue;
            }

            TransactionItem lastTransactionItem = findLastTransactionItem();

            if (DateUtil.isSameDay(transaction.getDate(), lastTransactionItem.getDate())) {
                lastTransactionItem.setAmount(lastTransactionItem.getAmount() + transaction.getAmount());
            } else {
                transactionItems.add(createTransactionItem(transaction));
            }

            transactionItems.add(createSummaryItem(transaction));
        }

        // The list is posted before hasItems, which TransactionListFragment relies on when it
        // attaches the decoration.
        getListItems().postValue(transactionItems);
        getHasItems().postValue(!transactionItems.isEmpty());
    }

    @Override
    public void showLoading() {
        if (suppressUpdates) return;
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        // The flag and the refreshing state are cleared even when the base hide is skipped, which
        // ends a refresh started by beginRefresh.
        if (!suppressUpdates) {
            super.hideLoading();
        }

        suppressUpdates = false;
        getRefreshing().postValue(false);
    }

    @Override
    public void onIntentReceived(Object target, Intent intent) {
        // Attaches when the "accounts" extra is true or the intent names one of its steps.
        if (intent.getBooleanExtra("accounts", false) || isStepIntent(intent, AccountListView.class)
                || isStepIntent(intent, TransactionListView.class)
                || isStepIntent(intent, app.nav.TransactionContracts.TransactionRefreshView.class)
                || isStepIntent(intent, app.callbacks.PaymentCallbacks.TransactionDetailView.class)) {
            navigator.attach(target, this);
        }
    }

    public void refreshAccount() {
        router.launch(StatusCode.of(91));
    }

    @Override
    public void showAccounts(List<OwnAccount> accounts) {
        // Both lists are reused objects that were already posted to observers. The cast is
        // unchecked, so every element must really be an A.
        this.accounts.clear();
        this.accountViewModels.clear();

        this.accounts.addAll((Collection<? extends A>) accounts);

        // Subclasses see the new accounts before the per-account view models are built.
        bindAccounts(this.accounts);

        for (A account : this.accounts) {
            this.accountViewModels.add(createAccountViewModel(account));
        }

        getAccountItems().postValue(accountViewModels);

        // indexOf uses equals and gives -1 when selectedAccount is null or absent. The max then
        // falls back to the first account. An empty list selects nothing.
        int selectedAccountIndex = this.accounts.indexOf(selectedAccount);

        // Auto-selection happens only until finishStep marks the accounts as restored.
        if (!accountsRestored && !this.accounts.isEmpty()) {
            selectAccount(Math.max(selectedAccountIndex, 0));
        }
    }

    public abstract void bindAccounts(List<A> accounts);

    public abstract AVM createAccountViewModel(A account);

    @Override
    public void finishStep() {
        super.finishStep();

        accountsRestored = true;
    }

    @Override
    public OwnCard getCard() {
        // Returns the first active card of the selected account, or null. Requires an account to
        // be selected.
        for (OwnCard card : selectedAccount.getCards()) {
            if (card.isActive()) return card;
        }

        return null;
    }

    @Override
    public OwnCard getInactiveCard() {
        // Mirrors getCard but returns the first inactive card, or null.
        for (OwnCard card : selectedAccount.getCards()) {
            if (!card.isActive()) return card;
        }

        return null;
    }

    @Override
    public OwnAccount getAccount() {
        return selectedAccount;
    }
}
