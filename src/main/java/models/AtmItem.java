package models;

/**
 * An ATM; isCdm marks a cash deposit machine.
 */
public class AtmItem extends ErrorItem {

    public boolean isCdm;
}
