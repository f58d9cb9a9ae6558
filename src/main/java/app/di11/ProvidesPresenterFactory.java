/*
 * Provides the ConnectivityInitializer from three inputs passed to providePresenter, which
 * constructs a new presenter. gatewayProvider carries the Navigator, serviceProvider the
 * CredentialStore and presenterProvider the FlagState. The constructor and create parameter order
 * decide which is which, so swapping arguments at a call site would still type-check only where
 * the types match.
 */
package app.di11;

import app.data.FlagState;
import app.init.ConnectivityInitializer;
import navigation.Navigator;
import app.secure.CredentialStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesPresenterFactory implements Factory<ConnectivityInitializer> {
  public final AppModule module;

  public final Provider<Navigator> gatewayProvider;

  public final Provider<CredentialStore> serviceProvider;

  public final Provider<FlagState> presenterProvider;

  public ProvidesPresenterFactory(AppModule module, Provider<Navigator> gatewayProvider,
      Provider<CredentialStore> serviceProvider, Provider<FlagState> presenterProvider) {
    this.module = module;
    this.gatewayProvider = gatewayProvider;
    this.serviceProvider = serviceProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ConnectivityInitializer get() {
    // The navigator is fetched first, so on a first call its router is built before the credential
    // store and flag state are read.
    return providePresenter(module, gatewayProvider.get(), serviceProvider.get(), presenterProvider.get());
  }

  public static ProvidesPresenterFactory create(AppModule module,
      Provider<Navigator> gatewayProvider, Provider<CredentialStore> serviceProvider,
      Provider<FlagState> presenterProvider) {
    return new ProvidesPresenterFactory(module, gatewayProvider, serviceProvider, presenterProvider);
  }

  public static ConnectivityInitializer providePresenter(AppModule instance,
      Navigator gateway, CredentialStore service, FlagState presenter) {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(gateway, service, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
