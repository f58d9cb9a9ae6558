/*
 * Supplies the source accounts a transfer may pay from, and delegates the no-paying-accounts check
 * to PayingAccountsUseCase. Its lifecycle callbacks do nothing, so it keeps no use-case state
 * between calls.
 */
package app.payment.usecase;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.payment.base.PayingAccountsUseCase;

import com.morkim.tectonic.usecase.UseCaseContext;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;
import lib.ibm.uc.TransferUseCase;

import navigation.Step;

public class SourceAccountSelector extends PayingAccountsUseCase implements TransferUseCase.TransferAccountLoader<StatusCode> {

    public AccountRegistry accountsSnapshot;
    public AppConfig session;

    public SourceAccountSelector(AccountRegistry accountsSnapshot, Context context, AppConfig session) {
        super(context);
        this.accountsSnapshot = accountsSnapshot;
        this.session = session;
    }

    @Override
    public void checkPayingAccounts(List<OwnAccount> accounts) throws NoPayingAccounts {
        super.checkPayingAccounts(accounts);
    }

    @Override
    public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
        // The beneficiary is not consulted; the filter depends solely on account status and the
        // session's local currency. Example: given an active local-currency account, an inactive
        // one and an active foreign-currency one, just the first is returned. If none qualify, the
        // list is empty.
        List<OwnAccount> list = new ArrayList<>();
        // only active accounts in the configured currency can pay
        for (OwnAccount ownAccount : this.accountsSnapshot.ownAccounts) {
            // equals is called on the account's currency, so an account whose currency is null
            // makes this throw NullPointerException.
            if (ownAccount.isActive() && ownAccount.getCurrency().equals(session.getLocalCurrency())) {
                list.add(ownAccount);
            }
        }
        return list;
    }

    @Override
    public void onDetached(StatusCode data) {

    }

    @Override
    public void onDestroyed(StatusCode data) {

    }

    @Override
    public void onAttach(StatusCode data, UseCaseContext actionOutputReceiver) {

    }

    @Override
    public void release(Step controller, boolean forceDestroy) {

    }
}
