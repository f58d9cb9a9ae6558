/*
 * Supplies a Navigator. get asks the holder provider for the current ActivityHolder, then
 * BillsModule.provideRouter builds a new BaseRouter around it. With an uncached holder provider,
 * such as the component's NavigatorProvider, each get queries the ActivityComponent afresh.
 */
package app.bills.di;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class ProvideRouterFactory implements Factory<Navigator> {
  public final BillsModule module;

  public final Provider<ActivityHolder<BaseActivity>> navigatorProvider;

  public ProvideRouterFactory(BillsModule module,
      Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public Navigator get() {
    return provideRouter(module, navigatorProvider.get());
  }

  public static ProvideRouterFactory create(BillsModule module,
      Provider<ActivityHolder<BaseActivity>> navigatorProvider) {
    return new ProvideRouterFactory(module, navigatorProvider);
  }

  /**
   * A null router from the module fails here with a NullPointerException and the given message.
   */
  public static Navigator provideRouter(BillsModule module,
      ActivityHolder<BaseActivity> navigator) {
    return Preconditions.checkNotNull(module.provideRouter(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
