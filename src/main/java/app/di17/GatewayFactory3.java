/*
 * Dagger factory for BiometricAuthHandler. get() reads a Navigator from its provider and passes it
 * to ServiceModule.provideLoader. The static provideBiometricAuthHandler makes the same call with
 * a null check for components that call it directly.
 */
package app.di17;

import app.data.BiometricAuthHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;

import javax.inject.Provider;

public final class GatewayFactory3 implements Factory<BiometricAuthHandler> {
  public final ServiceModule module;

  public final Provider<Navigator> navigatorProvider;

  public GatewayFactory3(ServiceModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BiometricAuthHandler get() {
    return provideBiometricAuthHandler(module, navigatorProvider.get());
  }

  public static GatewayFactory3 create(ServiceModule module,
      Provider<Navigator> navigatorProvider) {
    return new GatewayFactory3(module, navigatorProvider);
  }

  public static BiometricAuthHandler provideBiometricAuthHandler(ServiceModule module,
      Navigator navigator) {
    // A null from provideLoader becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNull(module.provideLoader(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
