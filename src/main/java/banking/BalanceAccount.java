package banking;

import java.util.Date;

import lib.ibm.model.BankAccount;

/**
 * An account or card that runs on credit: its limit, what is owed and when, and the statement
 * figures. Some screens read the same figures under shorter names.
 */
public interface BalanceAccount extends BankAccount {

    double getOutstanding();

    double getAvailableCredit();

    double getReserve();

    String getCurrencyCode();

    double getCreditLimit();

    double getCashAdvance();

    Date getStatementDate();

    Date getDueDate();

    double getMinimumPayment();

    int getBillingDay();

    double getInterestRate();

    double getPaymentMade();

    Date getOpenDate();

    double getFeesCharged();

    boolean isOwn();

    default double getLimit() {
        return getCreditLimit();
    }

    default double getMinimumDue() {
        return getMinimumPayment();
    }

    default double getMinimum() {
        return getMinimumPayment();
    }

    default Date getPaymentDueDate() {
        // The loaders keep paymentDueDate under openDate (AccountLoader.applyCreditDetails).
        return getOpenDate();
    }

    default Date getDate() {
        return getPaymentDueDate();
    }
}
