/*
 * Supplies the ItemAdapter<StatusCode> repository. get resolves the BillPresenter and passes it to
 * BillModule.provideRepository, which returns that presenter itself. The repository is therefore
 * the same object that presenterProvider gives.
 */
package app.billing.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillModule module;

  public final Provider<BillPresenter> presenterProvider;

  public RepositoryFactory(BillModule module, Provider<BillPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideRepository(module, presenterProvider.get());
  }

  public static RepositoryFactory create(BillModule module,
      Provider<BillPresenter> presenterProvider) {
    return new RepositoryFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideRepository(BillModule instance,
      BillPresenter presenter) {
    // Rejects a null result with NullPointerException. It can be called statically with any module
    // and presenter.
    return Preconditions.checkNotNull(instance.provideRepository(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
