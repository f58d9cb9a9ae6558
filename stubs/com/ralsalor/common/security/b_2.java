// Stand-in for the MobileFirst-style client library com.ralsalor (not served): the device
// authentication manager; p gives this install's device id (a random UUID kept in preferences).
package com.ralsalor.common.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 q() {
        return INSTANCE;
    }

    public synchronized String p(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.ralsalor.device", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", id).apply();
        }
        return id;
    }
}
