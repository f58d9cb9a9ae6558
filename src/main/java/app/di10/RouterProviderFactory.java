/*
 * Dagger factory for the Navigator binding: get asks activityContextProvider for the
 * ActivityHolder and passes it to AppModule.provideRouter, which returns a new anonymous
 * BaseRouter around that holder. Each call to get builds another router, so the component wraps
 * this factory in DoubleCheck to keep the first one.
 */
package app.di10;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouterProviderFactory implements Factory<Navigator> {
  public final AppModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityContextProvider;

  public RouterProviderFactory(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityContextProvider) {
    this.module = module;
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public Navigator get() {
    // The holder is obtained when the router is built, and the router keeps it for its later
    // resolve calls.
    return proxyProvideRouter(module, activityContextProvider.get());
  }

  public static RouterProviderFactory create(AppModule module,
      Provider<ActivityHolder<BaseActivity>> activityContextProvider) {
    return new RouterProviderFactory(module, activityContextProvider);
  }

  public static Navigator proxyProvideRouter(AppModule instance,
      ActivityHolder<BaseActivity> activityHolder) {
    return Preconditions.checkNotNull(instance.provideRouter(activityHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
