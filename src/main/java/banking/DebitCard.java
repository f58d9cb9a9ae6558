package banking;

/**
 * Marks a prepaid card or account: it spends its own balance rather than a credit limit.
 */
public interface DebitCard {
}
