/*
 * Factory for the logout session binding. It holds the module and five providers; get reads each
 * provider once, in the order registry, status callback, Retrofit, session timer, status adapter,
 * and passes the values to the static proxy, which calls AppModule.provideAuthUseCase and rejects
 * a null result. No result is cached here; the component wraps this factory in DoubleCheck.
 */
package app.di21;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.SessionTimer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

import retrofit2.Retrofit;

public final class ModuleProvidesAuthUseCaseFactory implements Factory<LogoutUseCase.LogoutSession> {
    public final AppModule module;

    /**
     * contextProvider supplies the AccountRegistry and managerProvider the SessionTimer, as their
     * types show.
     */
    public final Provider<AccountRegistry> contextProvider;
    public final Provider<ManagerCallbacks.StatusCallback> clientProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<SessionTimer> managerProvider;
    public final Provider<ItemAdapter<StatusCode>> stateProvider;

    public ModuleProvidesAuthUseCaseFactory(
            AppModule module,
            Provider<AccountRegistry> contextProvider,
            Provider<ManagerCallbacks.StatusCallback> clientProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<SessionTimer> managerProvider,
            Provider<ItemAdapter<StatusCode>> stateProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.retrofitProvider = retrofitProvider;
        this.managerProvider = managerProvider;
        this.stateProvider = stateProvider;
    }

    /**
     * Every call reads all five providers again; in the component the first four are pass-throughs
     * that re-query the dependency components, while the status adapter comes from a memoized
     * provider.
     */
    @Override
    public LogoutUseCase.LogoutSession get() {
        return proxyProvideAuthUseCase(
                module,
                contextProvider.get(),
                clientProvider.get(),
                retrofitProvider.get(),
                managerProvider.get(),
                stateProvider.get());
    }

    /**
     * Only creates the factory; no provider is read until get is called.
     */
    public static ModuleProvidesAuthUseCaseFactory create(
            AppModule module,
            Provider<AccountRegistry> contextProvider,
            Provider<ManagerCallbacks.StatusCallback> clientProvider,
            Provider<Retrofit> retrofitProvider,
            Provider<SessionTimer> managerProvider,
            Provider<ItemAdapter<StatusCode>> stateProvider) {
        return new ModuleProvidesAuthUseCaseFactory(
                module, contextProvider, clientProvider, retrofitProvider, managerProvider, stateProvider);
    }

    /**
     * Passes arguments to the module in its parameter order; the module then reorders Retrofit and
     * the callback for the LogoutAuthenticator constructor.
     */
    public static LogoutUseCase.LogoutSession proxyProvideAuthUseCase(
            AppModule instance,
            AccountRegistry repository,
            ManagerCallbacks.StatusCallback client,
            Retrofit retrofit,
            SessionTimer manager,
            ItemAdapter<StatusCode> status) {
        return Preconditions.checkNotNull(
                instance.provideAuthUseCase(
                        repository,
                        client,
                        retrofit,
                        manager,
                        status),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
