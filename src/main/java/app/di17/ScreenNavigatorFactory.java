/*
 * Supplies a Navigator through PresenterModule.provideNavigator, passing the activity holder taken
 * from the provider. get() resolves the holder each time, and proxyProvide takes one supplied by
 * the caller. Either way the module result is null-checked and returned without caching.
 * NavigatorFactory4 and SessionNavigatorFactory supply the same Navigator type from NetworkModule
 * and AppProvidersModule.
 */
package app.di17;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class

ScreenNavigatorFactory implements Factory<Navigator> {
  public final PresenterModule module;
  public final Provider<ActivityHolder<BaseActivity>> provider;

  public ScreenNavigatorFactory(PresenterModule module,Provider<ActivityHolder<BaseActivity>> provider) {

    this.module = module;
    this.provider = provider;
  }


  public static ScreenNavigatorFactory create(PresenterModule module,Provider<ActivityHolder<BaseActivity>> provider) {return new ScreenNavigatorFactory(module,provider);
  }

  public static Navigator proxyProvide(PresenterModule instance,ActivityHolder<BaseActivity> activityHolder){return Preconditions.checkNotNull(instance.provideNavigator(activityHolder),"Cannot return null from a non-@Nullable @Provides method");}


  @Override public Navigator get() {return Preconditions.checkNotNull(module.provideNavigator(provider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
