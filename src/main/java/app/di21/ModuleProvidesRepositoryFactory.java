/*
 * Factory for SessionRepository: get reads the navigator and then the loading view from their
 * providers and has AppModule construct the repository; the static proxy rejects a null result
 * with NullPointerException.
 */
package app.di21;

import navigation.Navigator;

import app.data.LoadingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvidesRepositoryFactory implements Factory<SessionRepository> {
    public final AppModule module;

    /**
     * contextProvider supplies the Navigator and sessionProvider the LoadingView, as their types
     * show.
     */
    public final Provider<Navigator> contextProvider;

    public final Provider<LoadingView> sessionProvider;

    public ModuleProvidesRepositoryFactory(
            AppModule module,
            Provider<Navigator> contextProvider,
            Provider<LoadingView> sessionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public SessionRepository get() {
        // A fresh repository per call; the component memoizes this factory, so the presenter and
        // status adapter bindings that depend on it receive one shared instance.
        return proxyProvideRepository(
                module,
                contextProvider.get(),
                sessionProvider.get());
    }

    public static ModuleProvidesRepositoryFactory create(
            AppModule module,
            Provider<Navigator> contextProvider,
            Provider<LoadingView> sessionProvider) {
        return new ModuleProvidesRepositoryFactory(module, contextProvider, sessionProvider);
    }

    public static SessionRepository proxyProvideRepository(
            AppModule instance,
            Navigator context,
            LoadingView session) {
        return Preconditions.checkNotNull(
                instance.provideRepository(context, session),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
