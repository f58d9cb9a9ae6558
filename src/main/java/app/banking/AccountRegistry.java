/*
 * Holds account-related data in public mutable collections, with lookups that scan those
 * collections by id. reset empties the account, card, beneficiary-map and CASA lists and clears
 * dirty and refreshing, but leaves beneficiaries, bills, transactions, syncing and loaded as they
 * were. findOwnAccount searches four lists in a fixed order, so an id held in more than one list
 * resolves to the earlier one.
 */
package app.banking;

import com.bridenix.model.CasaAccount;
import com.bridenix.model.LoanAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;
import lib.ibm.model.Transaction;

public class AccountRegistry {

    public List<Beneficiary> beneficiaries = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    /**
     * A TreeSet with no comparator orders transactions by their natural ordering, and keeps only
     * one of any two that compare as equal.
     */
    public NavigableSet<Transaction> transactions = new TreeSet<>();
    public List<OwnAccount> ownAccounts = new ArrayList<>();
    public Map<String, Beneficiary> beneficiariesById = new HashMap<>();
    /**
     * Insertion order is kept, so getOwnCards returns cards in the order they were put.
     */
    public Map<String, OwnCard> ownCardsById = new LinkedHashMap<>();
    public List<CasaAccount> casaAccounts = new ArrayList<>();
    public List<OwnAccount> linkedAccounts = new ArrayList<>();
    public List<LoanAccount> loanAccounts = new ArrayList<>();
    public List<CasaAccount> casaArchive = new ArrayList<>();
    public List<CasaAccount> casaPending = new ArrayList<>();
    public List<CasaAccount> casaClosed = new ArrayList<>();
    public boolean syncing;
    public boolean loaded;
    public boolean dirty;
    public boolean refreshing;

    public void reset() {
        dirty = false;
        refreshing = false;
        ownAccounts.clear();
        ownCardsById.clear();
        beneficiariesById.clear();
        casaAccounts.clear();
        casaClosed.clear();
        casaPending.clear();
        casaArchive.clear();
        linkedAccounts.clear();
        loanAccounts.clear();
    }

    /**
     * Scans ownAccounts, then casaAccounts, linkedAccounts and loanAccounts, returning the first
     * element whose id equals the argument, or null after all four miss. The CASA and loan lists
     * iterate as OwnAccount, so those element types are OwnAccount subtypes.
     */
    public OwnAccount findOwnAccount(String id) {
        for (OwnAccount a : ownAccounts) {
            if (a.getId().equals(id)) {
                return a;
            }
        }
        for (OwnAccount a : casaAccounts) {
            if (a.getId().equals(id)) {
                return a;
            }
        }
        for (OwnAccount a : linkedAccounts) {
            if (a.getId().equals(id)) {
                return a;
            }
        }
        for (OwnAccount a : loanAccounts) {
            if (a.getId().equals(id)) {
                return a;
            }
        }
        return null;
    }

    public Bill findBill(String id) {
        for (Bill a : bills) {
            // The comparison is called on the argument, so a null id throws NullPointerException,
            // while a bill with a null id is simply skipped.
            if (id.equals(a.getId())) {
                return a;
            }
        }
        return null;
    }

    public List<OwnCard> getOwnCards() {
        // Returns a new list each call, so changing it leaves the card map untouched.
        return new ArrayList<>(ownCardsById.values());
    }

    public List<CasaAccount> getCasaAccounts() {
        return new ArrayList<>(casaAccounts);
    }

    public Transaction findTransaction(String transactionId) {
        // Linear scan in set order; a null transactionId throws NullPointerException once the set
        // is non-empty.
        for (Transaction t : transactions) {
            if (transactionId.equals(t.getId())) {
                return t;
            }
        }
        return null;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }


}
