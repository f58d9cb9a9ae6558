/*
 * Builds a card-credentials verification call, filling a UserRegistrationPayload from either an
 * account record or contact details; the two constructors set different payload fields. createCall
 * chooses the flow from the payload's new-user flag. A new user gets service type 9 and card type
 * "KSARegistration"; otherwise the call is a password reset with service type 10. The grant type
 * embeds the app state's code name.
 */
package app.model4;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.UserRegistrationPayload;
import com.bridenix.mfp.VerifyCardCredentialsRequest;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.core.AppState;
import app.util2.ServiceSession;

import ae.selmelor.digitalksa.model.AccountRecord;
import ae.selmelor.digitalksa.model.ContactInfo;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;

public class CardVerifyRequest extends VerifyCardCredentialsRequest {

    public UserRegistrationPayload requestParams;

    /**
     * Builds the request from an account record.
     */
    public CardVerifyRequest(AccountRecord pCardRecord, ResponseListener pListener) {
        super(pListener);
        requestParams = new UserRegistrationPayload();
        requestParams.setNationalId(pCardRecord.getBranchCode());
        requestParams.setAccountNumber(pCardRecord.getFormattedAccountNumber());
        // The opening date is stored as the date of birth in yyyy-MM-dd form; Locale.ENGLISH keeps
        // the digits ASCII whatever the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(pCardRecord.getOpeningDate());
        requestParams.setDateOfBirth(date);
    }

    @Override
    public Call<JsonObject> createCall() {
        String codeName = AppState.getInstance().toCodeName();
        // The result is the prefix, then the code name, then "ResetPWD", joined with no
        // separators.
        String grantType = StringConcatUtils.concat3("urn:ibm:security:authentication:asf:", codeName, "ResetPWD");
        String cardType = "KSAResetPassword";
        if (requestParams.getNewUser()) {
            // createCall sets the service type on the shared ServiceSession before the call is
            // built, so building the call changes session state as well.
            ServiceSession.getInstance().setServiceType(9);
            cardType = "KSARegistration";
        } else {
            ServiceSession.getInstance().setServiceType(10);
        }
        return api.verifyCardCredentials(cardType, grantType, requestParams.getNationalId(), requestParams.getCardNumber(), requestParams.getCardExpiryDate(), requestParams.getPin(), requestParams.getNewUser(),
                requestParams.getAccountNumber(), requestParams.getDateOfBirth());
    }

    /**
     * Builds the request from contact details; the value "Registrar" marks a new user.
     */
    public CardVerifyRequest(ContactInfo pContactInfo, ResponseListener pListener) {
        super(pListener);
        requestParams = new UserRegistrationPayload();
        requestParams.setNationalId(pContactInfo.getMobile());
        // Hyphens are stripped, so "12-34" becomes "1234"; a null or empty value leaves the card
        // number null.
        requestParams.setCardNumber(StringUtils.isNotEmpty(pContactInfo.getNationalId()) ? pContactInfo.getNationalId().replaceAll("-", "") : null);
        requestParams.setCardExpiryDate(pContactInfo.getEmail());
        // The address must be non-null because equals is called on it, and the match with
        // "Registrar" is case-sensitive.
        requestParams.setNewUser(pContactInfo.getAddress().equals("Registrar"));
    }
}
