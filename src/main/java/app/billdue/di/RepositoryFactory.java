/*
 * Supplies the due-bill item adapter by taking the delegate from its provider and returning it
 * through BillDueModule.provideRepository, which creates no object of its own. With the
 * component's memoized delegate provider, the adapter handed to the loader is the same object
 * injected as the callback. A null result throws NullPointerException; the static proxy takes a
 * delegate directly.
 */
package app.billdue.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillDueModule billDueModule;

  public final Provider<BillDueDelegate> controllerProvider;

  public RepositoryFactory(BillDueModule billDueModule,
      Provider<BillDueDelegate> controllerProvider) {
    this.billDueModule = billDueModule;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return Preconditions.checkNotNull(billDueModule.provideRepository(controllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryFactory create(BillDueModule billDueModule,
      Provider<BillDueDelegate> controllerProvider) {
    return new RepositoryFactory(billDueModule, controllerProvider);
  }

  /**
   * Proxies {@link BillDueModule#provideRepository(BillDueDelegate)}.
   */
  public static ItemAdapter<StatusCode> proxyProvideRepository(BillDueModule instance,
      BillDueDelegate controller) {
    return Preconditions.checkNotNull(instance.provideRepository(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
