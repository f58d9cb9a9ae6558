/*
 * Supplies the beneficiary presenter with the accounts a payment can come from. When the
 * paying-account check runs, it copies the registry's casaAccounts into payingAccounts.
 */
package app.home;

import android.content.Context;

import app.banking.AccountRegistry;
import app.beneficiary.add.BaseBeneficiaryPresenter;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.OwnAccount;

import lib.ibm.uc.NoPayingAccounts;

public class HomeListScreen extends BaseBeneficiaryPresenter {

    /** The accounts a new beneficiary can be paid from: the current and savings accounts. */
    public List<OwnAccount> payingAccounts = new ArrayList<>();

    public HomeListScreen(AccountRegistry model, Context context) {
        super(model, context);
    }

    @Override
    public void checkPayingAccounts() throws NoPayingAccounts {
        // Copies the registry list before passing it on, so setAccounts never works on the
        // registry's own list object.
        setAccounts(new ArrayList<> (model.casaAccounts));
    }

    public void setAccounts(List<? extends OwnAccount> accounts) {
        // Replaces the field with a new ArrayList holding the same elements, so later changes to
        // the caller's list do not reach payingAccounts. An empty input gives an empty list, and a
        // null input throws NullPointerException.
        payingAccounts = new ArrayList<>(accounts);
    }
}
