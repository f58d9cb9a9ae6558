/*
 * Own-account selector built on OwnAccountSelector; its getAccounts override only delegates to the
 * parent, so the accounts for a beneficiary come back exactly as the parent returns them.
 */
package app.presenter;

import android.content.Context;

import config.AppConfig;

import app.banking.AccountRegistry;

import beneficiary.OwnAccountSelector;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

public class OwnAccountsLoader extends OwnAccountSelector {
	public OwnAccountsLoader(AccountRegistry accountRegistry, Context context, AppConfig config) {
		super(accountRegistry, context, config);
	}

	@Override
	public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
		return super.getAccounts(beneficiary);
	}
}
