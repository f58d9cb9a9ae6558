/*
 * Exposes the shared RegisterScreen as the RegisterPresenter binding: get fetches the screen, and
 * RegisterModule.provideScreenView returns it unchanged, so presenter and screen are one object.
 */
package app.register.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ScreenBindingProvider implements Factory<RegisterCredentials.RegisterPresenter> {
  public final RegisterModule module;
  public final Provider<RegisterScreen> screenProvider;

  public ScreenBindingProvider(RegisterModule module, Provider<RegisterScreen> screenProvider) {
    this.module = module;
    this.screenProvider = screenProvider;
  }

  @Override
  public RegisterCredentials.RegisterPresenter get() {
    return provideScreenBinding(module, screenProvider.get());
  }

  public static ScreenBindingProvider create(RegisterModule module,
      Provider<RegisterScreen> screenProvider) {
    return new ScreenBindingProvider(module, screenProvider);
  }

  /**
   * The parameter is typed Object and cast back to RegisterScreen. Any other type fails with a
   * ClassCastException before the null check runs.
   */
  public static RegisterCredentials.RegisterPresenter provideScreenBinding(RegisterModule instance,
      Object screen) {
    return Preconditions.checkNotNull(instance.provideScreenView((RegisterScreen) screen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
