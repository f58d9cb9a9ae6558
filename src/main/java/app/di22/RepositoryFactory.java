/*
 * Supplies the SessionRepository binding: get reads a Navigator and a LoadingView from their
 * providers and hands both to AppModule.provideRepository. The component caches the result with
 * DoubleCheck and reuses it for the registry and presenter bindings.
 */
package app.di22;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import app.data.LoadingView;

import app.di21.SessionRepository;

public final class RepositoryFactory implements Factory<SessionRepository> {
  public final AppModule module;

  public final Provider<Navigator> viewModelFactoryProvider;

  public final Provider<LoadingView> settingsProvider;

  public RepositoryFactory(AppModule module,
      Provider<Navigator> viewModelFactoryProvider,
      Provider<LoadingView> settingsProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SessionRepository get() {
    // The Navigator is fetched before the LoadingView. As wired by the component, the Navigator
    // provider is cached, while the LoadingView is read from the activity component on each call.
    return proxyProvideRepository(module, viewModelFactoryProvider.get(), settingsProvider.get());
  }

  public static RepositoryFactory create(AppModule module,
      Provider<Navigator> viewModelFactoryProvider,
      Provider<LoadingView> settingsProvider) {
    return new RepositoryFactory(module, viewModelFactoryProvider, settingsProvider);
  }

  public static SessionRepository proxyProvideRepository(AppModule instance,
      Navigator factory, LoadingView settings) {
    return Preconditions.checkNotNull(instance.provideRepository(factory, settings), 
		"Cannot return null from a non-@Nullable @Provides method");
  }
}
