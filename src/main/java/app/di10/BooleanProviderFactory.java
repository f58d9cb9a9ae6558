/*
 * Dagger factory for the boolean flag binding: get boxes the primitive returned by
 * AppModule.provideFlag, which yields false, on every call without caching.
 */
package app.di10;

import dagger.internal.Factory;

public final class BooleanProviderFactory implements Factory<Boolean> {
  public final AppModule module;

  public BooleanProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return proxyProvideFlag(module);
  }

  public static BooleanProviderFactory create(AppModule module) {
    return new BooleanProviderFactory(module);
  }

  public static boolean proxyProvideFlag(AppModule instance) {
    return instance.provideFlag();
  }
}
