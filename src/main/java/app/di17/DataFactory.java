/*
 * Turns a Navigator from its provider into a BeneficiarySummaryUseCase.SummaryView by calling
 * CoreModule.provideRouterAdapter. Each get resolves the Navigator again and builds through the
 * module, holding no result of its own.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.mvp.BeneficiarySummaryUseCase;
import navigation.Navigator;

import javax.inject.Provider;

public final class DataFactory implements Factory<BeneficiarySummaryUseCase.SummaryView> {
  public final CoreModule module;
  public final Provider<Navigator> navigatorProvider;

  public DataFactory(CoreModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BeneficiarySummaryUseCase.SummaryView get() {
    // The module and provider are used exactly as passed to the constructor; a null module fails
    // with NullPointerException when provideData calls it.
    return provideData(module, navigatorProvider.get());
  }

  public static DataFactory create(CoreModule module, Provider<Navigator> navigatorProvider) {
    return new DataFactory(module, navigatorProvider);
  }

  /**
   * Proxies {@link CoreModule#provideRouterAdapter(Navigator)}.
   */
  public static BeneficiarySummaryUseCase.SummaryView provideData(CoreModule instance, Navigator navigatorProvider) {
      // A null from provideRouterAdapter throws NullPointerException with the message instead of being
      // returned.
      return Preconditions.checkNotNull(instance.provideRouterAdapter(navigatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
