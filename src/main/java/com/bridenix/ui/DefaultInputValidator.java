/*
 * Checks form inputs and returns an int status from InputValidator: VALID (zero), a negative
 * reason code, or in one case a positive flag. Each validate method runs its checks in a fixed
 * order, and the first failing check decides the code. MaybeValue inputs let an absent value be
 * told apart from an empty one, and several optional fields report VALID when absent. The rules
 * themselves live in the helpers isPhoneLengthValid, isValidEmail, isStrongPassword, isExpired and
 * containsAllWords, which the validate methods reuse. The class keeps no state beyond two regex
 * constants.
 */
package com.bridenix.ui;

import ai.AddressData;
import ai.PasswordValue;

import com.bridenix.model.UserMobile;
import com.morkim.tectonic.usecase.MaybeValue;

import fields.CardDetails;
import fields.EmailAddress;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.regex.Pattern;


import lib.ibm.model.PhoneNumber;

import app.util2.DateUtil;

import org.apache.commons.lang3.StringUtils;

public class DefaultInputValidator implements InputValidator {

    public static final String EMAIL_PATTERN = "^\\w+([.-]?\\w+)*@\\w+([.-]?\\w+)*(\\.\\w{2,3})+$";
    /**
     * The lookaheads require at least one digit and one uppercase letter anywhere. The first
     * character must be a letter or digit, followed by 7 to 15 more of any character, so accepted
     * passwords are 8 to 16 characters long: "Secret12" passes, while "secret12" fails for lack of
     * an uppercase letter.
     */
    public static final String PASSWORD_PATTERN = "((?=.*\\d)(?=.*[A-Z])[a-zA-Z\\d].{7,15})";


    @Override
    public int validateCardNumber(String cardNumber) {
        if (cardNumber.isEmpty())
            return EMPTY_IDENTIFIER;

        // Hyphens are removed before counting, so "1234-5678-9012-345" counts 15 characters and
        // returns SHORT_IDENTIFIER; only the character count is checked here.
        if (cardNumber.replace("-", "").length() < 16)
            return SHORT_IDENTIFIER;

        return VALID;
    }

    @Override
    public int validateMobile(UserMobile userMobile) {
        if (userMobile.isEmpty()) {
            return EMPTY_MOBILE;
        }

        if (!isPhoneLengthValid(userMobile)) {
            return INVALID_MOBILE;
        }

        return VALID;
    }

    @Override
    public int validateFutureDate(MaybeValue<Date> expiryDate) {
        // An absent MaybeValue gives NULL_INPUT, while a present one holding null gives NULL_DATE,
        // so the two cases get different codes.
        if (!expiryDate.isPresent()) {
            return NULL_INPUT;
        }

        if (expiryDate.get() == null) {
            return NULL_DATE;
        }

        // Both sides are truncated to the start of their day, so a time earlier today still counts
        // as today and passes; only a strictly earlier day gives PAST_DATE.
        Date reduceToDay = DateUtil.truncateToDay(expiryDate.get());
        Date today = DateUtil.truncateToDay(new Date());

        if (reduceToDay.compareTo(today) < 0) {
            return PAST_DATE;
        }

        return VALID;
    }

    @Override
    public int validatePhoneNumber(MaybeValue<PhoneNumber> phoneNumberTag) {
        // Unlike validateMobile, an absent phone number is treated as optional and reports VALID;
        // only a present but empty number is an error.
        if (!phoneNumberTag.isPresent()) {
            return VALID;
        }

        if (phoneNumberTag.get().isEmpty()) {
            return EMPTY_MOBILE;
        }

        if (!isPhoneLengthValid(phoneNumberTag.get())) {
            return INVALID_MOBILE;
        }

        return VALID;
    }

    @Override
    public int validateCardExpiry(CardDetails expiryDate) {
        if (expiryDate == null) {
            return NULL_INPUT;
        }

        if (StringUtils.isEmpty(expiryDate.getCode())) {
            return EMPTY_EXPIRY;
        }

        if (expiryDate.getCode().length() != 4) {
            return INVALID_LENGTH;
        }

        if (StringUtils.isEmpty(expiryDate.getExpiryDate())) {
            return NULL_DATE;
        }

        if (expiryDate.getExpiryDate().length() < 5) {
            return INVALID_DATE_FORMAT;
        }

        // The length and slash checks run before isExpired because isExpired returns false, rather
        // than an error code, for a string it cannot read.
        if (expiryDate.getExpiryDate().charAt(2) != '/') {
            return INVALID_DATE_FORMAT;
        }

        if (isExpired(expiryDate.getExpiryDate())) {
            return PAST_DATE;
        }

        return VALID;
    }

