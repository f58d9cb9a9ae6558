package ai;

/**
 * An entry in an account's history: a transaction, or one instalment of a payment plan's schedule.
 */
public interface Record {
}
