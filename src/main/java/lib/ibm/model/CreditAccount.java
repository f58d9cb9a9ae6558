package lib.ibm.model;

import banking.BalanceAccount;

/**
 * Joins BalanceAccount and Beneficiary and adds no members of its own.
 */
public interface CreditAccount extends BalanceAccount, Beneficiary {}
