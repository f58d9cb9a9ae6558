/*
 * Builds the card-credential check from a national ID, an account number and a birth date, then
 * picks the policy and the session service type from the reset flag when the call is created.
 */
package com.bridenix.mfp;

import app.util2.ServiceSession;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

public class KsaCardCredentialsRequest extends VerifyCardCredentialsRequest {
    public UserRegistrationPayload body;
    public KsaCardCredentialsRequest(String nationalId, String accountNumber, Date dob, boolean resetPassword, ResponseListener listener) {
        super(listener);

        this.body = new UserRegistrationPayload();
        this.body.setNationalId(nationalId);
        this.body.setAccountNumber(accountNumber);

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, giving a four-digit
        // year, then a two-digit month and day.
        String dateOfBirth = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(dob);
        this.body.setDateOfBirth(dateOfBirth);
        this.body.setResetPassword(resetPassword ? "true" : "false");
    }

    @Override
    public Call<JsonObject> createCall() {
        String policyId;

        // Only the string true selects KSAResetPassword.
        if (!this.body.getResetPassword().equals("true")) {
            policyId = "KSARegistration";
        } else {
            policyId = "KSAResetPassword";
        }

        if (body.getResetPassword().equals("true")) {
            // Changes shared state on the ServiceSession singleton each time a call is created: 10
            // for a reset, 9 otherwise.
            ServiceSession.getInstance().setServiceType(10);
        } else {
            ServiceSession.getInstance().setServiceType(9);
        }

        return api.verifyCardCredentials(policyId,"urn:ibm:security:authentication:asf:T24_Validate", body.getNationalId(), body.getAccountNumber(), body.getDateOfBirth(), body.getResetPassword());
    }
}
