/*
 * Exposes the shared RegisterScreen as the CredentialsStore binding: get fetches the screen and
 * RegisterModule.provideScreenListener returns it as is, so the store and the screen are the same
 * object.
 */
package app.register.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ScreenListenerProvider implements Factory<RegisterCredentials.CredentialsStore> {
  public final RegisterModule module;

  public final Provider<RegisterScreen> screenProvider;

  public ScreenListenerProvider(RegisterModule module, Provider<RegisterScreen> screenProvider) {
    this.module = module;
    this.screenProvider = screenProvider;
  }

  @Override
  public RegisterCredentials.CredentialsStore get() {
    return provideListener(module, screenProvider.get());
  }

  public static ScreenListenerProvider create(RegisterModule module,
      Provider<RegisterScreen> screenProvider) {
    return new ScreenListenerProvider(module, screenProvider);
  }

  /**
   * The Object argument is cast to RegisterScreen, so passing anything else fails with a
   * ClassCastException before the null check.
   */
  public static RegisterCredentials.CredentialsStore provideListener(RegisterModule instance,
      Object screen) {
    return Preconditions.checkNotNull(instance.provideScreenListener((RegisterScreen) screen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
