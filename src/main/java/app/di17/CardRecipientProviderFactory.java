/*
 * Adapts ManagerModule.provideAuthStore into a Dagger factory for
 * AddCardUseCase.CardRecipientSource. create() wires it to a provider, and the static
 * provideAuthStore serves callers that already hold a ConfigInitializer.
 */
package app.di17;

import com.bridenix.manager.ConfigInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCardUseCase;

import javax.inject.Provider;

/**
 * Supplies AddCardUseCase.CardRecipientSource from a ConfigInitializer fetched on each get().
 * Nothing is cached, so the module method runs on every call.
 */
public final class CardRecipientProviderFactory implements Factory<AddCardUseCase.CardRecipientSource> {
  public final ManagerModule module;

  public final Provider<ConfigInitializer> configProvider;

  public CardRecipientProviderFactory(ManagerModule module,
      Provider<ConfigInitializer> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static CardRecipientProviderFactory create(ManagerModule module,
      Provider<ConfigInitializer> configProvider) {
    return new CardRecipientProviderFactory(module, configProvider);
  }

  public static AddCardUseCase.CardRecipientSource provideAuthStore(ManagerModule instance,
      ConfigInitializer configProvider) {
    // Same module call as get(); a null result from provideAuthStore raises NullPointerException
    // with the quoted message.
    return Preconditions.checkNotNull(instance.provideAuthStore(configProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddCardUseCase.CardRecipientSource get() {
    // The ConfigInitializer is requested before the module runs, so a failure in configProvider
    // surfaces here rather than inside the module.
    return Preconditions.checkNotNull(module.provideAuthStore(configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
