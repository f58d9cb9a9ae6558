/*
 * Application entry that applies the saved language to its base context, tracks which activities
 * are started, and installs a process-wide crash handler. onCreate captures the previously
 * installed default handler before replacing it, so reportCrash can forward each uncaught
 * exception to it. The new handler is kept in crashHandler for getCrashHandler. The user-data
 * methods pass straight through to the shared user data manager.
 */
package app.banking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import app.core.AppState;
import app.util2.PhoneUtil;

import java.util.HashSet;
import java.util.Set;

public class MainApplication extends Application {

    public Thread.UncaughtExceptionHandler getCrashHandler() {
        return crashHandler;
    }

    public Thread.UncaughtExceptionHandler crashHandler;

    public void clearUserData() {
        AppState.get().getUserDataManager().checkTimeout();
    }

    public void refreshUserData() {
        AppState.get().getUserDataManager().markActivity();
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping before the base is attached makes the application's resources use the stored
        // language from the start.
        super.attachBaseContext(LanguageManager.applySavedLanguage(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is not kept; the call still resets the default Locale through
        // wrapContext after a system configuration change.
        LanguageManager.applySavedLanguage(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PhoneUtil.init(this);
        // The same set is captured by both the lifecycle callbacks and the crash handler below.
        final Set activities = new HashSet();
        // Tracks the activities that are currently started
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityStopped(Activity activity) {
                activities.remove(activity);
            }
            public void onActivityStarted(Activity activity) {
                activities.add(activity);
            }
            public void onActivityResumed(Activity activity) {
            }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            public void onActivityPaused(Activity activity) {
            }
            public void onActivityDestroyed(Activity activity) {
            }
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
        // Must be read before setDefaultUncaughtExceptionHandler runs, otherwise the new handler
        // would forward to itself and recurse.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            public final void uncaughtException(Thread thread, Throwable throwable) {
                reportCrash(activities, defaultUncaughtExceptionHandler, thread, throwable);
            }
        };
        this.crashHandler = uncaughtExceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);

    }

    public void onAppInit() {
    }

    private void reportCrash(Set activities, Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler, Thread thread, Throwable throwable) {
        defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
    }
}
