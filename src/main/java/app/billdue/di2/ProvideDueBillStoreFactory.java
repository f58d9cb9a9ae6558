/*
 * Factory that exposes the BillDueDelegate as the status-code ItemAdapter store through
 * BillDueModule.provideDueBillStore.
 */
package app.billdue.di2;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDueBillStoreFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BillDueModule module;

  public final Provider<BillDueDelegate> billDueControllerProvider;

  public ProvideDueBillStoreFactory(BillDueModule module,
      Provider<BillDueDelegate> billDueControllerProvider) {
    this.module = module;
    this.billDueControllerProvider = billDueControllerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Reads the delegate provider on each call; because that provider is memoized in the
    // component, the store is the same object as the callback.
    return proxyProvideDueBillStore(module, billDueControllerProvider.get());
  }

  public static ProvideDueBillStoreFactory create(BillDueModule module,
      Provider<BillDueDelegate> billDueControllerProvider) {
    return new ProvideDueBillStoreFactory(module, billDueControllerProvider);
  }

  /**
   * Static entry point usable without a factory instance; it throws NullPointerException if the
   * module method returns null.
   */
  public static ItemAdapter<StatusCode> proxyProvideDueBillStore(BillDueModule instance,
      BillDueDelegate billDueController) {
    return Preconditions.checkNotNull(instance.provideDueBillStore(billDueController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
