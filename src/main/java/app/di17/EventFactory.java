package app.di17;

import lib.ibm.uc.Authenticator;
import app.secure.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not cached. Each get() fetches a CredentialStore and builds a new Integration through the
 * module.
 */
public final class EventFactory implements Factory<Authenticator.Integration> {
  public final ServiceModule module;
  public final Provider<CredentialStore> dataProvider;

  public EventFactory(ServiceModule module, Provider<CredentialStore> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public Authenticator.Integration get() {
    return provideEvent(module, dataProvider.get());
  }

  public static EventFactory create(ServiceModule module, Provider<CredentialStore> dataProvider) {
    return new EventFactory(module, dataProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideIntegration(CredentialStore)}.
   */
  public static Authenticator.Integration provideEvent(ServiceModule instance, CredentialStore dataProvider) {
      // A null from provideIntegration throws NullPointerException with the message instead of
      // being returned.
      return Preconditions.checkNotNull(instance.provideIntegration(dataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
