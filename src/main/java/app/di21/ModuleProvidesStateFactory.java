/*
 * Factory for the status adapter binding: get takes the SessionRepository from its provider and
 * has AppModule return it as an ItemAdapter of StatusCode, with null rejected by the static proxy.
 * The component passes this same memoized binding to the logout session factory.
 */
package app.di21;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvidesStateFactory implements Factory<ItemAdapter<StatusCode>> {
    public final AppModule module;

    public final Provider<SessionRepository> repositoryProvider;

    public ModuleProvidesStateFactory(
            AppModule module,
            Provider<SessionRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        // Returns the repository instance itself, not a wrapper.
        return proxyProvideState(module, repositoryProvider.get());
    }

    public static ModuleProvidesStateFactory create(
            AppModule module,
            Provider<SessionRepository> repositoryProvider) {
        return new ModuleProvidesStateFactory(module, repositoryProvider);
    }

    public static ItemAdapter<StatusCode> proxyProvideState(
            AppModule instance,
            SessionRepository repository) {
        return Preconditions.checkNotNull(
                instance.provideState(repository),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
