/*
 * Dagger Factory that builds the BillDueDelegate from a Navigator via
 * BillModule.provideBillUseCase. BillPresenterFactory and BillViewFactory later republish this
 * delegate under other types.
 */
package app.di19;

import navigation.Navigator;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillUseCaseFactory implements Factory<BillDueDelegate> {
  public final BillModule module;

  public final Provider<Navigator> navigatorProvider;

  public BillUseCaseFactory(BillModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static BillUseCaseFactory create(BillModule module, Provider<Navigator> navigatorProvider) {
    return new BillUseCaseFactory(module, navigatorProvider);
  }

  public static BillDueDelegate provide(BillModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideBillUseCase(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BillDueDelegate get() {
    // Builds a new delegate on every call; DaggerBillComponent wraps this factory in DoubleCheck,
    // so only the first get() there reaches this line. A null result raises NullPointerException.
    return Preconditions.checkNotNull(module.provideBillUseCase(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
