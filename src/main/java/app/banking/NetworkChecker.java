/*
 * Reports whether the device has a usable network, through one lazily created shared instance.
 */
package app.banking;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public static NetworkChecker instance;

    public static NetworkChecker getInstance() {
        if(instance == null) {
            instance = new NetworkChecker();
        }

        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // True only when a connectivity service exists, an active network is reported, and that
        // network is both available and connected; any missing piece gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }
}
