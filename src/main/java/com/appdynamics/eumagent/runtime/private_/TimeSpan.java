package com.appdynamics.eumagent.runtime.private_;

/**
 * The moment an event or timer call was recorded, in milliseconds since the epoch. Written into
 * event text as that number.
 */
public class TimeSpan {

    public final long millis;

    public TimeSpan() {
        this.millis = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return String.valueOf(millis);
    }
}
