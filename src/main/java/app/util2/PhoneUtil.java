/*
 * Phone number helpers built on the Android port of libphonenumber plus the app's PhoneNumber
 * model. init must run first, because isValidPhone and parsePhone use the static PhoneNumberUtil
 * it creates. Inputs for validation and parsing are digit strings that already include the country
 * code, since a "+" is prefixed and no default region is given. The remaining methods only join or
 * mask the model's area code and subscriber number for display.
 */
package app.util2;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import lib.ibm.model.PhoneNumber;

public class PhoneUtil {

    public static PhoneNumberUtil phoneNumberUtil;

    /**
     * Empty number gives ""; a missing area code gives the subscriber number alone; otherwise area
     * code, a space, then the subscriber number.
     */
    public static String formatPhone(PhoneNumber phoneNumber) {
        return phoneNumber == null || phoneNumber.isEmpty() ? ""
                : phoneNumber.getAreaCode() == null || phoneNumber.getAreaCode().isEmpty() ? phoneNumber.getSubscriberNumber()
                : phoneNumber.getAreaCode() + " " + phoneNumber.getSubscriberNumber();
    }

    public static void init(Context context) {
        phoneNumberUtil = PhoneNumberUtil.createInstance(context);
    }

    /**
     * Parse failures are swallowed and reported as invalid.
     */
    public static boolean isValidPhone(String phone) {
        try {
            String inter = "+" + phone;
            Phonenumber.PhoneNumber phoneNumber = null;
            phoneNumber = phoneNumberUtil.parse(inter, null);
            return phoneNumberUtil.isValidNumber(phoneNumber);
        } catch (NumberParseException e) {
        }
        return false;
    }

    /**
     * All but the last three subscriber digits become '*': seven digits give four stars plus the
     * last three; fewer than three are shown unmasked. The area code and a space are put in front.
     */
    public static String maskPhone(PhoneNumber phoneNumber) {
        StringBuilder result = new StringBuilder("");
        if (phoneNumber == null || phoneNumber.isEmpty())
            return "";
        String subscriberNumber = phoneNumber.getSubscriberNumber();
        int subscriberNumberLength = subscriberNumber.length();
        if (subscriberNumberLength >= 3) {
            for (int i = 0; i < subscriberNumberLength - 3; i++) {
                result.append("*");
            }
            result.append(subscriberNumber.substring(subscriberNumberLength - 3, subscriberNumberLength));
        } else {
            result.append(subscriberNumber);
        }
        result = new StringBuilder(phoneNumber.getAreaCode() + " " + result);
        return result.toString();
    }

    /**
     * From length 3 on, keeps the first two and last two characters and stars the middle: "abcdef"
     * gives "ab**ef"; "abc" and "abcd" come out unchanged because nothing lies between the kept
     * ends.
     */
    public static String maskString(String s) {
        StringBuilder result = new StringBuilder("");
        if (s == null || s.isEmpty())
            return "";
        // Strings shorter than 3 characters are returned unmasked
        String twoFirst = s.length() >= 3 ? s.substring(0, 2) : "";
        int sLength = s.length();
        if (sLength >= 3) {
            for (int i = 2; i < sLength - 2; i++) {
                result.append("*");
            }
            result.append(s.substring(Math.max(2, sLength - 2), sLength));
        } else {
            result.append(s);
        }
        result = new StringBuilder(twoFirst + result);
        return result.toString();
    }


    /**
     * On success the country code becomes the area code and the national number the subscriber
     * number; on parse failure the area code is "" and the raw input becomes the subscriber
     * number.
     */
    public static PhoneNumber parsePhone(String phone) {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneNumberUtil.parse("+" + phone, null);
            return new PhoneNumber(Integer.toString(phoneNumber.getCountryCode()), Long.toString(phoneNumber.getNationalNumber()));

        } catch (NumberParseException e) {
            return new PhoneNumber("", phone);
        }
    }

    /**
     * Unlike formatPhone, always prints the area code and the separating space.
     */
    public static String formatPhoneDisplay(PhoneNumber phoneNumber) {
        return phoneNumber == null || phoneNumber.isEmpty() ? ""
                : phoneNumber.getAreaCode() + " " + phoneNumber.getSubscriberNumber();
    }

}
