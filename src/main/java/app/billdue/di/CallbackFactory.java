/*
 * Supplies the due-bill callback by taking the delegate from its provider and returning it through
 * BillDueModule.provideCallback, which creates nothing new. In the component the delegate provider
 * is memoized, so the callback and the item adapter are the same delegate. A null result throws
 * NullPointerException with the message shown; the static proxy does the same for a delegate the
 * caller already holds.
 */
package app.billdue.di;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class CallbackFactory implements Factory<DueBillUseCase.DueBillCallback> {
  public final BillDueModule billDueModule;

  public final Provider<BillDueDelegate> controllerProvider;

  public CallbackFactory(BillDueModule billDueModule,
      Provider<BillDueDelegate> controllerProvider) {
    this.billDueModule = billDueModule;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DueBillUseCase.DueBillCallback get() {
    return Preconditions.checkNotNull(billDueModule.provideCallback(controllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CallbackFactory create(BillDueModule billDueModule,
      Provider<BillDueDelegate> controllerProvider) {
    return new CallbackFactory(billDueModule, controllerProvider);
  }

  /**
   * Proxies {@link BillDueModule#provideCallback(BillDueDelegate)}.
   */
  public static DueBillUseCase.DueBillCallback proxyProvideCallback(BillDueModule instance,
      BillDueDelegate controller) {
    return Preconditions.checkNotNull(instance.provideCallback(controller), "Cannot return null from a non-@Nullable @Provides method");
  }
}
