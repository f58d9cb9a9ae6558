package domain;

import lib.ibm.model.Address;
import lib.ibm.model.Customer;

/**
 * A change the user asked for on a profile: the profile it applies to and the new address.
 */
public class AccountChange {

    public final Customer profile;
    public Address address;

    public AccountChange(Customer profile) {
        this.profile = profile;
    }
}
