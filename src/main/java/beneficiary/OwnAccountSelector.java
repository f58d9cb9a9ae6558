/*
 * Builds the list of the customer's own accounts that may pay a given beneficiary. Every candidate
 * must be active and in the session currency. A corporate own-account beneficiary draws from both
 * the current and the archived account lists, while any other beneficiary draws only from the
 * current list.
 */
package beneficiary;

import app.topup.SolroTixAccounts;

import app.banking.AccountRegistry;

import config.AppConfig;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;

public class OwnAccountSelector extends SolroTixAccounts {

    public final AccountRegistry data;

    public OwnAccountSelector(AccountRegistry data, Context context, AppConfig db) {
        super(data, context, db);
        this.data = data;
    }

    @Override
    public List<OwnAccount> getAccounts(Beneficiary beneficiary) {
        List<OwnAccount> accounts = new ArrayList<>();

        // Corporate own-account case: current accounts are added first, then archived ones, each
        // excluding the beneficiary's own number. An account present in both lists would appear
        // twice.
        if (beneficiary instanceof OwnAccount && beneficiary.isCorporate()) {
            for (OwnAccount acc : data.casaAccounts) {
                // Currency is compared with equals against the session currency, so an account in
                // any other currency is skipped even if active.
                if (acc.isActive() && acc.getCurrency().equals(session.getCurrency()) &&
                        !acc.getNumber().equals(beneficiary.getNumber())) {
                    accounts.add(acc);
                }
            }

            for (OwnAccount acc : data.casaArchive) {
                if (acc.isActive() && acc.getCurrency().equals(session.getCurrency()) &&
                        !acc.getNumber().equals(beneficiary.getNumber())) {
                    accounts.add(acc);
                }
            }
        } else {
            // Any other beneficiary gets casaAccounts only; an own-account beneficiary still
            // excludes its own number.
            for (OwnAccount acc : data.casaAccounts) {
                if (acc.isActive() && acc.getCurrency().equals(session.getCurrency()) &&
                        !(beneficiary instanceof OwnAccount &&
                                acc.getNumber().equals(beneficiary.getNumber()))) {
                    accounts.add(acc);
                }
            }
        }

        return accounts;
    }
}
