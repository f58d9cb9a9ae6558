/*
 * Creates MinimumAmountPresenter via TopUpModule.provideMinimumAmountPresenter, giving it the
 * Navigator read from navigatorProvider when get() runs. TopUpComponentImpl holds the result in
 * DoubleCheck, and that same presenter then backs both the view-state factory and the repository
 * factory.
 */
package app.payment.di;

import navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<MinimumAmountPresenter> {
  public final TopUpModule module;

  public final Provider<Navigator> navigatorProvider;

  public PresenterFactory(TopUpModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public MinimumAmountPresenter get() {
    return providePresenter(module, navigatorProvider.get());
  }

  public static PresenterFactory create(TopUpModule module,
      Provider<Navigator> navigatorProvider) {
    return new PresenterFactory(module, navigatorProvider);
  }

  public static MinimumAmountPresenter providePresenter(TopUpModule instance, Navigator navigator) {
    // A null from the module surfaces as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMinimumAmountPresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
