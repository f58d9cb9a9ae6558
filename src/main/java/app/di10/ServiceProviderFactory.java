/*
 * Dagger factory for ConnectivityInitializer: get pulls a Navigator, a CredentialStore and a
 * FlagState from its three providers and passes them to AppModule.provideService, which constructs
 * a new ConnectivityInitializer. In the component the router provider is cached, so the
 * initializer receives the navigator held in routerProvider. The store and flag state come
 * straight from the parent component.
 */
package app.di10;

import app.data.FlagState;
import app.init.ConnectivityInitializer;
import navigation.Navigator;
import app.secure.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Factory<ConnectivityInitializer> {
  public final AppModule module;

  public final Provider<Navigator> routerProvider;

  public final Provider<CredentialStore> httpProvider;

  public final Provider<FlagState> clientProvider;

  public ServiceProviderFactory(AppModule module, Provider<Navigator> routerProvider,
      Provider<CredentialStore> httpProvider, Provider<FlagState> clientProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.httpProvider = httpProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ConnectivityInitializer get() {
    // Arguments are evaluated left to right, so the router is built first; if any provider throws,
    // no ConnectivityInitializer is created.
    return proxyProvideService(module, routerProvider.get(), httpProvider.get(), clientProvider.get());
  }

  public static ServiceProviderFactory create(AppModule module,
      Provider<Navigator> routerProvider, Provider<CredentialStore> httpProvider,
      Provider<FlagState> clientProvider) {
    return new ServiceProviderFactory(module, routerProvider, httpProvider, clientProvider);
  }

  public static ConnectivityInitializer proxyProvideService(AppModule instance, Navigator mainRouter,
      CredentialStore authManager, FlagState clientFlag) {
    return Preconditions.checkNotNull(instance.provideService(mainRouter, authManager, clientFlag), "Cannot return null from a non-@Nullable @Provides method");
  }
}
