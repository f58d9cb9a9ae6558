/*
 * Connects the accounts use case to an AccountListView that the Navigator creates in setup. setup
 * must run before any other call, because every other method uses that view. As an item adapter it
 * only drives the loading indicator: removeItem shows it and addItem hides it, which is how
 * AccountLoader brackets loadAccounts. Accounts and errors are passed to the view unchanged.
 */
package accounts;

import app.nav.AccountListContracts;
import app.banking.StatusCode;
import navigation.Navigator;
import navigation.Step;
import app.mvp.ItemAdapter;

import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.OwnAccount;
import lib.ibm.uc.DataIncomplete;
import lib.ibm.uc.LoadAccounts;

public class AccountsListener<A extends OwnAccount> implements LoadAccounts.AccountsView<StatusCode, A>, ItemAdapter<StatusCode> {

    public final Navigator navigator;

    public StatusCode status;
    public AccountListContracts.AccountListView<A> view;

    @Inject
    public AccountsListener(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onEnter(StatusCode request) {}

    @Override
    public void onStep(Step step, boolean isReloading) {}

    @Override
    public void onExit(StatusCode request) {}

    @Override
    public void setup(StatusCode request, UseCaseContext useCaseExecutor) {
        status = request;
        view = navigator.create(AccountListContracts.AccountListView.class);
    }

    @Override
    public void insertItem(StatusCode item, int position) {}

    @Override
    public void addItem(StatusCode item) {
        view.hideLoading();
    }

    @Override
    public void removeItem(StatusCode item) {
        view.showLoading();
    }

    @Override
    public void showAccounts(List<A> accounts) throws DataIncomplete {
        view.showAccounts(accounts);
    }

    @Override
    public void showError(Exception exception) {
        view.showError(exception);
    }
}
