/*
 * OkHttp interceptor that stops a request early when the device reports no usable network, and
 * otherwise passes the request down the chain unchanged.
 */
package app.network2;

import androidx.annotation.NonNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridenix.uc.NoConnectivity;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;

public class ConnectivityInterceptor implements Interceptor {
    public final ConnectivityManager connectivityManager;

    public ConnectivityInterceptor(Context context) {
        // The ConnectivityManager is looked up once, at construction, and reused for every
        // request.
        connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means none is available; a network that is still connecting counts
        // as connected, so its request goes through.
        final boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (!isConnected) {
            throw new NoConnectivity();
        }

        return chain.proceed(chain.request());
    }
}
