/*
 * Stores one transaction as public fields that back the Transaction getters, plus a tax amount and
 * surcharge that the interface does not expose. Each new instance takes its payment plan from
 * DefaultPaymentPlans.create() at field initialisation, and setPaymentPlan replaces it. Ordering
 * uses sortOrder and then id, while equality and hashing use the id alone.
 */
package lib.ibm.model;

import androidx.annotation.NonNull;

import di.DefaultPaymentPlans;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class TransactionImpl implements Transaction, Serializable {
    public String category;
    public int sortOrder;
    public Type type;
    public OwnAccount account;
    public String id;
    public String description;
    public Address address;
    public Beneficiary beneficiary;
    public String merchant;
    /**
     * surcharge and taxAmount are kept apart from fee and amount; no method here adds them
     * together.
     */
    public double surcharge;
    public Date date;
    /**
     * Starts at 0.0, not UNKNOWN_AMOUNT, until setAmount is called.
     */
    public double amount;
    public double fee;
    public String note;
    public double taxAmount;
    public Status status;
    public Currency currency;
    /**
     * Evaluated for every new instance before any constructor code, so getPaymentPlan returns the
     * result of create() without any setter call.
     */
    public PaymentPlan paymentPlan = DefaultPaymentPlans.create();

    public void setBeneficiary(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public double getFee() {
        return fee;
    }

    @Override
    public void setNote(String note) {
        this.note = note;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(OwnAccount account) {
        this.account = account;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public String getMerchant() {
        return merchant;
    }

    @Override
    public void setStatus(Status status) {
        this.status = status;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * A lower sortOrder comes first; an equal sortOrder falls back to comparing ids as strings, so
     * sortOrder 2 with id "b" sorts after sortOrder 2 with id "a". That fallback needs this
     * object's id to be non-null.
     */
    @Override
    public int compareTo(@NonNull Transaction o) {
        if ((sortOrder - o.getSortOrder()) < 0) return -1;
        if ((sortOrder - o.getSortOrder()) > 0) return +1;

        return id.compareTo(o.getId());
    }

    @Override
    public String getDescription() {
        return description;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getSurcharge() {
        return surcharge;
    }

    @Override
    public Type getType() {
        return type;
    }

    /**
     * Any Transaction implementation with the same id counts as equal, and StringUtils.equals
     * treats two null ids as equal too.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Transaction && StringUtils.equals(getId(), ((Transaction)o).getId());
    }

    /**
     * Matches equals: a null id hashes to 0, otherwise to the id string's own hash.
     */
    @Override public int hashCode() {
        String id = getId();
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public Currency getCurrency() {
        return currency;
    }

    @Override
    public Address getAddress() {
        return address;
    }


    @Override
    public OwnAccount getAccount() {
        return account;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getNote() {
        return note;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    public void setPaymentPlan(PaymentPlan paymentPlan) {
        this.paymentPlan = paymentPlan;
    }

    @Override
    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public double getAmount() {
        return amount;
    }

    /**
     * Shows only the date through Date.toString, so date must be set before the object is printed.
     */
    @Override public String toString() {
        return date.toString();
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    @Override
    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    @Override
    public PaymentPlan getPaymentPlan() {
        return paymentPlan;
    }
}
