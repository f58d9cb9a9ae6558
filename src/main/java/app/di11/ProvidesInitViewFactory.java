/*
 * Provides Init.InitView by fetching a ConnectivityInitializer and handing it to provideInitView,
 * which returns it unchanged. The result is therefore the presenter object itself, and it is
 * shared with the initializer only while the presenter provider is memoized.
 */
package app.di11;

import app.init.ConnectivityInitializer;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesInitViewFactory implements Factory<Init.InitView> {
  public final AppModule module;

  public final Provider<ConnectivityInitializer> presenterProvider;

  public ProvidesInitViewFactory(AppModule module,
      Provider<ConnectivityInitializer> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Init.InitView get() {
    return provideInitView(module, presenterProvider.get());
  }

  public static ProvidesInitViewFactory create(AppModule module,
      Provider<ConnectivityInitializer> presenterProvider) {
    return new ProvidesInitViewFactory(module, presenterProvider);
  }

  public static Init.InitView provideInitView(AppModule instance,
      ConnectivityInitializer presenter) {
    // A null from the module ends with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideInitView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
