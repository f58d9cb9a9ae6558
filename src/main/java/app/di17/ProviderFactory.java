/*
 * Supplies RedeemRewardsUseCase.RedeemRewardsGateway by calling SettingsModule.provideNavigation
 * with six dependencies. The object keeps the module and six providers. get() resolves them in
 * constructor order and forwards the values to the static provideDispatcher, which holds the null
 * check. Nothing is cached, so each get() makes a new gateway unless this factory is wrapped in a
 * memoizing provider.
 */
package app.di17;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.data.FlagState;
import app.mvp.ItemAdapter;
import app.mvp.RedeemRewardsUseCase;
import com.bridenix.manager.UseCaseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<RedeemRewardsUseCase.RedeemRewardsGateway> {
  public final SettingsModule module;

  public final Provider<UseCaseFactory> useCaseProvider;

  public final Provider<AccountRegistry> accountRegistryProvider;

  public final Provider<Context> contextProvider;

  public final Provider<AppConfig> appConfigProvider;

  public final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  public final Provider<FlagState> flagStateProvider;

  public ProviderFactory(
      SettingsModule module,
      Provider<UseCaseFactory> useCaseProvider,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider,
      Provider<FlagState> flagStateProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.accountRegistryProvider = accountRegistryProvider;
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.itemAdapterProvider = itemAdapterProvider;
    this.flagStateProvider = flagStateProvider;
  }

  @Override
  public RedeemRewardsUseCase.RedeemRewardsGateway get() {
    // Order is use case factory, account registry, context, app config, item adapter, flag state;
    // an exception from any provider ends the call before later providers are touched.
    return provideDispatcher(module, useCaseProvider.get(), accountRegistryProvider.get(), contextProvider.get(), appConfigProvider.get(), itemAdapterProvider.get(), flagStateProvider.get());
  }

  public static ProviderFactory create(
      SettingsModule module,
      Provider<UseCaseFactory> useCaseProvider,
      Provider<AccountRegistry> accountRegistryProvider,
      Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider,
      Provider<FlagState> flagStateProvider) {
    // Static form used when wiring a component; same result as the constructor.
    return new ProviderFactory(module, useCaseProvider, accountRegistryProvider, contextProvider, appConfigProvider, itemAdapterProvider, flagStateProvider);
  }

  /**
   * Callers already holding the six values can skip the providers and call this directly; it
   * delegates to module.provideNavigation.
   */
  public static RedeemRewardsUseCase.RedeemRewardsGateway provideDispatcher(SettingsModule module,
      UseCaseFactory useCase, AccountRegistry accountRegistry, Context context,
      AppConfig appConfig, ItemAdapter<StatusCode> itemAdapter, FlagState flagState) {
    // A null gateway becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideNavigation(useCase, accountRegistry, context, appConfig, itemAdapter, flagState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
