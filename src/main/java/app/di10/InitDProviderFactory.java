/*
 * Dagger factory for Init.Initializer: get takes the ConnectivityInitializer from serviceProvider,
 * and AppModule.provideInitD wraps it in a new InitManager. In the component serviceProvider is
 * cached, so this wrapper and the InitView from InitGProviderFactory share one service object.
 */
package app.di10;

import app.init.ConnectivityInitializer;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitDProviderFactory implements Factory<Init.Initializer> {
  public final AppModule module;

  public final Provider<ConnectivityInitializer> serviceProvider;

  public InitDProviderFactory(AppModule module,
      Provider<ConnectivityInitializer> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Init.Initializer get() {
    return proxyProvideInitD(module, serviceProvider.get());
  }

  public static InitDProviderFactory create(AppModule module,
      Provider<ConnectivityInitializer> serviceProvider) {
    return new InitDProviderFactory(module, serviceProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException here rather than a null field in
   * Init.
   */
  public static Init.Initializer proxyProvideInitD(AppModule instance,
      ConnectivityInitializer service) {
    return Preconditions.checkNotNull(instance.provideInitD(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
