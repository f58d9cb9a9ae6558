// Stand-in for the MobileFirst-style client library com.ralsalor (not served): its analytics entry
// points. Nothing is sent anywhere; the enabled state and the device events asked for are kept.
package com.ralsalor.common;

import java.util.EnumSet;
import java.util.Set;

public final class WLAnalytics {

    public enum DeviceEvent { LIFECYCLE, NETWORK }

    static volatile boolean enabled;
    static final Set<DeviceEvent> EVENTS = EnumSet.noneOf(DeviceEvent.class);

    private WLAnalytics() {
    }

    /** Turns analytics off. */
    public static void disable() {
        enabled = false;
    }

    /** Adds a device event to collect. */
    public static synchronized void addDeviceEvent(DeviceEvent event) {
        EVENTS.add(event);
    }
}
