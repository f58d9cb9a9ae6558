/*
 * A single-entry transaction that carries its own date and an integer state; it reports itself
 * editable, with a count of one and an icon size of 0.
 */
package com.bridenix.ui;

import android.content.res.Resources;

import java.util.Date;

public class DatedTransaction extends HomeTransaction {

    public int    state = 0;
    public Date date;

    public DatedTransaction(float total, Date date, HomeTransaction parent, int mask) {
        super(total, parent, mask);
        this.date = date;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public Date getDate() {
        return date;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Date getDisplayDate() {
        // Reads the date from the inherited transaction field, not from date, so getDate and
        // getDisplayDate can return different values.
        return transaction.getDate();
    }

    public int getState() {
        return state;
    }

    public void setState(int status) {
        this.state = status;
    }

    @Override
    public int getIconSize(Resources resources) {
        return 0;
    }
}
