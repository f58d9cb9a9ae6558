/*
 * Supplies a blank UserMobile from createItems and returns the held item from getPhoneNumber as
 * the customer's phone number.
 */
package ae.selmelor.digitalksa.model;

import com.bridenix.model.UserMobile;

import lib.ibm.model.Customer;
import lib.ibm.model.PhoneNumber;

public class MobileNumberSource extends Customer<UserMobile> {

    @Override
    public UserMobile createItems() {
        return new UserMobile("", "");
    }

    @Override
    public PhoneNumber getPhoneNumber() {
        return getItems();
    }
}
