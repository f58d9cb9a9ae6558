package app.config;

import java.util.Currency;

import app.model.BaseCustomer;
import lib.ibm.model.BankAccount;

/**
 * The bank of a beneficiary held at another bank: its name, BIC (tax number), address and country
 * as the beneficiary list gives them. None of the app's own IBANs belong to it.
 */
public class OtherBankDetails extends BaseCustomer {

    @Override
    public Currency getCurrency() {
        return getCountry() != null && getCountry().getCurrencies() != null && !getCountry().getCurrencies().isEmpty()
                ? getCountry().getCurrencies().get(0) : BankAccount.NO_CURRENCY;
    }

    @Override
    public boolean isValidIban(String iban) {
        return false;
    }
}
