package lib.ibm.model;

import ai.Record;

import java.util.Currency;
import java.util.List;

public interface PaymentPlan {

    /**
     * Monthly is the only schedule frequency defined.
     */
    public enum Frequency {
        MONTHLY
    }

    public enum Status {
        NOT_APPLICABLE,
        NOT_APPLIED,
        APPLIED
    }

    /**
     * A schedule of payments
     */
    List<Record> getInstalments();

    // the total plan amount
    double getPrincipal();

    // the total plan fee
    double getBalance();

    // the total interest amount
    double getInterestRate();

    /**
     * Status is the only property that can be changed through this interface.
     */
    void setStatus(Status status);
    Status getStatus();

    String getDescription();

    double getMonthlyPayment();

    // The total number of months the plan covers
    int getTermMonths();

    Currency getCurrency();
}
