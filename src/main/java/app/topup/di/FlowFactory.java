/*
 * Dagger factory for the top-up Navigator: get() pulls an activity holder and a Context from its
 * providers and passes them to TopUpModule.provideFlow, rejecting a null router.
 */
package app.topup.di;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import javax.inject.Provider;

public final class FlowFactory implements Factory<Navigator> {
  public final TopUpModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public FlowFactory(TopUpModule module, Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    // The holder is fetched before the context; both providers query the ActivityComponent each
    // time, but the component memoizes this factory with DoubleCheck, so it normally runs once per
    // component.
    return Preconditions.checkNotNull(module.provideFlow(activityProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlowFactory create(TopUpModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
    return new FlowFactory(module, activityProvider, contextProvider);
  }

  /**
   * Variant taking the holder and the context directly.
   */
  public static Navigator proxyProvideFlow(TopUpModule instance,
      ActivityHolder<BaseActivity> activityHolder, Context ctx) {
    return Preconditions.checkNotNull(instance.provideFlow(activityHolder, ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
