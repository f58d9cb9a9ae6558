/*
 * Supplies a Navigator by passing the activity holder from its provider to
 * NetworkModule.provideFactory. get() resolves the holder on each call, and proxyProvide takes one
 * directly. A null Navigator from the module throws NullPointerException. SessionNavigatorFactory
 * follows the same shape against AppProvidersModule.provideFactory.
 */
package app.di17;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory4 implements Factory<Navigator> {
  public final NetworkModule module;
  public final Provider<ActivityHolder<BaseActivity>> provider;

  public NavigatorFactory4(NetworkModule module,Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;this.provider = provider;}

  public static NavigatorFactory4 create(NetworkModule module,Provider<ActivityHolder<BaseActivity>> provider){return new NavigatorFactory4(module,provider);}

  public static Navigator proxyProvide(NetworkModule instance,ActivityHolder<BaseActivity> activityHolder){return Preconditions.checkNotNull(instance.provideFactory(activityHolder),"Cannot return null from a non-@Nullable @Provides method");}

  @Override public Navigator get() {return Preconditions.checkNotNull(module.provideFactory(provider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
