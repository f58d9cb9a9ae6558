/*
 * Source-account selector for the top-up flow that adds nothing to its parent. getAccounts passes
 * straight through, and the constructor only forwards its three dependencies.
 */
package app.topup;

import android.content.Context;

import app.banking.AccountRegistry;
import config.AppConfig;
import app.payment.usecase.SourceAccountSelector;

import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

public class SolroTixAccounts extends SourceAccountSelector {
    @Override
    public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
        return super.getAccounts(beneficiary);
    }

    public SolroTixAccounts(AccountRegistry accountRegistry, Context context, AppConfig appConfig) {
        super(accountRegistry, context, appConfig);
    }
}
