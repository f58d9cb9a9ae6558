/*
 * Supplies a Navigator by passing the activity holder from its provider to
 * RefundModule.provideClient. Each get() looks the holder up again and builds a new router.
 * RefundComponentImpl wraps this factory in DoubleCheck, so one component only ever sees one
 * router.
 */
package app.refund.di;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<Navigator> {
  public final RefundModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ClientFactory(RefundModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return proxyProvideClient(module, activityProvider.get());
  }

  public static ClientFactory create(RefundModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ClientFactory(module, activityProvider);
  }

  /**
   * A null from the module method is turned into a NullPointerException with the given message
   * rather than returned.
   */
  public static Navigator proxyProvideClient(RefundModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNull(instance.provideClient(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
