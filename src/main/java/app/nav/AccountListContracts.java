/*
 * Lists a customer's own accounts in one of three display states: loading, empty, or a list typed
 * to any OwnAccount subtype.
 */
package app.nav;

import java.util.List;
import lib.ibm.model.OwnAccount;
import app.lifecycle.ScreenNavigator;

public interface AccountListContracts {
    interface AccountListView<A extends OwnAccount> extends ScreenNavigator {
        void showAccountsLoading();
        void showAccountsEmpty();
        void showAccounts(List<A> accounts);
    }
}
