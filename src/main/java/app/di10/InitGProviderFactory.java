/*
 * Dagger factory for Init.InitView: get fetches the ConnectivityInitializer from serviceProvider,
 * and AppModule.provideInitG returns it as is, so the view role is the service itself. Sharing the
 * cached serviceProvider with InitDProviderFactory ties both roles to one instance.
 */
package app.di10;

import app.init.ConnectivityInitializer;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitGProviderFactory implements Factory<Init.InitView> {
  public final AppModule module;

  public final Provider<ConnectivityInitializer> serviceProvider;

  public InitGProviderFactory(AppModule module,
      Provider<ConnectivityInitializer> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public Init.InitView get() {
    return proxyProvideInitG(module, serviceProvider.get());
  }

  public static InitGProviderFactory create(AppModule module,
      Provider<ConnectivityInitializer> serviceProvider) {
    return new InitGProviderFactory(module, serviceProvider);
  }

  public static Init.InitView proxyProvideInitG(AppModule instance,
      ConnectivityInitializer initializer) {
    return Preconditions.checkNotNull(instance.provideInitG(initializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
