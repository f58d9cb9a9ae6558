/*
 * Provides Init.SessionInitializable from a ConfigInitializer that provideSession passes through
 * unchanged. The returned value is the ConfigInitializer itself; this factory adds only the null
 * check and no caching of its own.
 */
package app.di11;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesSessionFactory implements Factory<Init.SessionInitializable> {
  public final AppModule module;

  public final Provider<com.bridenix.manager.ConfigInitializer> initializerProvider;

  public ProvidesSessionFactory(AppModule module,
      Provider<com.bridenix.manager.ConfigInitializer> initializerProvider) {
    this.module = module;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public Init.SessionInitializable get() {
    return provideSession(module, initializerProvider.get());
  }

  public static ProvidesSessionFactory create(AppModule module,
      Provider<com.bridenix.manager.ConfigInitializer> initializerProvider) {
    return new ProvidesSessionFactory(module, initializerProvider);
  }

  public static Init.SessionInitializable provideSession(AppModule instance,
      com.bridenix.manager.ConfigInitializer initializer) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSession(initializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
