/*
 * Supplies the BillPresenter. get resolves the Navigator first and then calls
 * BillModule.providePresenter, giving a new presenter on each call unless a memoizing provider
 * wraps the factory.
 */
package app.billing.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<BillPresenter> {
  public final BillModule module;

  public final Provider<Navigator> navigatorProvider;

  public PresenterFactory(BillModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BillPresenter get() {
    return providePresenter(module, navigatorProvider.get());
  }

  public static PresenterFactory create(BillModule module,
      Provider<Navigator> navigatorProvider) {
    return new PresenterFactory(module, navigatorProvider);
  }

  public static BillPresenter providePresenter(BillModule instance, Navigator navigator) {
    // A null presenter from the module is rejected with NullPointerException. This static form
    // works without constructing a factory.
    return Preconditions.checkNotNull(instance.providePresenter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
