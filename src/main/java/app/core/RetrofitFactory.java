/*
 * Builds the Retrofit instance by passing a Gson, an OkHttpClient and a base URL string to
 * AppModule.provideRetrofit. Its first two inputs are the types that GsonFactory and ConfigFactory
 * produce. get() resolves all three providers every time, so the cost of building the client is
 * paid again unless that provider reuses an instance. proxyProvide takes the three values
 * directly, and both paths reject a null Retrofit.
 */
package app.core;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    public final AppModule module;
    public final Provider<Gson> gsonProvider;
    /**
     * Supplies the OkHttpClient passed as provideRetrofit's second argument.
     */
    public final Provider<OkHttpClient> converterProvider;
    /**
     * Base URL string, taken from whichever Provider<String> the constructor received.
     */
    public final Provider<String> baseUrlProvider;

    public RetrofitFactory(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> converterProvider, Provider<String> baseUrlProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.converterProvider = converterProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    public static RetrofitFactory create(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> converterProvider, Provider<String> baseUrlProvider) {
        return new RetrofitFactory(module, gsonProvider, converterProvider, baseUrlProvider);
    }

    public static Retrofit proxyProvide(AppModule module, Gson gson, OkHttpClient client, String baseUrl) {
        return Preconditions.checkNotNull(module.provideRetrofit(gson, client, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Retrofit get() {
        return Preconditions.checkNotNull(this.module.provideRetrofit(this.gsonProvider.get(), this.converterProvider.get(), this.baseUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
