package domain;

/**
 * Who bears the charges of a transfer or payment. Bill payments use BILL; other payments take
 * DEFAULT unless the user picks one of the types the bank offers.
 */
public enum ChargeType {
    DEFAULT, BILL
}
