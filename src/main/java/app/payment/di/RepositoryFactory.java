/*
 * Exposes the MinimumAmountPresenter as an ItemAdapter<StatusCode> by passing it to
 * TopUpModule.provideRepository, which returns the presenter itself. get() reads the presenter
 * from its provider on each call, and the static provideRepository rejects a null result.
 */
package app.payment.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;
import app.banking.StatusCode;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final TopUpModule module;

  public final Provider<MinimumAmountPresenter> presenterProvider;

  public RepositoryFactory(TopUpModule module,
      Provider<MinimumAmountPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // With the component's scoped presenter provider, this yields the very instance that
    // ViewStateFactory returns as the view.
    return provideRepository(module, presenterProvider.get());
  }

  public static RepositoryFactory create(TopUpModule module,
      Provider<MinimumAmountPresenter> presenterProvider) {
    return new RepositoryFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideRepository(TopUpModule instance,
      MinimumAmountPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
