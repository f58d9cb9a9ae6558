/*
 * Describes one account transaction through getters, with setters for only the note, status,
 * merchant and payment plan; it is Comparable with other transactions and is also a Record.
 */
package lib.ibm.model;

import ai.Record;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

public interface Transaction extends Serializable, Comparable<Transaction>, Record {

    /**
     * Negative infinity marks an amount that is not known, and it compares below every real
     * amount.
     */
    public static final double UNKNOWN_AMOUNT = Double.NEGATIVE_INFINITY;

    public enum Type {
        DEBIT,
        CREDIT,
        UNKNOWN
    }

    enum Status {
        SETTLED,
        PENDING,
        REJECTED,
        UNKNOWN
    }

    double getFee();

    Type getType();

    String getNote();

    int getSortOrder();

    PaymentPlan getPaymentPlan();

    String getId();

    Currency getCurrency();

    Address getAddress();

    OwnAccount getAccount();

    Beneficiary getBeneficiary();

    Date getDate();

    Status getStatus();

    String getCategory();

    double getAmount();

    String getDescription();

    String getMerchant();

    void setNote(String note);

    void setStatus(Status status);

    void setMerchant(String merchant);

    void setPaymentPlan(PaymentPlan paymentPlan);
}
