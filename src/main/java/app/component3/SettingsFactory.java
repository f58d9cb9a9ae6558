/*
 * Dagger factory for the AppLinks binding. Each get fetches a Customer and a LinkConfig from its
 * providers and passes them to SettingsModule.provideSettings through proxyProvideSettings. It
 * fails with NullPointerException if that method returns null. Providers are read per call, not at
 * construction.
 */
package app.component3;

import javax.inject.Provider;

import app.sharing.AppLinks;
import lib.ibm.model.Customer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory
    implements Factory<AppLinks> {
  public final SettingsModule module;

  /**
   * Supplies the Customer passed as provideSettings' first argument.
   */
  public final Provider<Customer> modelProvider;

  /**
   * Supplies the LinkConfig passed as provideSettings' second argument, despite being named a
   * factory provider.
   */
  public final Provider<AppLinks.LinkConfig> factoryProvider;

  public SettingsFactory(
      SettingsModule module,
      Provider<Customer> modelProvider,
      Provider<AppLinks.LinkConfig> factoryProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AppLinks get() {
    return proxyProvideSettings(module, modelProvider.get(), factoryProvider.get());
  }

  public static SettingsFactory create(
      SettingsModule module,
      Provider<Customer> modelProvider,
      Provider<AppLinks.LinkConfig> factoryProvider) {
    return new SettingsFactory(module, modelProvider, factoryProvider);
  }

  /**
   * The arguments are forwarded in provideSettings' order: customer first, then link config.
   */
  public static AppLinks proxyProvideSettings(SettingsModule instance, Customer model, AppLinks.LinkConfig factory) {
    return Preconditions.checkNotNull(instance.provideSettings(model, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
