/*
 * Contract for a screen that lists contacts and shows a loading state.
 */
package com.bridenix.ui.splitbill;

import java.util.List;

import lib.ibm.model.Contact;

public interface SplitBillView {

    void showContacts(List<Contact> contacts);

    void showLoading();
}
