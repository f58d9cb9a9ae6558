/*
 * Supplies a Navigator by passing the activity holder from the provider into
 * AppProvidersModule.provideFactory. get() resolves the holder anew on each call, and proxyProvide
 * uses a holder given by the caller. Both reject a null Navigator with NullPointerException.
 * Neither caches, so any single-instance behaviour must come from the component that wraps this
 * factory.
 */
package app.di17;

import app.lifecycle.ActivityHolder;
import navigation.Navigator;
import com.bridenix.ui.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionNavigatorFactory implements Factory<Navigator> {

  public final AppProvidersModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;


  public SessionNavigatorFactory(AppProvidersModule module,Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;this.provider = provider;
  }


  public static SessionNavigatorFactory create(AppProvidersModule module,Provider<ActivityHolder<BaseActivity>> provider) {return new SessionNavigatorFactory(module,provider);
  }


  public static Navigator proxyProvide(AppProvidersModule instance,ActivityHolder<BaseActivity> activityHolder){return Preconditions.checkNotNull(instance.provideFactory(activityHolder),"Cannot return null from a non-@Nullable @Provides method");}


  @Override public Navigator get() {return Preconditions.checkNotNull(module.provideFactory(provider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
