/*
 * Plays short vibrations when the system haptic feedback setting is on, at most one every 125 ms.
 * start must run before vibrate does anything: it fetches the Vibrator only when the VIBRATE
 * permission is granted, reads the setting, and registers a ContentObserver that refreshes
 * hapticEnabled whenever the setting changes. stop drops the Vibrator and unregisters the
 * observer, after which vibrate returns at once until start runs again.
 */
package app.haptics.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticFeedbackHelper {
    public static final int MIN_VIBRATE_INTERVAL_MS = 125; // Minimum 1/8th second between vibrations
    public static final int VIBRATE_DURATION_MS = 50; // 50ms vibration duration

    public final Context context;
    public Vibrator vibrator;
    /**
     * Uptime in milliseconds of the last vibration actually played; it starts at 0.
     */
    public long lastVibrateTime;
    public boolean hapticEnabled;

    public final ContentObserver settingObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            hapticEnabled = isHapticEnabled(context);
        }
    };

    public HapticFeedbackHelper(Context context) {
        this.context = context;
    }

    public static boolean isHapticEnabled(Context context) {
        // A missing setting falls back to 0 and so counts as disabled.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    public final boolean hasVibratePermission(Context context) {
        return context.getPackageManager().checkPermission(Manifest.permission.VIBRATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public void start() {
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        hapticEnabled = isHapticEnabled(context);
        Uri uri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(uri, false, settingObserver);
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(settingObserver);
    }

    public void vibrate() {
        if (vibrator == null || !hapticEnabled) return;

        long currentTime = SystemClock.uptimeMillis();
        // Example: after a vibration at 1000 ms, a call at 1100 is skipped (100 < 125) and a call
        // at 1125 vibrates.
        if (currentTime - lastVibrateTime < MIN_VIBRATE_INTERVAL_MS) return;

        vibrator.vibrate(VIBRATE_DURATION_MS);
        // The time is recorded only when a vibration plays, so skipped calls do not extend the
        // wait.
        lastVibrateTime = currentTime;
    }
}
