/*
 * Factory that returns AppModule.provideSecondaryDevice's BiometricUseCase on each get, throwing
 * NullPointerException if the module returns null; it keeps no state beyond the module and caches
 * nothing.
 */
package app.di17;

import app.data.BiometricUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigationFactory implements Factory<BiometricUseCase> {
  public final AppModule module;

  public NavigationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BiometricUseCase get() {
    return provideNavigator(module);
  }

  public static NavigationFactory create(AppModule module) {
    return new NavigationFactory(module);
  }

  public static BiometricUseCase provideNavigator(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSecondaryDevice(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
