/*
 * A serializable holder for a bill shared among contacts: a title, an amount with its currency, a
 * reference, a note and the contacts involved. Each accessor reads or writes its public field
 * directly, with no checks.
 */
package com.bridenix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import lib.ibm.model.Contact;

public class SplitBill implements Serializable {

    public String title;
    /**
     * A plain double that is not tied to the currency field, and nothing here rounds it.
     */
    public double amount;

    public String reference;

    public String note;
    public Currency currency;

    /**
     * Starts as an empty list, so getContacts is non-null unless setContacts is given null.
     * setContacts keeps the caller's list object rather than a copy.
     */
    public List<Contact> contacts = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
