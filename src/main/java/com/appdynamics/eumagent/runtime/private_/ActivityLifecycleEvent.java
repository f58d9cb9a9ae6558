/*
 * Records one lifecycle step of a named activity together with a TimeSpan that the constructor
 * creates itself, so the timestamp marks when the event object was built.
 */
package com.appdynamics.eumagent.runtime.private_;

/**
 * Lifecycle step of an activity, with the time it happened.
 */
public class ActivityLifecycleEvent {

    public final String className;
    public final int step;
    public final TimeSpan timestamp;

    public ActivityLifecycleEvent(String className, int step) {
        this.className = className;
        this.step = step;
        this.timestamp = new TimeSpan();
    }

    /**
     * The output is JSON-like text: step is quoted as a string, and timestamp is inserted unquoted
     * through TimeSpan's own toString.
     */
    @Override public String toString() {
        return "ActivityLifecycleEvent{" +
            "\"step\":\"" + step + "\"" +
            ",\"className\":\"" + className + "\"" +
            ",\"timestamp\":" + timestamp +
            "}";
    }
}