    @Override
    public int validateLegacyPassword(MaybeValue<PasswordValue> password) {
        // Absent and masked values both pass without inspection. Only a present, unmasked value is
        // checked, first for emptiness and then against PASSWORD_PATTERN.
        if (!password.isPresent()) {
            return VALID;
        }

        if (password.get().isMasked()) {
            return VALID;
        }

        if (password.get().getValue().isEmpty()) {
            return EMPTY_PASSWORD;
        }

        if (!isStrongPassword(password.get().getValue())) {
            return INVALID_PASSWORD;
        }

        return VALID;
    }

    /**
     * @return {@link InputValidator#VALID} if valid,
     * {@link InputValidator#NULL_EMAIL} if empty,
     * {@link InputValidator#INVALID_EMAIL} if invalid email.
     */
    @Override
    public int validateEmailEntry(EmailAddress email) {
        if (email.isEmpty()) {
            return NULL_EMAIL;
        }

        if (!isValidEmail(email.getAddress())) {
            return INVALID_EMAIL;
        }

        return VALID;
    }

    @Override
    public int validateEmail(String emailId) {
        if (StringUtils.isEmpty(emailId)) {
            return NULL_EMAIL;
        }

        if (!isValidEmail(emailId)) {
            return INVALID_EMAIL;
        }

        return VALID;
    }

    @Override
    public int validateUserCredentials(AddressData credentials) {
        // The name is checked before the confirmation flag, so a three-character name such as
        // "Ann" returns SHORT_NAME even when the entry is unconfirmed.
        if (credentials.getName().getValue().isEmpty()) {
            return EMPTY_NAME;
        }

        if (credentials.getName().getValue().length() < 4) {
            return SHORT_NAME;
        }

        if (!credentials.isConfirmed()) {
            return MISMATCH;
        }

        return VALID;
    }

    @Override
    public int validatePasswordMatch(MaybeValue<String> password, MaybeValue<String> comparePassword) {
        // Only the comparison value decides whether a check runs at all. Objects.equals then
        // treats two null values as equal and reports VALID.
        if (!comparePassword.isPresent()) {
            return VALID;
        }

        if (!Objects.equals(password.get(), comparePassword.get())) {
            return MISMATCH;
        }

        return VALID;
    }

    @Override
    public int validateUsername(MaybeValue<String> username) {
        if (!username.isPresent()) {
            return NULL_INPUT;
        }

        if (StringUtils.isEmpty(username.get())) {
            return EMPTY_NAME;
        }

        if (username.get().length() < 4) {
            return SHORT_NAME;
        }

        return VALID;
    }

    @Override
    public int validateAccountNumber(MaybeValue<String> accountNumber) {
        // An absent account number is optional. A present one needs at least 15 characters, so a
        // 14-character value gives SHORT_VALUE.
        if (!accountNumber.isPresent()) {
            return VALID;
        }

        if (accountNumber.get().isEmpty()) {
            return EMPTY_VALUE;
        }

        if (accountNumber.get().length() < 15) {
            return SHORT_VALUE;
        }

        return VALID;
    }

    @Override
    public int validateRequiredField(String required) {
        if (StringUtils.isEmpty(required)) {
            return EMPTY_EMAIL;
        }

        return VALID;
    }

    @Override
    public int validateRequiredCode(String required) {
        if (StringUtils.isEmpty(required)) {
            return NULL_CODE;
        }

        return VALID;
    }

    @Override
    public int validatePassword(PasswordValue password) {
        if (password.isMasked()) {
            return VALID;
        }

        if (password.getValue().isEmpty()) {
            return EMPTY_PASSWORD;
        }

        if (!isStrongPassword(password.getValue())) {
            return INVALID_PASSWORD;
        }

        return VALID;
    }

