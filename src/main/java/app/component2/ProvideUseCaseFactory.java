/*
 * Dagger factory for the RegistrarService binding, which AppModule.provideAppModel fills with a
 * new ScreenModel. It holds one provider per constructor argument, resolves all six on each get,
 * and passes them by position. ComponentImpl builds it through create and caches the result with
 * DoubleCheck, so the six sources are read once per component.
 */
package app.component2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;

import com.bridenix.manager.ManagerCallbacks.StatusCallback;
import com.bridenix.manager.SessionTimer;
import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials.RegistrarService;

public final class ProvideUseCaseFactory implements Factory<RegistrarService> {
    public final AppModule appModule;
    public final Provider<AccountRegistry> accountRegistry;
    public final Provider<UseCaseRunner<StatusCode>> useCase;
    public final Provider<StatusCallback> statusCallback;
    public final Provider<SessionTimer> sessionTimer;
    public final Provider<ItemAdapter<StatusCode>> adapter;
    public final Provider<CredentialStore> credentialStore;

    public ProvideUseCaseFactory(AppModule appModule, Provider<AccountRegistry> accountRegistry, Provider<UseCaseRunner<StatusCode>> useCase, Provider<StatusCallback> statusCallback, Provider<SessionTimer> sessionTimer, Provider<ItemAdapter<StatusCode>> adapter, Provider<CredentialStore> credentialStore) {
        this.appModule = appModule;
        this.accountRegistry = accountRegistry;
        this.useCase = useCase;
        this.statusCallback = statusCallback;
        this.sessionTimer = sessionTimer;
        this.adapter = adapter;
        this.credentialStore = credentialStore;
    }

    @Override
    public RegistrarService get() {
        // Resolves in the order registry, runner, status callback, timer, adapter, credential
        // store. Resolving the adapter builds the cached HomeScreen and its router if nothing has
        // built them yet.
        return provideUseCase(appModule, accountRegistry.get(), useCase.get(), statusCallback.get(), sessionTimer.get(), adapter.get(), credentialStore.get());
    }

    /**
     * Equivalent to the constructor; ComponentImpl uses this form.
     */
    public static ProvideUseCaseFactory create(AppModule appModule, Provider<AccountRegistry> accountRegistry, Provider<UseCaseRunner<StatusCode>> useCase, Provider<StatusCallback> statusCallback, Provider<SessionTimer> sessionTimer, Provider<ItemAdapter<StatusCode>> adapter, Provider<CredentialStore> credentialStore) {
        return new ProvideUseCaseFactory(appModule, accountRegistry, useCase, statusCallback, sessionTimer, adapter, credentialStore);
    }

    /**
     * The mapping is purely positional. For example, the fourth argument, a SessionTimer, arrives
     * as credentialsProvider and reaches the fourth ScreenModel constructor slot.
     */
    public static RegistrarService provideUseCase(AppModule instance, AccountRegistry identifierProvider, UseCaseRunner<StatusCode> profileProvider, StatusCallback statusCallback, SessionTimer credentialsProvider, ItemAdapter<StatusCode> registryProvider, CredentialStore sessionProvider) {
        return Preconditions.checkNotNull(instance.provideAppModel(identifierProvider, profileProvider, statusCallback, credentialsProvider, registryProvider, sessionProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
