/*
 * Dagger factory that builds the top-up AmountPresenter by calling
 * TopUpModule.provideAmountPresenter with a Navigator drawn from its provider, turning a null
 * result into a NullPointerException.
 */
package app.topup.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

public final class AmountPresenterFactory implements Factory<AmountPresenter> {
  public final TopUpModule module;

  public final Provider<Navigator> flowProvider;

  public AmountPresenterFactory(TopUpModule module, Provider<Navigator> flowProvider) {
    this.module = module;
    this.flowProvider = flowProvider;
  }

  @Override
  public AmountPresenter get() {
    // Pulls a Navigator on every call, but the component wraps this factory in DoubleCheck, so
    // within one component it runs once.
    return Preconditions.checkNotNull(module.provideAmountPresenter(flowProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AmountPresenterFactory create(TopUpModule module,
      Provider<Navigator> flowProvider) {
    return new AmountPresenterFactory(module, flowProvider);
  }

  /**
   * Same null check, but with a navigator supplied directly.
   */
  public static AmountPresenter proxyProvideAmountPresenter(TopUpModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideAmountPresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
