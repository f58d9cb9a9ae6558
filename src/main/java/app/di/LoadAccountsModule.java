/*
 * Holds the status code whose number picks the accounts graph: 69 for cards, 90 for deposits and
 * loans, and any other value for the current accounts.
 */
package app.di;

import app.banking.StatusCode;

public class LoadAccountsModule {

    public final StatusCode code;

    public LoadAccountsModule(StatusCode code) {
        this.code = code;
    }
}
