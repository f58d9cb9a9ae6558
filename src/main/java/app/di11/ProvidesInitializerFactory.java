/*
 * Provides Init.Initializer: get() fetches the ConnectivityInitializer and lets provideInitializer
 * wrap it in a new InitManager. Without a memoizing wrapper, each get() would create another
 * InitManager around whatever presenter the upstream provider returns.
 */
package app.di11;

import app.init.ConnectivityInitializer;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesInitializerFactory implements Factory<Init.Initializer> {
  public final AppModule module;

  public final Provider<ConnectivityInitializer> initPresenterProvider;

  public ProvidesInitializerFactory(AppModule module,
      Provider<ConnectivityInitializer> initPresenterProvider) {
    this.module = module;
    this.initPresenterProvider = initPresenterProvider;
  }

  @Override
  public Init.Initializer get() {
    return provideInitializer(module, initPresenterProvider.get());
  }

  public static ProvidesInitializerFactory create(AppModule module,
      Provider<ConnectivityInitializer> initPresenterProvider) {
    return new ProvidesInitializerFactory(module, initPresenterProvider);
  }

  public static Init.Initializer provideInitializer(AppModule instance,
      ConnectivityInitializer initPresenter) {
    // Checks the module result for null; a null ends with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideInitializer(initPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
