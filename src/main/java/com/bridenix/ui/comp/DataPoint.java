/*
 * Holds one chart sample, either as its own time, value and extra or as a live view of a
 * TransactionGroup. For a group, the getters read the group's date, maximum amount and debit total
 * instead of the fields.
 */
package com.bridenix.ui.comp;

import com.bridenix.ui.TransactionGroup;

/**
 * Data Point Abstraction
 * To be used regardless of source
 */
public class DataPoint {
    public long time;
    public double value;
    public double extra;
    public TransactionGroup source;

    public DataPoint(long time, double amount) {
        this(time, amount, 0);
    }

    public DataPoint(long time, double amount, double extra) {
        this.time = time;
        this.value = amount;
        this.extra = extra;
    }

    public DataPoint(TransactionGroup group) {
        this.source = group;
    }

    public double getValue() {
        return source == null ? value : source.getMaxAmount();
    }

    public double getExtra() {
        return source == null ? extra : source.getDebitTotal();
    }

    public long getTime() {
        return source == null ? time : source.getDate().getTime();
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object d) {
        // Compares the stored time and value fields directly rather than through the getters, so
        // extra and source play no part.
        return d != null && (d instanceof DataPoint) && time == ((DataPoint) d).time && value == ((DataPoint) d).value;
    }
}
