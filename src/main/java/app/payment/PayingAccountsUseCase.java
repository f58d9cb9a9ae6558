/*
 * Lists the accounts a bill can be paid from and fails when there are none. The ownAccounts and
 * casaAccounts of the inherited snapshot are narrowed to active, non-prepaid entries, and an
 * account that has cards is replaced by its active cards. Both selection callbacks run the same
 * emptiness check, which throws NoPayingAccounts.
 */
package app.payment;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.PayBillUseCase;
import app.payment.usecase.SourceAccountSelector;
import config.AppConfig;

import com.bridenix.R;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;

public class PayingAccountsUseCase extends SourceAccountSelector implements PayBillUseCase.BillPaymentRouter<StatusCode> {

    public PayingAccountsUseCase(AccountRegistry storage, Context context, AppConfig appConfig) {
        super(storage, context, appConfig);
    }

    @Override
    public void onAccountSelected(Bill.BillGroup category) throws NoPayingAccounts {
        checkPayingAccounts();
    }

    @Override
    public List<OwnAccount> getAccounts(Beneficiary recipient) {
        // The recipient argument is never read, which is why checkPayingAccounts can pass null.
        List<OwnAccount> accounts = new ArrayList<>();

        List<OwnAccount> ownAccounts = new ArrayList<>();
        ownAccounts.addAll(accountsSnapshot.ownAccounts);
        ownAccounts.addAll(accountsSnapshot.casaAccounts);

        for (OwnAccount account : ownAccounts) {
            if (account.isActive() && account.getAccountType() != BankAccount.Type.PREPAID) {
                // Accounts holding cards are offered through their active cards
                if (account.getCards() != null && account.getCards().iterator().hasNext()) {
                    addActiveCards(accounts, account);
                } else {
                    accounts.add(account);
                }
            }
        }

        return accounts;
    }

    public final void addActiveCards(List<OwnAccount> accounts, OwnAccount account) {
        for (OwnAccount card : account.getCards()) {
            if (card.isActive()) {
                accounts.add(card);
            }
        }
    }

    public void checkPayingAccounts() throws NoPayingAccounts {
        List<OwnAccount> accounts = getAccounts(null);

        if (accounts.isEmpty()) {
            // The message comes from the app's string resources, so it follows the device locale.
            String message = context.getString(R.string.noPayingAccounts);
            throw new NoPayingAccounts(message);
        }
    }

    @Override
    public void onBillSelected(Bill.BillCategory vertical) throws NoPayingAccounts {
        checkPayingAccounts();
    }
}
