// Stand-in for the MobileFirst-style client library com.ralsalor (not served): the device
// authentication manager; getDeviceUUID gives this install's device id (a random UUID kept in preferences).
package com.ralsalor.common.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class WLDeviceAuthManager {

    private static final WLDeviceAuthManager INSTANCE = new WLDeviceAuthManager();

    private WLDeviceAuthManager() {
    }

    public static WLDeviceAuthManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.ralsalor.device", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
