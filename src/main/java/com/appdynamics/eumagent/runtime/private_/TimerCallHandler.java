/*
 * Pairs start and stop calls of named timers into TimerEvents. The constructor subscribes to
 * TimerCall events on the bus. A start records its timestamp by name in pendingTimers, and a later
 * stop with the same name removes that entry and posts a TimerEvent spanning both timestamps.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Combine timer calls (start and stop) into timer events.
 */
public final class TimerCallHandler implements EventBus.Subscriber {

    public final EventBus eventBus;

    public TimerCallHandler(EventBus eventBus) {
        this.eventBus = eventBus;
        eventBus.register(TimerCall.class, this);
    }

    /**
     * Map from name to start timespan of any unmatched start calls
     */
    public final Map<String, TimeSpan> pendingTimers = new HashMap<String, TimeSpan>();

    /**
     * A start for a new name is dropped once 50 names are already pending.
     */
    public final int maxPendingTimers = 50;

    @Override
    public final void handleEvent(Object event) {

        if (!(event instanceof TimerCall)) return;
        TimerCall timerCall = (TimerCall) event;

        if (!timerCall.stop) {
            String name = timerCall.name;
            TimeSpan timeSpan = timerCall.timestamp;
            // The limit applies only to new names: with 50 pending, a start for a pending name
            // still replaces its start time, while a start for an unseen name is logged and
            // ignored.
            if (!pendingTimers.containsKey(name) && pendingTimers.size() >= maxPendingTimers) {
                if (ADLog.isInfoLoggingEnabled()) {
                    ADLog.log(2,
                        "Reached maximum number of #%d pending timers. Dropping %s", pendingTimers.size(), name);
                }
                return;
            }

            pendingTimers.put(timerCall.name, timerCall.timestamp);
        } else {
            String name = timerCall.name;
            TimeSpan endTime = timerCall.timestamp;
            // A stop without a pending start, or a second stop for the same name, finds null and
            // posts nothing.
            TimeSpan startTime = pendingTimers.remove(name);
            if (startTime != null) {
                TimerEvent timerEvent = new TimerEvent(name, startTime, endTime);
                eventBus.post(timerEvent);
            }
        }
    }

    public TimerCallHandler(EventBus eventBus, byte unused) {
        this(eventBus);
    }
}
