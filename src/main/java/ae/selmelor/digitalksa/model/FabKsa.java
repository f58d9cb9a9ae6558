/*
 * Describes a Saudi customer setup by overriding BaseCustomer: a country object with fixed codes,
 * SAR as currency, an IBAN check, and a fixed display name and id.
 */
package ae.selmelor.digitalksa.model;

import java.util.Currency;

import app.model.BaseCustomer;
import lib.ibm.model.Country;

public class FabKsa extends BaseCustomer {

    public Country country2 = new Country() {

        @Override
        public String getCountryCode() {
            return "SAU";
        }

        @Override
        public String getOfficialName() {
            return "966";
        }

        @Override
        public String getCode() {
            return "sa";
        }
    };

    @Override
    public Country getCountry() {
        return country2;
    }

    @Override
    public Currency getCurrency() {
        return Currency.getInstance("SAR");
    }

    @Override
    public boolean isValidIban(String str) {
        // Null, or text of six characters or fewer, fails. Otherwise the text must start with "sa"
        // in any case and hold "73" at positions 4 and 5, so "SA0373..." passes and "SA0374..."
        // fails.
        return str != null && str.length() > 6 && str.toLowerCase().startsWith("sa") && "73".equals(str.substring(4, 6));
    }

    @Override
    public String getName() {
        return "Example Lender";
    }

    @Override
    public String getId() {
        return "EXL";
    }
}
