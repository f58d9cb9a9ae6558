// Stand-in for the Play Store behind Play Core's AppUpdateManagerFactory (the served play core 1.9.0
// class of this name is replaced by this one: it is compiled into the build's classes after the AAR's
// classes are unpacked there). A host without the Play Store gets play core's own FakeAppUpdateManager,
// one for the app, so every manager the app creates sees the same store: it reports no update until a
// caller (a test) sets one on it with setUpdateAvailable, and records the update flows the app starts.
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

public class AppUpdateManagerFactory {

    private static Context application;
    private static FakeAppUpdateManager store;

    /** The store's manager for the app the context belongs to (a new app starts with a new store). */
    public static synchronized AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || application != app) {
            application = app;
            store = new FakeAppUpdateManager(app);
        }
        return store;
    }
}
