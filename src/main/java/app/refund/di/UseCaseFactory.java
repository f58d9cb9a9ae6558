/*
 * Supplies the RefundService by reading the account registry, app config and progress adapter from
 * its providers and passing them to RefundModule.provideUseCase, which builds a RefundServiceImpl.
 * In RefundComponentImpl, the adapter provider yields the shared RefundPresenter, so the service's
 * progress calls reach the same presenter that serves as the callback. The component's DoubleCheck
 * wrapper keeps one service per component.
 */
package app.refund.di;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import config.AppConfig;
import app.mvp.ItemAdapter;
import app.usecase2.RefundUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory<RefundUseCase.RefundService> {
  public final RefundModule module;

  public final Provider<AccountRegistry> serviceProvider;

  public final Provider<AppConfig> aiProvider;

  public final Provider<ItemAdapter<StatusCode>> holderProvider;

  public UseCaseFactory(RefundModule module, Provider<AccountRegistry> serviceProvider,
      Provider<AppConfig> aiProvider, Provider<ItemAdapter<StatusCode>> holderProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.aiProvider = aiProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public RefundUseCase.RefundService get() {
    return proxyProvideUseCase(module, serviceProvider.get(), aiProvider.get(), holderProvider.get());
  }

  public static UseCaseFactory create(RefundModule module,
      Provider<AccountRegistry> serviceProvider, Provider<AppConfig> aiProvider,
      Provider<ItemAdapter<StatusCode>> holderProvider) {
    return new UseCaseFactory(module, serviceProvider, aiProvider, holderProvider);
  }

  /**
   * A null from the module fails with a NullPointerException carrying the given message.
   */
  public static RefundUseCase.RefundService proxyProvideUseCase(RefundModule instance, AccountRegistry store,
      AppConfig ai, ItemAdapter<StatusCode> tracker) {
    return Preconditions.checkNotNull(instance.provideUseCase(store, ai, tracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
