package config;

import java.util.Currency;

import lib.ibm.model.Address;
import lib.ibm.model.Country;

/**
 * The bank the app is built for: its home country, currency, own-bank account check and the
 * bank's customer-facing details. app.model.BaseCustomer is the base of each bank's class.
 * Callers name the same values in several ways; those names lead to the methods the banks
 * implement.
 */
public interface AppConfig {

    Country getCountry();

    Currency getCurrency();

    boolean isValidIban(String iban);

    String getName();

    String getEmail();

    String getId();

    String getTaxNumber();

    String getPhone();

    Address getAddress();

    /** The three-letter code of the country. */
    default String getCountryCode() {
        return getCountry() == null ? null : getCountry().getCountryCode();
    }

    default Country getHomeCountry() {
        return getCountry();
    }

    /**
     * The country whose codes go into the ISAM login headers.
     */
    default Country getIsamConfig() {
        return getCountry();
    }

    default Currency getDefaultCurrency() {
        return getCurrency();
    }

    default Currency getLocalCurrency() {
        return getCurrency();
    }

    default boolean isOwnIban(String iban) {
        return isValidIban(iban);
    }

    default boolean isOwnBankAccount(String accountNumber) {
        return isValidIban(accountNumber);
    }

    default boolean isIntraBankNumber(String number) {
        return isValidIban(number);
    }
}
