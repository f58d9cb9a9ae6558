// Stand-in for the MobileFirst-style client library com.ralsalor (not served): its logger, writing
// to the Android log; setCapture/setAutoSendLogs switch log capture and automatic sending (kept as flags).
package com.ralsalor.common;

import android.util.Log;

public final class Logger {

    static volatile boolean capture = true;
    static volatile boolean autoSend = true;

    private Logger() {
    }

    /** Turns capturing of log lines on or off. */
    public static void setCapture(boolean enabled) {
        capture = enabled;
    }

    /** Turns automatic sending of captured log lines on or off. */
    public static void setAutoSendLogs(boolean enabled) {
        autoSend = enabled;
    }

    /** Debug line. */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** Error line. */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
