/*
 * Carries a customer's email, mobile, address and identifier as plain strings on top of
 * AccountBase, with no validation or normalisation in any setter.
 */
package ae.selmelor.digitalksa.model;

import app.model2.AccountBase;

public class ContactInfo extends AccountBase {
    public String email;
    public String mobile;
    public String address;
    public String identifier;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Reads the same identifier field as getIdentifier, so both return the same value.
     */
    public String getNationalId() {
        return identifier;
    }

    public String getAddress() {
        return address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
