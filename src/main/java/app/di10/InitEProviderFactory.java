/*
 * Dagger factory for Init.SessionInitializable: get pulls a ConfigInitializer from
 * environmentProvider, and AppModule.provideInitE returns it unchanged as the session role. The
 * null check is the only logic added; construction and caching are left to the supplied provider
 * and the component's DoubleCheck.
 */
package app.di10;

import com.bridenix.manager.ConfigInitializer;
import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitEProviderFactory implements Factory<Init.SessionInitializable> {
  public final AppModule module;

  public final Provider<ConfigInitializer> environmentProvider;

  public InitEProviderFactory(AppModule module,
      Provider<ConfigInitializer> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public Init.SessionInitializable get() {
    // environmentProvider.get runs before the module call, so a failure there surfaces before
    // provideInitE is reached.
    return proxyProvideInitE(module, environmentProvider.get());
  }

  public static InitEProviderFactory create(AppModule module,
      Provider<ConfigInitializer> environmentProvider) {
    return new InitEProviderFactory(module, environmentProvider);
  }

  public static Init.SessionInitializable proxyProvideInitE(AppModule instance,
      ConfigInitializer environment) {
    return Preconditions.checkNotNull(instance.provideInitE(environment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
