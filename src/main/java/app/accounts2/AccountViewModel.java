/*
 * Wraps an account of any OwnAccount subtype together with an Android context, and exposes the
 * account's id and a display string that CurrencyFormatter builds from the context and the
 * account's currency.
 */
package app.accounts2;

import android.content.Context;

import app.util2.CurrencyFormatter;

import lib.ibm.model.OwnAccount;

public class AccountViewModel<A extends OwnAccount> {

    public Context context;
    public A account;

    public AccountViewModel(Context context, A account) {
        this.context = context;
        this.account = account;
    }

    public String formatBalance() {
        return CurrencyFormatter.format(context, account.getCurrency());
    }

    public String getAccountId() {
        return account.getId();
    }

}
