package com.bridenix.ui;

import ai.AddressData;
import ai.PasswordValue;

import com.bridenix.model.UserMobile;
import com.morkim.tectonic.usecase.MaybeValue;

import fields.CardDetails;
import fields.EmailAddress;

import java.util.Date;

import lib.ibm.model.PhoneNumber;

/**
 * Results are plain ints: VALID (0) on success, else the code of the first failed check. New codes
 * must not reuse an existing value. One implementation reports terms not accepted with a positive
 * value, so callers should compare against VALID rather than test for a negative sign.
 */
public interface InputValidator {

    int VALID = 0;

    int NULL_INPUT = -1;

    int EMPTY_MOBILE = -2;
    int EMPTY_PASSWORD = -3;
    int EMPTY_INPUT = -4;

    int INVALID_MOBILE = -5;
    int INVALID_PASSWORD = -6;
    int EMPTY_EMAIL = -7;
    int EMPTY_VALUE = -8;
    int SHORT_VALUE = -9;

    int NULL_DATE = -10;
    int PAST_DATE = -11;
    int NULL_EMAIL = -12;
    int INVALID_EMAIL = -13;
    int EMPTY_IDENTIFIER = -14;
    int SHORT_IDENTIFIER = -15;
    int EMPTY_NAME = -16;
    int SHORT_NAME = -17;
    int NULL_CODE = -18;
    int MISMATCH = -19;
    int INVALID_LENGTH = -20;
    int EMPTY_EXPIRY = -21;
    int INVALID_SELECTION = -22;
    int UNUSED_CODE = -23;
    int SHORT_TEXT = -24;
    int NULL_TEXT = -25;
    /**
     * Interface fields are implicitly public static final, so these two behave exactly like the
     * codes above.
     */
    public static final int NULL_TEXT_CONTAINS_NAME = -26;
    public static final int INVALID_DATE_FORMAT = -27;

    int validateCardNumber(String cardNumber);

    int validateMobile(UserMobile mobile);

    int validateFutureDate(MaybeValue<Date> expiryDate);

    int validateOptionalField(String value);

    /**
     * @return {@link InputValidator#VALID} if valid or not set,
     * {@link InputValidator#EMPTY_MOBILE} if the number is empty,
     * {@link InputValidator#INVALID_MOBILE} if the length is out of range.
     */
    int validatePhoneNumber(MaybeValue<PhoneNumber> phoneNumber);

    int validateCardExpiry(CardDetails expiryDate);

    @Deprecated
    int validateLegacyPassword(MaybeValue<PasswordValue> password);

    /**
     * @return {@link InputValidator#VALID} if valid,
     * {@link InputValidator#NULL_EMAIL} if empty,
     * {@link InputValidator#INVALID_EMAIL} if invalid email.
     */
    int validateEmailEntry(EmailAddress email);

    /**
     * @return {@link InputValidator#VALID} if valid,
     * {@link InputValidator#NULL_EMAIL} if empty field,
     * {@link InputValidator#INVALID_EMAIL} if invalid email.
     */
    int validateEmail(String email);

    int validateUserCredentials(AddressData credentials);

    int validatePasswordMatch(MaybeValue<String> password, MaybeValue<String> comparePassword);

    int validateUsername(MaybeValue<String> username);

    int validateAccountNumber(MaybeValue<String> accountNumber);

    int validateRequiredField(String field);

    int validateRequiredCode(String code);

    /**
     * @return {@link InputValidator#VALID} if valid,
     * {@link InputValidator#EMPTY_PASSWORD} if empty password fields,
     * {@link InputValidator#INVALID_PASSWORD} if invalid password.
     */
    int validatePassword(PasswordValue password);

    boolean isPhoneLengthValid(PhoneNumber mobile);

    int validateCredentialsPresent(MaybeValue<AddressData> credentials);

    boolean isValidEmail(String email);

    int validateIdentifier(String identifier);

    int validateTermsAccepted(AddressData credentials);

    int validatePasswordNotContainsName(String password, String texts);
}
