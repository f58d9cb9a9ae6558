package com.appdynamics.eumagent.runtime.private_;

import java.io.Writer;

/**
 * Base for events whose start time is fixed once at construction.
 */
public abstract class TimestampedEvent {

    /**
     * Time that the event was created.
     */
    public final long startTime;

    public TimestampedEvent(final long startTime) {
        this.startTime = startTime;
    }

    /** Writes this event to the writer. */
    public abstract void writeTo(final Writer w);

    /** Name of this event. */
    public abstract String getEventName();
}
