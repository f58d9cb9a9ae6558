/*
 * Dagger factory that builds a new BiometricUseCase on each get call, taking the current Navigator
 * and Device from its two providers; create is a static shorthand for the constructor.
 */
package app.data;

import navigation.Navigator;

import javax.inject.Provider;

import dagger.internal.Factory;

import lib.ibm.model.Device;

public final class BiometricUseCaseFactory implements Factory<BiometricUseCase> {
  public final Provider<Navigator> factory;

  public final Provider<Device> device;

  public BiometricUseCaseFactory(Provider<Navigator> factory, Provider<Device> device) {
    this.factory = factory;
    this.device = device;
  }

  public static BiometricUseCaseFactory create(Provider<Navigator> factory,
      Provider<Device> device) {
    return new BiometricUseCaseFactory(factory, device);
  }

  @Override
  public BiometricUseCase get() {
    return new BiometricUseCase(factory.get(), device.get());
  }
}
