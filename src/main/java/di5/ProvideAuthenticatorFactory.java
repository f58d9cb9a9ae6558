/*
 * Adapts AppModule.provideAuthenticator to Dagger's Factory interface. get() resolves all five
 * inputs from their providers each time it runs and throws a NullPointerException if the module
 * returns null. The static proxy method does the same for inputs already in hand, and create only
 * forwards to the constructor.
 */
package di5;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LogoutUseCase;
import app.mvp.ItemAdapter;
import retrofit2.Retrofit;

public final class ProvideAuthenticatorFactory implements Factory<LogoutUseCase.LogoutSession> {

    public final AppModule appModule;
    public final Provider<AccountRegistry> configProvider;
    public final Provider<ManagerCallbacks.StatusCallback> apiManagerProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<SessionTimer> managerProvider;
    public final Provider<ItemAdapter<StatusCode>> storeProvider;

    public ProvideAuthenticatorFactory(
            AppModule module,
            Provider<AccountRegistry> config,
            Provider<ManagerCallbacks.StatusCallback> apiManager,
            Provider<Retrofit> retrofit,
            Provider<SessionTimer> sessionTimer,
            Provider<ItemAdapter<StatusCode>> store) {

        this.appModule = module;
        this.configProvider = config;
        this.apiManagerProvider = apiManager;
        this.retrofitProvider = retrofit;
        this.managerProvider = sessionTimer;
        this.storeProvider = store;
    }

    @Override
    public LogoutUseCase.LogoutSession get() {
        // Arguments are evaluated left to right, so if the registry provider throws, the callback,
        // Retrofit, timer and store providers are never asked. In the component this runs once
        // behind DoubleCheck, and the store's get() may itself build the PaymentUseCase if nothing
        // has yet.
        return Preconditions.checkNotNull(
                appModule.provideAuthenticator(
                        configProvider.get(), apiManagerProvider.get(),
                        retrofitProvider.get(), managerProvider.get(),
                        storeProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static ProvideAuthenticatorFactory create(
            AppModule module,
            Provider<AccountRegistry> config,
            Provider<ManagerCallbacks.StatusCallback> apiManager,
            Provider<Retrofit> retrofit,
            Provider<SessionTimer> sessionTimer,
            Provider<ItemAdapter<StatusCode>> store) {

        return new ProvideAuthenticatorFactory(
                module, config, apiManager, retrofit, sessionTimer, store);
    }

    /**
     * Takes resolved values instead of providers, so no provider is consulted and nothing is
     * cached, while the same null check applies.
     */
    public static LogoutUseCase.LogoutSession proxyProvideAuthenticator(
            AppModule module,
            AccountRegistry config,
            ManagerCallbacks.StatusCallback apiManager,
            Retrofit retrofit,
            SessionTimer sessionTimer,
            ItemAdapter<StatusCode> store) {

        return Preconditions.checkNotNull(
                module.provideAuthenticator(config, apiManager, retrofit, sessionTimer, store),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
