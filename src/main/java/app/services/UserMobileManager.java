/*
 * Fills the customer model from the profile JSON: the email comes from "email", a UserMobile
 * parsed from "phoneNumber" also becomes the phone number, and employment details are left
 * untouched.
 */
package app.services;

import android.content.Context;

import app.banking.StatusCode;
import app.data.FlagState;
import app.json.JsonOpt;
import app.mvp.ItemAdapter;
import app.util2.PhoneUtil;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.model.UserMobile;

import lib.ibm.model.Customer;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMobileManager extends BaseProfileManager<UserMobile> {

    public UserMobileManager(AccountHolder holder, Context context, ItemAdapter<StatusCode> loader, FlagState otpFlagState) {
        super(holder, context, loader, otpFlagState);
    }

    @Override
    public void applyContactDetails(Customer user, JSONObject customer) throws JSONException {
        user.setEmail(JsonOpt.optValue(customer, "email", ""));
    }

    @Override
    public void applyIdentityDetails(Customer<UserMobile> user, JSONObject customer) throws JSONException {
        // "" is passed as the default for "phoneNumber", so parsing always runs. The same
        // UserMobile object is stored both as items and as the phone number.
        user.setItems(new UserMobile(PhoneUtil.parsePhone(JsonOpt.optValue(customer, "phoneNumber", ""))));
        user.setPhoneNumber(user.getItems());
    }

    @Override
    public void applyEmploymentDetails(Customer user, JSONObject customer) {

    }
}
