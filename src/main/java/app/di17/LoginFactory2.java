/*
 * Bridges Dagger's provider graph to FeatureModule.provideUseCase for AddCard.CardManager. The
 * instance holds the module and three providers; get() resolves them in order and passes the
 * values to the static provideLogin, which can also be called directly with ready values.
 */
package app.di17;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.AddCard;

/**
 * Creates AddCard.CardManager through FeatureModule.provideUseCase. It is not scoped, so every get()
 * resolves all three providers again and calls the module again.
 */
public final class LoginFactory2 implements Factory<AddCard.CardManager> {
  public final FeatureModule module;

  public final Provider<UseCaseFactory> useCaseProvider;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  public LoginFactory2(
      FeatureModule module,
      Provider<UseCaseFactory> useCaseProvider,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.accountRegistryProvider = accountRegistryProvider;
    this.itemAdapterProvider = itemAdapterProvider;
  }

  @Override
  public AddCard.CardManager get() {
    // Resolution order is use case factory, account registry, item adapter; the item adapter
    // provider is typed to StatusCode, which must match the module method's parameter.
    return provideLogin(module, useCaseProvider.get(), accountRegistryProvider.get(), itemAdapterProvider.get());
  }

  /**
   * Static entry point for component wiring; same result as the constructor.
   */
  public static LoginFactory2 create(
      FeatureModule module,
      Provider<UseCaseFactory> useCaseProvider,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    return new LoginFactory2(module, useCaseProvider, accountRegistryProvider, itemAdapterProvider);
  }

  public static AddCard.CardManager provideLogin(FeatureModule module,
      UseCaseFactory useCase, AccountRegistry accountRegistry,
      ItemAdapter<StatusCode> itemAdapter) {
    // A null from the module is rejected here with a NullPointerException, so callers of get()
    // never receive null.
    return Preconditions.checkNotNull(module.provideUseCase(useCase, accountRegistry, itemAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
