/*
 * Factory that resolves the activity holder and passes it to BillDueModule.provideNavigator, which
 * returns the bill-aware router.
 */
package app.billdue.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import app.lifecycle.ActivityHolder;

public final class ProvideNavigatorFactory implements Factory<Navigator> {
  public final BillDueModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityNavProvider;

  public ProvideNavigatorFactory(BillDueModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavProvider) {
    this.module = module;
    this.activityNavProvider = activityNavProvider;
  }

  @Override
  public Navigator get() {
    // Each call creates a new router from a freshly fetched holder; the component wraps this
    // factory in DoubleCheck so it runs once.
    return proxyProvideNavigator(module, activityNavProvider.get());
  }

  public static ProvideNavigatorFactory create(BillDueModule module,
      Provider<ActivityHolder<BaseActivity>> activityNavProvider) {
    return new ProvideNavigatorFactory(module, activityNavProvider);
  }

  /**
   * Static entry point usable without a factory instance; it throws NullPointerException if the
   * module method returns null.
   */
  public static Navigator proxyProvideNavigator(BillDueModule instance,
      ActivityHolder<BaseActivity> activityNavProvider) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityNavProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
