/*
 * Dagger factory exposing the presenter as the status-code item adapter that the payment use case
 * consumes.
 */
package bill.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {

  public final BillPaymentModule module;

  public final Provider<BillPresenter> presenterProvider;

  public RepositoryFactory(BillPaymentModule module, Provider<BillPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * The module returns its argument, so this yields whatever presenter the provider gives; under
   * the component's cached provider that is the shared instance, and UseCaseFactory reads it
   * through this factory's cached wrapper.
   */
  @Override
  public ItemAdapter<StatusCode> get() {
    return Preconditions.checkNotNull(module.provideRepository(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(BillPaymentModule module, Provider<BillPresenter> presenterProvider) {
    return new RepositoryFactory(module, presenterProvider);
  }

  /**
   * Static form for a presenter already resolved.
   */
  public static ItemAdapter<StatusCode> proxyProvideRepository(BillPaymentModule instance,
      BillPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
