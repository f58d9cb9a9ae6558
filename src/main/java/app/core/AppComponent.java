/*
 * Exposes the network objects as getters on one graph interface: the status callback, the ISAM
 * interceptor, the OkHttp client, Retrofit and the qualified policy-id prefix.
 */
package app.core;

import javax.inject.Named;

import com.bridenix.isam.IsamInterceptor;
import com.bridenix.manager.ManagerCallbacks;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface AppComponent {
    ManagerCallbacks.StatusCallback getStatusCallback();

    IsamInterceptor getDatabase();

    OkHttpClient getHttpClient();

    @Named("policyId prefix")
    String getPolicyIdPrefix();

    Retrofit getRetrofit();
}
