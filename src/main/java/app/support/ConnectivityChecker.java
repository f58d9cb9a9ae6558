/*
 * Reports whether the active network is connected or connecting, asking ConnectivityManager up to
 * MAX_RETRIES times in a row with no delay between tries.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

    public static final int MAX_RETRIES = 3;

    public static  boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            int i = 0;
            for (; i < MAX_RETRIES; i++) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.isConnectedOrConnecting())) {
                    break;
                }
            }
            // i reaches MAX_RETRIES only when no try succeeded; for example, a success on the
            // second try breaks with i equal to 1, and the method returns true.
            if (i == MAX_RETRIES) {
                return result;
            }
            result = true;
        } catch (SecurityException e) {
            Logger.logDebug("Not able to check currently active default data network as ACCESS_NETWORK_STATE is not granted");
        }
        return result;
    }
}
