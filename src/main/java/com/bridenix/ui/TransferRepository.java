/*
 * Data source contract for account transfers. Fetching statements and submitting a transfer report
 * back through success and error consumers. The selected account, the account and card lists, and
 * lookup of a card by number are returned directly.
 */
package com.bridenix.ui;

import com.bridenix.mfp.ResultConsumer;

import java.util.List;

import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public interface TransferRepository {
    void fetchTransactions(OwnAccount account, ResultConsumer<List<Statement>> success, ResultConsumer<String> error);

    void submitTransfer(Statement statement, OwnAccount account, ResultConsumer<String> success, ResultConsumer<String> error);

    OwnAccount getSelectedAccount();

    List<OwnCard> getCards();

    List<OwnAccount> getAccounts();

    OwnCard getCardByNumber(String number);
}
