/*
 * Supplies the module's Boolean binding: get() calls provideBoolean on the held module, so each
 * call yields false boxed as Boolean.FALSE.
 */
package app.di11;

import dagger.internal.Factory;

public final class ProvidesBooleanFactory implements Factory<Boolean> {
  public final AppModule module;

  public ProvidesBooleanFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideBoolean(module);
  }

  public static ProvidesBooleanFactory create(AppModule module) {
    return new ProvidesBooleanFactory(module);
  }

  public static boolean provideBoolean(AppModule instance) {
    return instance.provideBoolean();
  }
}
