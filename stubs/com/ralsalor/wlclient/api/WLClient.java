// Stand-in for the MobileFirst-style client library com.ralsalor (not served): the client; createInstance creates
// the one instance for the application context.
package com.ralsalor.wlclient.api;

import android.content.Context;

public final class WLClient {

    private static WLClient instance;

    public final Context context;

    private WLClient(Context context) {
        this.context = context;
    }

    public static synchronized WLClient createInstance(Context context) {
        if (instance == null) {
            instance = new WLClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
