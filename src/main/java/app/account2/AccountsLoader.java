/*
 * Feature-specific account loader that passes its dependencies to the base loader, stores the
 * request and use case it is handed, and lists accounts by flattening the cards of every own
 * account in the inherited session; both status callbacks do nothing.
 */
package app.account2;

import android.content.Context;

import accounts.AccountLoader;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;

import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public class AccountsLoader extends AccountLoader {

    public AccountsLoader(
            AccountRegistry accountRegistry,
            Context context,
            AppConfig appConfig,
            ItemAdapter<StatusCode> requestTracker) {
        super(accountRegistry, context, appConfig, requestTracker);
    }

    /**
     * Overwrites both inherited fields on each call, so only the latest request and use case are
     * kept.
     */
    @Override
    public void setRequestAndUseCase(StatusCode request, UseCaseContext useCase) {
        this.request = request;
        this.useCase = useCase;
    }

    /**
     * Returns cards, not the accounts themselves: two accounts holding 2 and 3 cards give a list
     * of 5 entries in session order, and an account with no cards adds nothing.
     */
    @Override
    public List<OwnAccount> getAccounts() {
        List<OwnAccount> cards = new ArrayList<>();
        for (OwnAccount ownAccount : session.ownAccounts) {
            for (OwnCard card : ownAccount.getCards()) {
                cards.add(card);
            }
        }
        return cards;
    }

    @Override
    public void onStatus(StatusCode item) {

    }

    @Override
    public void onStatusChanged(StatusCode state) {

    }
}
