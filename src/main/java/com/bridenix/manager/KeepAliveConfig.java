/*
 * Holds the keep-alive interval as a static int, which applyKeepAliveInterval sets from the
 * configuration response.
 */
package com.bridenix.manager;

public class KeepAliveConfig {

    public static int keepAliveInterval;

    public static int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public static void setKeepAliveInterval(int keepAliveInterval) {
        KeepAliveConfig.keepAliveInterval = keepAliveInterval;
    }
}
