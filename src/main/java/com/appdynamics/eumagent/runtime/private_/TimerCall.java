/*
 * Holds one start call (stop is false) or stop call (stop is true) for a named timer, plus its
 * timestamp, for TimerCallHandler to pair by name.
 */
package com.appdynamics.eumagent.runtime.private_;

/**
 * Start or stop call for a named timer.
 */
public class TimerCall {

    public final TimeSpan timestamp;
    public final String name;
    public final boolean stop;

    public TimerCall(String name, boolean stop, TimeSpan timestamp) {
        this.name = name;
        this.stop = stop;
        this.timestamp = timestamp;
    }

    /**
     * The timestamp is left out of this text.
     */
    @Override public String toString() {
        return "TimerCall{" +
            "\"name\":\"" + name + "\"" +
            ",\"stop\":" + stop +
            "}";
    }
}
