/*
 * Builds a BiometricAuthUseCase.Prompt from a CredentialStore by calling
 * ServiceModule.provideListener, fetching the store from its provider and asking the module afresh
 * on every get.
 */
package app.di17;

import app.biometric2.BiometricAuthUseCase;
import app.secure.CredentialStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventFactory implements Factory<BiometricAuthUseCase.Prompt> {
  public final ServiceModule module;
  public final Provider<CredentialStore> dataProvider;

  public EventFactory(ServiceModule module, Provider<CredentialStore> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public BiometricAuthUseCase.Prompt get() {
    // Two calls mean two store lookups and two module calls; sharing arises only if a caller
    // caches the result, as DoubleCheck does.
    return provideEvent(module, dataProvider.get());
  }

  /**
   * Static shortcut for the constructor, with no null checks on either argument.
   */
  public static EventFactory create(ServiceModule module, Provider<CredentialStore> dataProvider) {
    return new EventFactory(module, dataProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideListener(CredentialStore)}.
   */
  public static BiometricAuthUseCase.Prompt provideEvent(ServiceModule instance, CredentialStore dataProvider) {
      // A null from provideListener throws NullPointerException with the message instead of
      // being returned.
      return Preconditions.checkNotNull(instance.provideListener(dataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
