/*
 * Factory that exposes the BillDueDelegate as the use case's DueBillCallback through
 * BillDueModule.provideCallbacks.
 */
package app.billdue.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import lib.ibm.uc.DueBillUseCase;

public final class ProvideCallbacksFactory implements Factory<DueBillUseCase.DueBillCallback> {
  public final BillDueModule module;

  public final Provider<BillDueDelegate> billDueControllerProvider;

  public ProvideCallbacksFactory(BillDueModule module,
      Provider<BillDueDelegate> billDueControllerProvider) {
    this.module = module;
    this.billDueControllerProvider = billDueControllerProvider;
  }

  @Override
  public DueBillUseCase.DueBillCallback get() {
    // Reads the delegate provider on each call; because that provider is memoized in the
    // component, the callback is the same object as the store.
    return proxyProvideCallbacks(module, billDueControllerProvider.get());
  }

  public static ProvideCallbacksFactory create(BillDueModule module,
      Provider<BillDueDelegate> billDueControllerProvider) {
    return new ProvideCallbacksFactory(module, billDueControllerProvider);
  }

  /**
   * Static entry point usable without a factory instance; it throws NullPointerException if the
   * module method returns null.
   */
  public static DueBillUseCase.DueBillCallback proxyProvideCallbacks(BillDueModule instance,
      BillDueDelegate billDueController) {
    return Preconditions.checkNotNull(instance.provideCallbacks(billDueController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
