package app.core;

/**
 * The cashback an account has earned: the closing balance of its cashback programme, as the bank
 * reports it with the account.
 */
public class Cashback {

    public int closingBalanceInt;
    public double closingBalance;

    public double getAmount() {
        return closingBalance;
    }
}
