/*
 * Bridges an account-statement use case to an AmountCallback taken from the navigator. attach
 * stores the status item and creates the callback if none is held. Later calls forward balances,
 * account results, errors and success (through removeItem) to that callback. showError also passes
 * the stored item to addItem, which signals a cancel only when that item's code is nonzero.
 */
package app.data;

import app.banking.StatusCode;
import app.mvp.AccountStatementUseCase;
import app.mvp.ItemAdapter;
import app.nav.AmountContracts;

import navigation.Navigator;
import navigation.Step;

import com.morkim.tectonic.usecase.UseCaseContext;

import lib.ibm.model.Customer;

public class AmountEntryPresenter implements AccountStatementUseCase.AccountView<StatusCode>,
        ItemAdapter<StatusCode> {

    public Navigator apiFactory;
    public AmountContracts.AmountCallback delegate;
    public StatusCode item;

    public AmountEntryPresenter(Navigator apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void removeItem(StatusCode position) {
        delegate.onSuccess();
    }

    @Override
    public void showAccount(Customer accounts) {
            delegate.showAmountResult(accounts);
    }

    @Override
    public void showError(Exception e) {
        delegate.onError(e);
        addItem(item);
    }

    @Override
    public void onStateChanged(StatusCode position) {
        if (position.getCode() == 0) {
            if (delegate == null) {
                delegate = apiFactory.create(AmountContracts.AmountCallback.class);
            }

            delegate = null;
        }
    }

    @Override
    public void addItem(StatusCode position) {
        // Any nonzero status code counts as a cancel, and code 0 does nothing.
        boolean cancel = position.getCode() != 0;

        if (cancel) {
            delegate.onCancel();
        }
    }

    @Override
    public void attach(StatusCode items, UseCaseContext useCase) {

        item = items;
        // An existing delegate is kept, so repeated attach calls reuse the same callback.
        if (delegate == null) {
            delegate = apiFactory.create(AmountContracts.AmountCallback.class);
        }
    }

    @Override
    public void showBalance(Double value) {
        delegate.setAmountValue(value);
    }

    @Override
    public void onDestroy(StatusCode position) {

    }

    @Override
    public void insertItem(StatusCode position, int item) {

    }

    @Override
    public void onClosed(Step close, boolean isNext) {
    }
}
