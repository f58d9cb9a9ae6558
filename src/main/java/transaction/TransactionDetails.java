/*
 * Mutable holder for one transaction's session id, amount and currency, all kept as strings with
 * plain getters and setters and no checks.
 */
package transaction;

public class TransactionDetails {

    public String sessionId;
    /**
     * Stored as given text; nothing here parses or validates the amount.
     */
    public String transactionAmount;
    public String transactionCurrency;

    public String getSessionId() {
        return sessionId;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCurrency(String transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }
}
