/*
 * Factory that resolves the navigator and passes it to BillDueModule.provideBillDueController to
 * build the bill-due delegate.
 */
package app.billdue.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

public final class ProvideBillDueControllerFactory implements Factory<BillDueDelegate> {
  public final BillDueModule module;

  public final Provider<Navigator> navigatorProvider;

  public ProvideBillDueControllerFactory(BillDueModule module,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BillDueDelegate get() {
    // Not memoized here: each call builds a new delegate, and BillDueComponentImpl wraps this
    // factory in DoubleCheck so the delegate is reused.
    return proxyProvideBillDueController(module, navigatorProvider.get());
  }

  public static ProvideBillDueControllerFactory create(BillDueModule module,
      Provider<Navigator> navigatorProvider) {
    return new ProvideBillDueControllerFactory(module, navigatorProvider);
  }

  /**
   * Static entry point usable without a factory instance; it throws NullPointerException if the
   * module method returns null.
   */
  public static BillDueDelegate proxyProvideBillDueController(BillDueModule instance,
      Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideBillDueController(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
