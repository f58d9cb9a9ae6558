/*
 * Dagger factory for BiometricUseCase.BiometricView from AppModule. Each get() reads a Navigator
 * and a Device from their providers, in that order, and passes both to
 * module.provideDeviceController. It returns the module's result after a null check.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Device;
import lib.ibm.uc.BiometricUseCase;
import navigation.Navigator;

public final class ModuleProviderFactory implements Factory<BiometricUseCase.BiometricView> {
  public final AppModule module;

  public final Provider<Navigator> navigatorProvider;

  /**
   * The Device comes from a separate provider, so that provider's scoping, not this class, decides
   * whether the same Device is reused.
   */
  public final Provider<Device> deviceProvider;

  public ModuleProviderFactory(AppModule module, Provider<Navigator> navigatorProvider,
      Provider<Device> deviceProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public BiometricUseCase.BiometricView get() {
    return provideBiometricView(module, navigatorProvider.get(), deviceProvider.get());
  }

  public static ModuleProviderFactory create(AppModule module,
      Provider<Navigator> navigatorProvider, Provider<Device> deviceProvider) {
    return new ModuleProviderFactory(module, navigatorProvider, deviceProvider);
  }

  public static BiometricUseCase.BiometricView provideBiometricView(AppModule module, Navigator navigator,
      Device device) {
    // A null from provideDeviceController throws NullPointerException.
    return Preconditions.checkNotNull(module.provideDeviceController(navigator, device), "Cannot return null from a non-@Nullable @Provides method");
  }
}
