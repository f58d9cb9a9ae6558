/*
 * Factory for the cache clearer binding: on each get it pulls an AccountRegistry from its provider
 * and asks AppModule for a CacheClearer backed by ClearingCallback; nothing is cached here, which
 * is left to the DoubleCheck wrapper the component applies.
 */
package app.di21;

import app.banking.AccountRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

public final class ModuleProvidesAccountUseCaseFactory implements Factory<LogoutUseCase.CacheClearer> {
    public final AppModule module;

    public final Provider<AccountRegistry> contextProvider;

    public ModuleProvidesAccountUseCaseFactory(
            AppModule module,
            Provider<AccountRegistry> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public LogoutUseCase.CacheClearer get() {
        return proxyProvideAccountUseCase(module, contextProvider.get());
    }

    public static ModuleProvidesAccountUseCaseFactory create(
            AppModule module,
            Provider<AccountRegistry> contextProvider) {
        return new ModuleProvidesAccountUseCaseFactory(module, contextProvider);
    }

    /**
     * Static entry that calls the module method directly and turns a null result into a
     * NullPointerException with a fixed message.
     */
    public static LogoutUseCase.CacheClearer proxyProvideAccountUseCase(
            AppModule instance,
            AccountRegistry repository) {
        return Preconditions.checkNotNull(
                instance.provideAccountUseCase(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
