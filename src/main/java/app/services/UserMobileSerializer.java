/*
 * Stores a UserMobile as the area code, a hyphen and the subscriber number, and reads it back;
 * login results are not stored.
 */
package app.services;

import ae.selmelor.digitalksa.model.MobileNumberSource;

import android.content.Context;

import app.model.LoginResult;
import app.secure.CredentialStore;

import com.bridenix.model.UserMobile;

import lib.ibm.model.Customer;

public class UserMobileSerializer extends CredentialStore<UserMobile> {

    public UserMobileSerializer(Context context) {
        super(context);
    }

    @Override
    public Customer<UserMobile> createUserModel() {
        return new MobileNumberSource();
    }

    @Override
    public UserMobile createEmptyUser() {
        return new UserMobile("", "");
    }

    @Override
    public String encodeUser(UserMobile user) {
        return user.getAreaCode() + "-" + user.getSubscriberNumber();
    }

    @Override
    public UserMobile parseUser(String string) {
        String[] array = string.split("-");
        // Splits on every hyphen: "12-345" gives ("12", "345"), "12" gives ("12", ""), and "1-2-3"
        // has three parts and also yields ("1", "").
        return new UserMobile(array[0], array.length == 2 ? array[1] : "");
    }

    @Override
    public void storeRegistration(LoginResult info) {
    }
}
