/*
 * Supplies the status-code ItemAdapter by resolving the AmountPresenter and passing it to
 * TopUpModule.provideAmountRepository, which returns the presenter itself. The card service
 * factory consumes this adapter, so the card service is built around the same presenter object
 * that serves as the transfer view.
 */
package di;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TopUpModule module;

  public final Provider<AmountPresenter> providesTopUpPresenterProvider;

  public RepositoryFactory(TopUpModule module,
      Provider<AmountPresenter> providesTopUpPresenterProvider) {
    this.module = module;
    this.providesTopUpPresenterProvider = providesTopUpPresenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return proxyProvideAmountRepository(module, providesTopUpPresenterProvider.get());
  }

  public static RepositoryFactory create(TopUpModule module,
      Provider<AmountPresenter> providesTopUpPresenterProvider) {
    return new RepositoryFactory(module, providesTopUpPresenterProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideAmountRepository(TopUpModule instance,
      AmountPresenter providesTopUpPresenter) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNull(instance.provideAmountRepository(providesTopUpPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
