/*
 * Provides Init.DeviceInitializable: get() pulls a DeviceHolder from its provider and passes it to
 * AppModule.provideDevice, which builds a new BiometricEnrollPresenter. The factory caches
 * nothing, so InitComponentImpl wraps it in DoubleCheck to keep one instance.
 */
package app.di11;

import app.banking.DeviceController;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesDeviceFactory implements Factory<Init.DeviceInitializable> {
  public final AppModule module;

  public final Provider<DeviceController.DeviceHolder> holderProvider;

  public ProvidesDeviceFactory(AppModule module,
      Provider<DeviceController.DeviceHolder> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public Init.DeviceInitializable get() {
    return provideDevice(module, holderProvider.get());
  }

  public static ProvidesDeviceFactory create(AppModule module,
      Provider<DeviceController.DeviceHolder> holderProvider) {
    return new ProvidesDeviceFactory(module, holderProvider);
  }

  public static Init.DeviceInitializable provideDevice(AppModule instance,
      DeviceController.DeviceHolder holder) {
    // A null from the module throws NullPointerException with this message rather than reaching an
    // injected field.
    return Preconditions.checkNotNull(instance.provideDevice(holder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
