/*
 * Yields a BiometricAuthUseCase.View by resolving the BiometricAuthHandler provider and passing
 * the result to ServiceModule.provideHandler.
 */
package app.di17;

import app.biometric2.BiometricAuthUseCase;
import app.data.BiometricAuthHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressViewFactory implements Factory<BiometricAuthUseCase.View> {
  private final ServiceModule module;

  private final Provider<BiometricAuthHandler> presenterProvider;

  public ProgressViewFactory(
          ServiceModule module,
          Provider<BiometricAuthHandler> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BiometricAuthUseCase.View get() {
    // Resolves the handler on each call and keeps no result; any reuse is up to a wrapping
    // provider.
    return provideProgressView(module, presenterProvider.get());
  }

  public static ProgressViewFactory create(
          ServiceModule module,
          Provider<BiometricAuthHandler> presenterProvider) {
    return new ProgressViewFactory(module, presenterProvider);
  }

  /**
   * Static path shared with get; a null from the module becomes a NullPointerException with the
   * message below.
   */
  public static BiometricAuthUseCase.View provideProgressView(
          ServiceModule instance, BiometricAuthHandler presenter) {
    return Preconditions.checkNotNull(
        instance.provideHandler(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
