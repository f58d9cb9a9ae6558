/*
 * Callback for a tap on a transaction, giving its index and its HomeTransaction.
 */
package com.bridenix.ui;

public interface TransactionClickListener {
    void onTransactionClick(int index, HomeTransaction transaction);
}
