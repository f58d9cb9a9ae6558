/*
 * Mutable holder pairing an Address with an AddressItem service. Both fields are public, so the
 * getters and setters are only one of two ways to reach them.
 */
package app.biometric2;

import domain.AddressItem;

import lib.ibm.model.Address;

public class AuthRequest {
    public Address address;
    public AddressItem service;

    public Address getAddress() {
        return address;
    }

    public AddressItem getService() {
        return service;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setService(AddressItem service) {
        this.service = service;
    }
}
