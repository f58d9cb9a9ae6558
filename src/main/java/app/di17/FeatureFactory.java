package app.di17;

import app.biometric2.BiometricAuthUseCase;
import app.banking.DeviceController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not cached. Each get() fetches a DeviceController and builds a new Feature through the module.
 */
public final class FeatureFactory implements Factory<BiometricAuthUseCase.Availability> {
  public final ServiceModule module;
  public final Provider<DeviceController> featureProvider;

  public FeatureFactory(ServiceModule module, Provider<DeviceController> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public BiometricAuthUseCase.Availability get() {
    return provideFeature(module, featureProvider.get());
  }

  public static FeatureFactory create(ServiceModule module, Provider<DeviceController> featureProvider) {
    return new FeatureFactory(module, featureProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideObserver(DeviceController)}.
   */
  public static BiometricAuthUseCase.Availability provideFeature(ServiceModule instance,
      DeviceController featureProvider) {
      // A null from the module's provideObserver throws NullPointerException with the message instead
      // of being returned.
      return Preconditions.checkNotNull(instance.provideObserver(featureProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
