/*
 * Creates the BillDueDelegate by fetching the navigator from its provider and calling
 * BillDueModule.provideController, which constructs a new delegate on each call. The component
 * wraps this factory in DoubleCheck so the callback and item adapter bindings share one delegate.
 * Null results throw NullPointerException; the static proxy takes a navigator directly.
 */
package app.billdue.di;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<BillDueDelegate> {
  public final BillDueModule billDueModule;

  public final Provider<Navigator> navigatorProvider;

  public ControllerFactory(BillDueModule billDueModule,
      Provider<Navigator> navigatorProvider) {
    this.billDueModule = billDueModule;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BillDueDelegate get() {
    return Preconditions.checkNotNull(billDueModule.provideController(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerFactory create(BillDueModule billDueModule,
      Provider<Navigator> navigatorProvider) {
    return new ControllerFactory(billDueModule, navigatorProvider);
  }

  /**
   * Proxies {@link BillDueModule#provideController(Navigator)}.
   */
  public static BillDueDelegate proxyProvideController(BillDueModule instance,
      Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideController(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
