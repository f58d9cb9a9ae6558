/*
 * Holds a set of single-bit int flags and three beneficiary view contracts: one that accepts a
 * beneficiary, one that shows it and reports completion through a callback, and a country picker
 * that submits the chosen details.
 */
package app.payment.contract;

import app.common.Ledger;

import app.lifecycle.ScreenNavigator;

import java.util.Currency;
import java.util.List;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

public interface BeneficiaryContract {

    /**
     * Each flag is a distinct power of two from 0x2 to 0x80, so flags can be combined with | and
     * tested with &; for example, FLAG_2 | FLAG_8 is 0xA. No constant uses 0x1.
     */
    int NONE = 0x0;
    int FLAG_2 = 0x2;
    int FLAG_4 = 0x4;
    int FLAG_8 = 0x8;
    int FLAG_16 = 0x10;
    int FLAG_32 = 0x20;
    int FLAG_64 = 0x40;
    int FLAG_128 = 0x80;

    interface BeneficiaryConsumer<B extends Beneficiary> extends ScreenNavigator {
        void accept(B beneficiary);
    }

    interface BeneficiaryDetailView extends ScreenNavigator {
        void showBeneficiary(Beneficiary beneficiary);

        BeneficiaryDetailView withCallback(Callback callback);

        interface Callback {
            void onDone();
        }
    }

    interface CountryPickerView extends ScreenNavigator {
        void showCountries(List<Country> countries);

        void showCurrencies(List<Ledger> ledgers);

        CountryPickerView withSubmitCallback(SubmitCallback callback);

        interface SubmitCallback {
            void onSubmit(Country country, boolean local, String bank, String branch, String country1,
                          String city, String address, Currency currency, Ledger ledger, String account,
                          String iban);
        }
    }
}
