/*
 * Builds the transaction history gateway by passing the AccountRegistry from its provider to
 * SecondaryModule.provideAdapter. get() resolves the registry and delegates to the static proxy,
 * which rejects null. SecondaryComponentImpl wraps this factory in DoubleCheck, so one gateway
 * exists per component.
 */
package app.di.steps;

import app.banking.AccountRegistry;
import app.mvp.TransactionHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecondaryAdapterFactory implements Factory<TransactionHistoryUseCase.TransactionGateway> {
  public final SecondaryModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public SecondaryAdapterFactory(SecondaryModule module,
      Provider<AccountRegistry> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  public static SecondaryAdapterFactory create(SecondaryModule module,
      Provider<AccountRegistry> serviceProvider) {
    return new SecondaryAdapterFactory(module, serviceProvider);
  }

  /**
   * Static module call; checkNotNull throws if provideAdapter returns null.
   */
  public static TransactionHistoryUseCase.TransactionGateway proxyProvideAdapter(SecondaryModule instance,
      AccountRegistry service) {
    return Preconditions.
        checkNotNull(instance.provideAdapter(service), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Queries the registry provider on every call, so the single instance comes only from the
   * DoubleCheck wrapper.
   */
  @Override
  public TransactionHistoryUseCase.TransactionGateway get() {
    return proxyProvideAdapter(module, serviceProvider.get());
  }
}
