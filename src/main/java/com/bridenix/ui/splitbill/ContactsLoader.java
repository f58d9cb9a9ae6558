/*
 * Reads device contacts that have a phone number on a background thread and hands them to a
 * SplitBillView. As AsyncTask does, showLoading runs on the main thread before the query and
 * showContacts after it. loadContacts rebuilds the contacts field on the worker thread in between.
 * One Contact is made per phone number, merged by number with spaces removed, then sorted.
 */
package com.bridenix.ui.splitbill;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import lib.ibm.model.Contact;

public class ContactsLoader extends AsyncTask<Void, Void, Void> {
    /**
     * Replaced by a new list on each loadContacts run, so results from an earlier run are not
     * kept.
     */
    public ArrayList<Contact> contacts = new ArrayList<>();
    public ContentResolver contentResolver;
    public SplitBillView listener;

    public ContactsLoader(ContentResolver contentResolver, SplitBillView listener) {
        this.contentResolver = contentResolver;
        this.listener = listener;
    }

    @Override
    public Void doInBackground(Void... voids) {
        loadContacts();
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        listener.showContacts(contacts);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        listener.showLoading();
    }

    public final void loadContacts() {
        // Fresh list per run. onPostExecute reads this field once the background work has
        // finished.
        this.contacts = new ArrayList<>();
        // Keyed by phone number without spaces, so duplicate numbers collapse into one entry
        Map<String, Contact> contactHashMap = new TreeMap<>();

        ContentResolver cr = contentResolver;
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        // The loop runs only when the cursor exists and has at least one row.
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                // HAS_PHONE_NUMBER is read as a string and parsed. Contacts with 0 are skipped
                // without a phone query.
                if (Integer.parseInt(cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    // One extra query per contact, limited to phone rows whose CONTACT_ID equals
                    // this contact's id.
                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    while (pCur != null && pCur.moveToNext()) {
                        Contact contact = new Contact();
                        contact.name = name;
                        contact.phone = pCur.getString(
                                pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // put replaces an earlier entry with the same key. Contacts arrive in
                        // ascending name order, so the last-named contact sharing a number keeps
                        // it; "12 34" and "1234" both map to key "1234".
                        contactHashMap.put(contact.phone.replace(" ", ""), contact);
                    }
                    // Each phone cursor is closed after its rows are read, before the next
                    // contact.
                    if (pCur != null) {
                        pCur.close();
                    }
                }
            }
        }
        if (cur != null) {
            cur.close();
        }

        // The map yields values in key order, but the sort then reorders them by Contact's own
        // natural ordering.
        contacts.addAll(contactHashMap.values());
        Collections.sort(contacts);
    }
}