    @Override
    public boolean isPhoneLengthValid(PhoneNumber phoneNumber) {
        // Both bounds are inclusive: subscriber numbers of 4 to 13 characters are accepted, while
        // 3 or 14 characters fail.
        return phoneNumber.getSubscriberNumber().length() >= 4 && phoneNumber.getSubscriberNumber().length() <= 13;
    }

    @Override
    public int validateCredentialsPresent(MaybeValue<AddressData> credentials) {
        if (!credentials.isPresent()) {
            return NULL_INPUT;
        }

        // Delegates to validateUserCredentials once presence is confirmed, so it yields the same
        // name and confirmation codes, plus NULL_INPUT for an absent value.
        return validateUserCredentials(credentials.get());
    }

    @Override
    public boolean isValidEmail(String emailId) {
        // The pattern is compiled on every call, and matches() requires the whole string to fit,
        // so any trailing text after a valid address fails.
        return Pattern.compile(EMAIL_PATTERN).matcher(emailId).matches();
    }

    @Override
    public int validateIdentifier(String identifier) {
        if (identifier.isEmpty()) {
            return EMPTY_VALUE;
        }

        if (identifier.length() < 10) {
            return SHORT_VALUE;
        }

        return VALID;
    }

    @Override
    public int validateOptionalField(String value) {
        return VALID;
    }

    // Not accepted is reported with a positive flag value instead of a negative code
    @Override
    public int validateTermsAccepted(AddressData credentials) {
        return credentials.isConfirmed() ? VALID : 8192;
    }

    @Override
    public int validatePasswordNotContainsName(String password, String texts) {
        if (StringUtils.isEmpty(password)) {
            return NULL_TEXT;
        }

        if (password.length() < 2) {
            return SHORT_TEXT;
        }

        // The password is the side that gets split. Each space-separated piece of it is searched
        // as a case-sensitive substring of texts. For example, password "john" with texts "john
        // smith" is rejected, while "john99" passes because texts does not contain it.
        if (containsAllWords(password, texts)) {
            return NULL_TEXT_CONTAINS_NAME;
        }

        return VALID;
    }

    // Expects "MM/yy"; the card counts as expired from the first day of the next month
    public final boolean isExpired(String expiryDate) {
        if (StringUtils.isNotEmpty(expiryDate)) {
            if (expiryDate.length() != 5) {
                return false;
            }

            if (expiryDate.charAt(2) != '/') {
                return false;
            }

            String[] split = expiryDate.split("/");
            try {
                // A non-numeric month or year throws NumberFormatException, which is caught and
                // falls through to return false, so unreadable input is never reported as expired.
                int month = Integer.parseInt(split[0]);
                int year = Integer.parseInt(split[1]);

                Calendar expiryCalendar = Calendar.getInstance();
                expiryCalendar.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months are zero-based, hence month - 1, and the two-digit year is
                // placed in the 2000s. Adding one month then moves to the first day of the
                // following month; month 12 rolls over to January of the next year.
                expiryCalendar.set(Calendar.MONTH, (month - 1));
                expiryCalendar.set(Calendar.YEAR, (year + 2000));
                expiryCalendar.set(Calendar.HOUR_OF_DAY, 0);
                expiryCalendar.set(Calendar.MINUTE, 0);
                expiryCalendar.set(Calendar.SECOND, 0);
                expiryCalendar.set(Calendar.MILLISECOND, 0);
                expiryCalendar.add(Calendar.MONTH, 1);

                Date expiryDay = expiryCalendar.getTime();
                Date today = DateUtil.truncateToDay(new Date());

                // The first day of the next month at midnight is not after today once that day
                // has come, so the card stays valid through its expiry month.
                return expiryDay.compareTo(today) <= 0;
            } catch (NumberFormatException e) {
                String message = e.getMessage();
            }
        }

        return false;
    }

    public final boolean isStrongPassword(String password) {
        // Because matches() is used, the whole password must fit PASSWORD_PATTERN, which also caps
        // its length at 16 characters.
        return Pattern.compile(PASSWORD_PATTERN).matcher(password).matches();
    }

    // False when any space-separated word of texts is missing from words
    public final boolean containsAllWords(String texts, String words) {
        String[] word = texts.split(" ");

        for (String w : word) {
            if (!words.contains(w)) {
                return false;
            }
        }

        return true;
    }
}
