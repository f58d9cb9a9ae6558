package com.bridenix.ui;

import java.util.Date;

/**
 * One monthly statement of an account: the id it is fetched under (the card account id or the
 * cycle date), its "Month Year" title and the cycle date.
 */
public class Statement {

    public String accountId;
    public String title;
    public Date date;

    public Statement(String accountId, String title, Date date) {
        this.accountId = accountId;
        this.title = title;
        this.date = date;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }

    /** The id the statement was fetched under. */
    public String getReference() {
        return accountId;
    }
}
