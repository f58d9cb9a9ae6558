/*
 * Dagger factory for the flow's AmountViewState. On each call, get pulls a Navigator from its
 * provider and passes it to TopUpModule.provideViewState, which wraps it in a new AmountViewState.
 * A null result throws NullPointerException, and the component caches the instance with
 * DoubleCheck.
 */
package app.topup4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import navigation.Navigator;

public final class ViewStateFactory implements Factory<AmountViewState> {
  public final TopUpModule module;

  public final Provider<Navigator> navigatorProvider;

  public ViewStateFactory(TopUpModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ViewStateFactory create(TopUpModule module, Provider<Navigator> navigatorProvider) {
    return new ViewStateFactory(module, navigatorProvider);
  }

  public static AmountViewState provideViewState(TopUpModule instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideViewState(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AmountViewState get() {
    return provideViewState(module, navigatorProvider.get());
  }
}
