/*
 * Dagger factory for Navigator: get fetches the ActivityHolder and passes it to
 * AppModule.provideNavigator, which builds an anonymous BaseRouter around it. Each uncached get
 * makes a new router, so AppComponentImpl wraps this factory in DoubleCheck to share one.
 */
package app.di7;

import com.bridenix.ui.BaseActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.lifecycle.ActivityHolder;
import navigation.Navigator;

@SuppressWarnings("all")
public final class NavigatorFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public NavigatorFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module, provider.get());
  }

  public static NavigatorFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new NavigatorFactory(module, provider);
  }

  /**
   * A null router from the module throws NullPointerException with this message.
   */
  public static Navigator provideNavigator(AppModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideNavigator(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
