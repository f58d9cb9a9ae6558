/*
 * Tightens two checks from DefaultInputValidator. An optional field gets a minimum length that
 * depends on a "000" prefix. A phone number whose area code is "966" must have a nine-character
 * subscriber part starting with "5" before the base rules are applied.
 */
package app.ksa.ui;

import com.bridenix.ui.DefaultInputValidator;

import lib.ibm.model.PhoneNumber;

public class KsaInputValidator extends DefaultInputValidator {

    // Values prefixed with "000" need at least 19 characters, all others at least 16.
    @Override
    public int validateOptionalField(String value) {
        // value must be non-null, or startsWith throws NullPointerException. Example:
        // "0001234567890123" is 16 characters long and fails with -22 because of its prefix, while
        // 16 characters without the prefix return 0.
        if(value.startsWith("000"))
        {
            if (value.length() < 19) {
                return -22;
            }
        }else
        {
            if (value.length() < 16) {
                return -22;
            }
        }


        return 0;
    }

    @Override public boolean isPhoneLengthValid(PhoneNumber numberValue) {
        if ("966".equals(numberValue.getAreaCode())) {
            // Example: "512345678" passes this step and falls through to the base check, while
            // "412345678" or "51234567" return false at once. Other area codes skip straight to
            // the base check.
            if (numberValue.getSubscriberNumber().length() != 9 || !numberValue.getSubscriberNumber().startsWith("5")) {
                return false;
            }
        }
        return super.isPhoneLengthValid(numberValue);
    }

}
