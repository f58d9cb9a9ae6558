/*
 * A phone number that also serves as a Container. Its emptiness comes from the parent, and its
 * display string is the parent's toString output.
 */
package com.bridenix.model;

import ai.Container;

import lib.ibm.model.PhoneNumber;

public class UserMobile extends PhoneNumber implements Container {
    public UserMobile(String areaCode, String subscriberNumber) {
        super(areaCode, subscriberNumber);
    }

    public UserMobile(PhoneNumber object) {
        super(object);
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public String getDisplayString() {
        return super.toString();
    }
}
