// Stand-in for the MobileFirst-style client library com.ralsalor (not served): the client; f creates
// the one instance for the application context.
package com.ralsalor.wlclient.api;

import android.content.Context;

public final class e_2 {

    private static e_2 instance;

    public final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    public static synchronized e_2 f(Context context) {
        if (instance == null) {
            instance = new e_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
