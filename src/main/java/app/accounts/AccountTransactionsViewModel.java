/*
 * Backs the transactions screen for the user's own accounts. It orders the account list, sets the
 * screen title from the selected account's type, builds date rows and payment-plan rows, and
 * starts the payment, plan and top-up-error flows. selectedAccount, accounts, transactionItems,
 * navigator and router are not declared here; they are read as inherited state. onEnter has the
 * shared component inject this instance, and the action methods use router and navigator without
 * null checks, so onEnter must run first. UI state goes out through lazily created LiveData
 * holders; setValue must be called on the main thread, while postValue may be called from any
 * thread.
 */
package app.accounts;

import ae.selmelor.digitalksa.R;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import app.banking.StatusCode;

import banking.BalanceAccount;
import banking.DebitCard;

import com.bridenix.contract.flow.SolroTix;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.model.CasaAccount;
import com.bridenix.ui.base.BaseViewModel.ListUpdate;

import app.component.ComponentHolder;

import app.events.SingleLiveEvent;

import app.items.TransactionRowItem;

import app.accounts2.TransactionsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.NavigableSet;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;

public class AccountTransactionsViewModel extends TransactionsViewModel<OwnAccount, AccountSummary> implements
		PaymentContract.PaymentAccountProvider {

	/**
	 * Ranks CasaAccount first, BalanceAccount second and every other type last. Equal ranks
	 * compare as 0, so a stable sort keeps their incoming order. Ranks are only 0, 1 or 2, so the
	 * subtraction in compare cannot overflow.
	 */
	public static final Comparator<OwnAccount> accountOrder = new Comparator<OwnAccount>()
	{

		@Override
		public int compare(OwnAccount lhs, OwnAccount rhs)
		{
			// Example: a CasaAccount against an account of any other type gives 0 - 2 = -2, so the
			// CasaAccount sorts first.
			return rank(lhs) - rank(rhs);
		}

		public final int rank(OwnAccount account)
		{
			// The CasaAccount test runs first, so an object that is also a BalanceAccount still
			// ranks 0.
			if (account instanceof CasaAccount) {
				return 0;
			}
			if (account instanceof BalanceAccount) {
				return 1;
			}
			return 2;
		}
	};

	/**
	 * Each holder stays null until its getter first runs, so code that reads these fields directly
	 * may see null.
	 */
	public MutableLiveData<List<ListUpdate>> listUpdates;
	public MutableLiveData<Bundle> navigationEvent;
	public MutableLiveData<Bundle> accountOpenedEvent;
	public MutableLiveData<String> title;
	public MutableLiveData<Boolean> loadingState;
	public MutableLiveData<Boolean> emptyState;

	public AccountTransactionsViewModel(@NonNull Application application)
	{
		super(application);
	}

	@Override
	public void onEnter()
	{
		// The action methods below depend on the members set here, such as router and navigator.
		ComponentHolder.component.inject(this);
	}

    @Override
    public app.accounts2.TransactionItem createTransactionItem(Transaction transaction) {
        // Only the date and amount are copied into the row. The transaction itself is not kept.
        return new TransactionItem(getAppContext(), transaction.getDate(), transaction.getAmount());
    }

    @Override
    public TransactionRowItem createSummaryItem(Transaction transaction) {
        // Passing this as the owner lets a tapped plan badge call back into onPlanClicked.
        return new PaymentPlanItem(getAppContext(), transaction, this);
    }

	@Override
	public void handleTitleIntent(Object screen, Intent intent)
	{
		// The base handling always runs. Only a step intent for TopUpErrorView is also handed to
		// the navigator, together with this view model.
		super.handleTitleIntent(screen, intent);
		if (isStepIntent(intent, SolroTix.TopUpErrorView.class)) {
			navigator.handle(screen,this);
		}
	}

	@Override
	public void selectAccount(int accountIndex) {
		super.selectAccount(accountIndex);

		// The title is posted, so it can arrive after this method returns. An account of none of
		// the three types leaves the previous title in place.
		if (selectedAccount instanceof BalanceAccount) {
			getTitle().postValue(getAppContext().getString(R.string.credit_card_transactions));
		} else if (selectedAccount instanceof DebitCard) {
			getTitle().postValue(getAppContext().getString(R.string.prepaid_card_transactions));
		} else if (selectedAccount instanceof CasaAccount)
			getTitle().postValue(getAppContext().getString(R.string.account_transactions));
	}

	@Override
	public void showTransactions(NavigableSet<Transaction> transactions) {
		super.showTransactions(transactions);
		// There are two outcomes. No rows for a linked account sets loading to true and both
		// emptyState and loadingState to false; any other case sets the reverse. isLinked() is
		// only reached when the list is empty, because && short-circuits.
		if (transactionItems.size() == 0 && selectedAccount.isLinked()) {
			getLoading().setValue(true);
			getEmptyState().setValue(false);
			getLoadingState().setValue(false);
		} else {
			getLoading().setValue(false);
			getEmptyState().setValue(true);
			getLoadingState().setValue(true);
		}
	}

    @Override
    public OwnAccount getAccount() {
        return selectedAccount;
    }

	@Override
	public void bindAccounts(List<OwnAccount> accounts)
	{
	    // Sorts the caller's list in place, and that list must be modifiable. Collections.sort is
	    // stable, so accounts of equal rank keep their order. Nothing else is bound here.
	    Collections.sort(accounts, accountOrder);
	}

	@Override
    public AccountSummary createAccountViewModel(OwnAccount account) {
        return new AccountSummary(getAppContext(), account, this);
    }

	@Override
	public void showAccountsEmpty() {

    }

	@Override
	public void showAccountsLoading() {

    }

    // Prefers an active card, then falls back to an inactive one
    public final OwnCard findActiveCard() {
		// Both passes accept only cards whose isValid() is false. The first pass also needs
		// isActive() to be true, the second needs it to be false. Returns the first match in card
		// order, or null when no card qualifies or the list is empty.
		for (OwnCard card : selectedAccount.getCards()) {
			if (card.isActive() && !card.isValid()) {
				return card;
			}
		}
		for (OwnCard card : selectedAccount.getCards()) {
			if (!card.isActive() && !card.isValid()) {
				return card;
			}
		}
		return null;
	}

	public String getAccountId()
	{
		return selectedAccount.getId();
	}

	public MutableLiveData<List<ListUpdate>> getListUpdates() {
		// Lazy creation without synchronization, so two threads calling a getter for the first
		// time could each create a holder.
		if (listUpdates == null) {
			listUpdates = new MutableLiveData<>();
		}
		return listUpdates;
	}

	public MutableLiveData<Bundle> getAccountOpenedEvent() {
		if (accountOpenedEvent == null) {
			// Unlike the other holders, this one is created as a SingleLiveEvent.
			accountOpenedEvent = new SingleLiveEvent<>();
		}
		return accountOpenedEvent;
	}

	public MutableLiveData<Bundle> getNavigationEvent() {
		if (navigationEvent == null) {
			navigationEvent = new MutableLiveData<>();
		}
		return navigationEvent;
	}

	public MutableLiveData<String> getTitle() {
		if (title == null) {
			title = new MutableLiveData<>();
		}
		return title;
	}

	public MutableLiveData<Boolean> getLoadingState() {
		if (loadingState == null) {
			loadingState = new MutableLiveData<>();
		}
		return loadingState;
	}

	public MutableLiveData<Boolean> getEmptyState() {
		if (emptyState == null) {
			emptyState = new MutableLiveData<>();
		}
		return emptyState;
	}

    public void notifyAccountUpdated() {
        // indexOf uses equals and returns -1 when the selection is not in accounts; that index
        // goes into the UPDATE unchanged. The list holds one entry, and setValue needs the main
        // thread.
        int accountIndex = accounts.indexOf(selectedAccount);
        ArrayList<ListUpdate> updates = new ArrayList<>(Collections.singletonList(new ListUpdate(ListUpdate.Operation.UPDATE, accountIndex)));
        getListUpdates().setValue(updates);
    }

    @Override
    public void showCardDetails() {
        // After a card of the selected account is activated: open that account's details.
        postAccountOpened();
    }

    public void postAccountOpened() {
        Bundle extras = new Bundle();
        // Receivers read the account id under "tag.account". postValue lets this run off the main
        // thread; if several posts happen before delivery, only the last one is delivered.
        extras.putString("tag.account", selectedAccount.getId());
        getAccountOpenedEvent().postValue(extras);
    }

    public void onPaymentAction() {
        // A BalanceAccount launches 83, or 82 when its credit limit is positive infinity; a limit
        // of 5000.0 gives 83. A DebitCard launches 27 only for a found card whose getStatus2() is
        // ACTIVE, shows a message for any other status, and does nothing with no card. A
        // CasaAccount launches 30; other types do nothing.
        if (selectedAccount instanceof BalanceAccount) {
		    double limit = ((BalanceAccount) selectedAccount).getCreditLimit();
            // NaN also differs from POSITIVE_INFINITY, so a NaN limit launches 83.
            router.launch(StatusCode.of(limit!=Double.POSITIVE_INFINITY?83:82));
        } else if (selectedAccount instanceof DebitCard) {
            Card card = findActiveCard();
            if (card != null) {
                if (card.getStatus2() == Card.Status.ACTIVE) {
                    router.launch(StatusCode.of(27));
                } else {
                    postPair("", getAppContext().getString(R.string.please_activate_the_card_first));
                }
            }
        } else if (selectedAccount instanceof CasaAccount)
			router.launch(StatusCode.of(30));
    }

    public void onPlanClicked(int position) {
        // The plan flow (1001) asks for the selected transaction: select the clicked row first.
        selectTransaction(position);
        router.launch(StatusCode.of(1001));
    }

    @Override
    public void showError(String errorMessage) {
        // The error text is not used. The only effect is a null navigation Bundle, so observers
        // must accept null.
        getNavigationEvent().setValue(null);

    }

	@Override
	public OwnCard getCard()
	{
		// Can return null; see the rules of findActiveCard.
		return findActiveCard();
	}
}
