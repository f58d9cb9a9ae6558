/*
 * Factory for the logout presenter binding: get reads the SessionRepository from its provider and
 * has AppModule return it unchanged as a LogoutPresenter, so the presenter is the same object the
 * repository provider yields. The static proxy throws NullPointerException if the module returns
 * null.
 */
package app.di21;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.LogoutUseCase;

public final class ModuleProvidesSessionUseCaseFactory implements Factory<LogoutUseCase.LogoutPresenter> {
    public final AppModule module;

    public final Provider<SessionRepository> repositoryProvider;

    public ModuleProvidesSessionUseCaseFactory(
            AppModule module,
            Provider<SessionRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public LogoutUseCase.LogoutPresenter get() {
        return proxyProvideSessionUseCase(module, repositoryProvider.get());
    }

    /**
     * Only stores the module and provider; no repository is requested until get.
     */
    public static ModuleProvidesSessionUseCaseFactory create(
            AppModule module,
            Provider<SessionRepository> repositoryProvider) {
        return new ModuleProvidesSessionUseCaseFactory(module, repositoryProvider);
    }

    public static LogoutUseCase.LogoutPresenter proxyProvideSessionUseCase(
            AppModule instance,
            SessionRepository repository) {
        return Preconditions.checkNotNull(
                instance.provideSessionUseCase(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
