/*
 * Carries a change from one connection type to another as an event in the "system-event" category
 * and serializes it as four fields through an EventWriter. Callers either pass a TimeSpan or let
 * the short constructor create a new one.
 */
package com.appdynamics.eumagent.runtime.private_;

/**
 * Represents a transition between connection types.
 */
public class ConnectionTransitionEvent extends Event {
    public final String currentConnectionType;
    public final String previousConnectionType;

    public ConnectionTransitionEvent(
        final String currentConnectionType, final String previousConnectionType) {
        this(currentConnectionType, previousConnectionType, new TimeSpan());
    }

    public ConnectionTransitionEvent(
        final String currentConnectionType, final String previousConnectionType, TimeSpan timeSpan) {
        super("system-event", timeSpan, null);
        this.currentConnectionType = currentConnectionType;
        this.previousConnectionType = previousConnectionType;
    }

    /**
     * Writes the current type under "cct" and the previous type under "pct" unchanged, so a null
     * type is passed straight to the writer's value call.
     */
    @Override public final void populate(final EventWriter w) {
        // {"event":"Connection Transition","ctt":"dct","cct":"2g",“pct”:“wifi”}
        w.field("event").value("Connection Transition");
        w.field("ctt").value("dct"); // hard coded
        w.field("cct").value(currentConnectionType);
        w.field("pct").value(previousConnectionType);
    }
}
