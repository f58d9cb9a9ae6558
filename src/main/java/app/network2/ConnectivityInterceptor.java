package app.network2;

import annotations.l0_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridenix.uc.NoConnectivity;

import java.io.IOException;

import ni.g0_2;
import ni.w_2;

public class ConnectivityInterceptor implements w_2 {
    public final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(Context context) {
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public g0_2 c(@l0_2 w_2.a_2 chain) throws IOException {
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        final boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        // Throwing here ends the chain so no request is sent. A network that is still connecting
        // is let through.
        if (!isConnected) {
            throw new NoConnectivity();
        }

        return chain.f(chain.request());
    }
}
