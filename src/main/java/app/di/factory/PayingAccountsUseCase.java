/*
 * Narrows the inherited paying-accounts logic to the active entries of
 * accountsSnapshot.casaAccounts, and fails the paying-account check when none are active.
 */
package app.di.factory;

import ae.selmelor.digitalksa.R;

import android.content.Context;

import app.banking.AccountRegistry;
import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.uc.NoPayingAccounts;

public class PayingAccountsUseCase extends app.payment.PayingAccountsUseCase {

  public PayingAccountsUseCase(AccountRegistry model, Context context, AppConfig config) {
    super(model, context, config);
  }

  /**
   * Ignores the beneficiary and returns a new list of active accounts in snapshot order; for
   * example, three accounts with one active give a list of one. accountsSnapshot and casaAccounts
   * must be non-null, or the loop throws NullPointerException.
   */
  @Override
  public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
    List<OwnAccount> list = new ArrayList<>();
    for (OwnAccount account : accountsSnapshot.casaAccounts) {
      if (account.isActive()) {
        list.add(account);
      }
    }
    return list;
  }

  @Override
  public void onBillSelected(Bill.BillCategory category) {

  }

  /**
   * Passing null works because getAccounts ignores its argument; throws NoPayingAccounts with a
   * localized message when no account is active.
   */
  @Override
  public void checkPayingAccounts() throws NoPayingAccounts {
    if (getAccounts(null).isEmpty()) {
      throw new NoPayingAccounts(context.getString(R.string.error_no_paying_accounts_for_transfer));
    }
  }
}
