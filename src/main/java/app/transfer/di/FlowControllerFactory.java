/*
 * Produces the transfer Navigator by passing the activity holder and context to
 * TransferModule.provideFlowController, and throws NullPointerException if the module returns
 * null.
 */
package app.transfer.di;

import android.content.Context;

import app.lifecycle.ActivityHolder;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class FlowControllerFactory implements Factory<Navigator> {
  public final TransferModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider;

  public final Provider<Context> contextProvider;

  public FlowControllerFactory(TransferModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    // Both dependencies are fetched on every call. DaggerTransferComponent wraps this factory in
    // DoubleCheck, so there it runs once per component.
    return provideNonNull(module, activityNavigatorProvider.get(), contextProvider.get());
  }

  public static FlowControllerFactory create(TransferModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavigatorProvider,
      Provider<Context> contextProvider) {
    return new FlowControllerFactory(module, activityNavigatorProvider, contextProvider);
  }

  /**
   * Can be called with values already in hand, without any Provider; the null check applies the
   * same way.
   */
  public static Navigator provideNonNull(TransferModule instance,
      ActivityHolder<BaseActivity> activityNavigator, Context context) {
    return Preconditions.checkNotNull(instance.provideFlowController(activityNavigator, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
