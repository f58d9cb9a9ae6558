/*
 * Base class that holds a context so subclasses can reject an empty list of paying accounts with a
 * localized NoPayingAccounts message.
 */
package app.payment.base;

import android.content.Context;

import com.bridenix.R;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;

public abstract class PayingAccountsUseCase {

    public Context context;

    public PayingAccountsUseCase(Context context) {
        this.context = context;
    }

    public void checkPayingAccounts(List<OwnAccount> accounts) throws NoPayingAccounts {
        // A non-empty list passes silently; a null list throws NullPointerException instead.
        if (accounts.isEmpty()) {
            throw new NoPayingAccounts(context.getString(R.string.no_paying_accounts));
        }
    }
}
