/*
 * Produces the beneficiary gateway by passing an account registry and a status-code item adapter
 * to UseCaseModule.provideGateway, and throws NullPointerException on a null result. The instance
 * path pulls both inputs from its providers, while the static proxy takes them already resolved.
 * Neither caches, so memoizing is left to the caller, which in DaggerUseCaseComponent is
 * DoubleCheck.
 */
package app.di9;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import lib.ibm.uc.BeneficiaryUseCase;

public final class GatewayFactory implements Factory<BeneficiaryUseCase.BeneficiaryGateway> {
  private final UseCaseModule module;

  private final Provider<AccountRegistry> dependencyProvider;

  private final Provider<ItemAdapter<StatusCode>> itemAdapterProvider;

  public GatewayFactory(UseCaseModule module, Provider<AccountRegistry> dependencyProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
    this.itemAdapterProvider = itemAdapterProvider;
  }

  public static GatewayFactory create(UseCaseModule module,
      Provider<AccountRegistry> dependencyProvider,
      Provider<ItemAdapter<StatusCode>> itemAdapterProvider) {
    return new GatewayFactory(module, dependencyProvider, itemAdapterProvider);
  }

  public static BeneficiaryUseCase.BeneficiaryGateway provideGatewayProxy(UseCaseModule instance,
      AccountRegistry dependency, ItemAdapter<StatusCode> itemAdapter) {
    return Preconditions.checkNotNull(instance.provideGateway(dependency, itemAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call resolves the registry provider, then the adapter provider, and builds a new gateway
   * through the module.
   */
  @Override
  public BeneficiaryUseCase.BeneficiaryGateway get() {
    return Preconditions.checkNotNull(module.provideGateway(dependencyProvider.get(), itemAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
