/*
 * Supplies the refund flow's navigator by passing an activity holder and a context to
 * RefundModule.provideNavigator. That method returns a router that maps the refund steps to their
 * screens and hands every other step to the holder.
 */
package app.di.refund;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

import navigation.Navigator;

public final class NavigatorFactory implements Factory<Navigator> {
  public final RefundModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHolderProvider;

  public final Provider<Context> contextProvider;

  public NavigatorFactory(RefundModule module,
                          Provider<ActivityHolder<BaseActivity>> activityHolderProvider,
                          Provider<Context> contextProvider) {
    this.module = module;
    this.activityHolderProvider = activityHolderProvider;
    this.contextProvider = contextProvider;
  }

  public static NavigatorFactory create(RefundModule module,
                                        Provider<ActivityHolder<BaseActivity>> activityHolderProvider,
                                        Provider<Context> contextProvider) {
    return new NavigatorFactory(module, activityHolderProvider, contextProvider);
  }

  public static Navigator proxyProvideNavigator(RefundModule instance,
                                                ActivityHolder<BaseActivity> flowManager,
                                                Context context) {
    // A null navigator from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideNavigator(flowManager, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Navigator get() {
    // Each call reads the holder and context again and builds a new router. RefundComponentImpl
    // wraps this factory in DoubleCheck, so the navigator is built once and shared with the refund
    // manager.
    return proxyProvideNavigator(module, activityHolderProvider.get(), contextProvider.get());
  }
}
