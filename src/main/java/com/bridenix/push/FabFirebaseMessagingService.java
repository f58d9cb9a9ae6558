/*
 * Receives Firebase push messages, takes an alert string from the data payload and shows it as a
 * high-priority system notification. onMessageReceived turns the data map into a JSONObject and
 * passes its alert value to showNotification. showNotification drops empty text, builds the
 * notification, registers a channel on Android O and later, and posts it. onNewToken only passes
 * the token to the parent.
 */
package com.bridenix.push;

import androidx.annotation.NonNull;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.bridenix.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class FabFirebaseMessagingService extends FirebaseMessagingService {
    public static final CharSequence CHANNEL_NAME = "FAB_CHANNEL";

    public final void showNotification(String message) {
        if (StringUtils.isEmpty(message)) return;

        // The current time in milliseconds modulo Integer.MAX_VALUE fits an int and is
        // non-negative; for example, 2147483650 gives 3. Two posts in the same millisecond share
        // an id, so the second replaces the first.
        final int id = (int) (new Date().getTime() % Integer.MAX_VALUE);

        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.notificationIcon)
                .setContentTitle(getString(R.string.notificationTitle))
                .setContentText(message)
                .setStyle(new Notification.DecoratedCustomViewStyle())
                .setPriority(Notification.PRIORITY_HIGH);

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package name serves as the channel id. Creating a channel with an id that
            // already exists adds no second channel. On O and later, the channel id must be set
            // before build() for the notification to show.
            NotificationChannel notificationChannel = new NotificationChannel(getPackageName(), CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            //Notification Builder Channel
            notificationBuilder.setChannelId(getPackageName());
            //Notification channel is created
            mNotifyMgr.createNotificationChannel(notificationChannel);
        }

        mNotifyMgr.notify(id, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> msg = remoteMessage.getData();
        JSONObject o = new JSONObject(msg);
        o.toString();

        try {

            // The empty string is passed as the default. An empty result makes showNotification
            // return without posting.
            String alert = JsonOpt.optValue(o, "alert", "");
            showNotification(alert);

        } catch (JSONException ex) {
            //Ignore
            String m = ex.getMessage();
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }
}
