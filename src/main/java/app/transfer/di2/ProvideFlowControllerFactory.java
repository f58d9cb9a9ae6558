/*
 * Adapts TransferModule.provideFlowController into a Dagger factory. Each get pulls an activity
 * holder and a context from the given providers, calls the module, and throws NullPointerException
 * if the module returns null. The factory itself does not cache; the component wraps it in
 * DoubleCheck to get one Navigator per component.
 */
package app.transfer.di2;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideFlowControllerFactory implements Factory<Navigator> {
  public final TransferModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public final Provider<Context> contextProvider;

  public ProvideFlowControllerFactory(TransferModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideFlowController(module, activityProvider.get(), contextProvider.get());
  }

  public static ProvideFlowControllerFactory create(TransferModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider,
      Provider<Context> contextProvider) {
    return new ProvideFlowControllerFactory(module, activityProvider, contextProvider);
  }

  /**
   * Also usable without a factory instance; the activity holder and context are passed straight
   * through to the module in that order.
   */
  public static Navigator proxyProvideFlowController(
      TransferModule instance, ActivityHolder<BaseActivity> activityHolder, Context context) {
    return Preconditions.checkNotNull(instance.provideFlowController(activityHolder, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
