/*
 * Produces the transfer flow's Navigator by feeding TransferModule.provideFlowNavigator an
 * activity holder and a Context. Both come from providers that TransferComponentImpl backs with
 * ActivityComponent, and the result is null-checked.
 */
package app.transfer.di3;

import android.content.Context;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class FlowNavigatorFactory implements Factory<Navigator> {
  public final TransferModule module;

  /**
   * Source of the ActivityHolder that the router created in TransferModule wraps and falls back to
   * for unmatched steps.
   */
  public final Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider;

  public final Provider<Context> contextProvider;

  public FlowNavigatorFactory(TransferModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.contextProvider = contextProvider;
  }

  public static FlowNavigatorFactory create(TransferModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider,
      Provider<Context> contextProvider) {
    return new FlowNavigatorFactory(module, activityNavigatorProvider, contextProvider);
  }

  /**
   * Static form taking resolved arguments instead of providers, with the same NullPointerException
   * on a null result.
   */
  public static Navigator proxyProvideFlowNavigator(TransferModule instance,
      ActivityHolder<BaseActivity> activityNavigator, Context context) {
    return Preconditions.checkNotNull(instance.provideFlowNavigator(activityNavigator, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // Both providers are read in argument order: holder first, then context. Each call asks the
    // module for a fresh router unless the caller caches the result.
    return Preconditions.checkNotNull(module.provideFlowNavigator(activityNavigatorProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
