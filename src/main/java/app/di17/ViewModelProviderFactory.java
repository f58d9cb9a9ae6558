/*
 * Dagger factory that builds a DeviceController by calling ServiceModule.provideStore with a
 * UseCaseFactory, a Context, a DeviceController.DeviceHolder and a CredentialStore. get() reads
 * all four providers once each, in that order, and returns the module's result. create and
 * provideDeviceController let a component use the factory as an object or as a static call.
 */
package app.di17;

import android.content.Context;

import app.banking.DeviceController;
import app.secure.CredentialStore;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<DeviceController> {
  public final ServiceModule module;

  public final Provider<UseCaseFactory> useCaseFactoryProvider;

  public final Provider<Context> contextProvider;

  /**
   * Each provider is read once per get(). Whether repeated get() calls see the same objects
   * depends on how these providers are scoped.
   */
  public final Provider<DeviceController.DeviceHolder> deviceHolderProvider;

  public final Provider<CredentialStore> credentialStoreProvider;

  public ViewModelProviderFactory(ServiceModule module,
      Provider<UseCaseFactory> useCaseFactoryProvider, Provider<Context> contextProvider,
      Provider<DeviceController.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    this.module = module;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.contextProvider = contextProvider;
    this.deviceHolderProvider = deviceHolderProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public DeviceController get() {
    return provideDeviceController(module, useCaseFactoryProvider.get(), contextProvider.get(), deviceHolderProvider.get(), credentialStoreProvider.get());
  }

  public static ViewModelProviderFactory create(ServiceModule module,
      Provider<UseCaseFactory> useCaseFactoryProvider, Provider<Context> contextProvider,
      Provider<DeviceController.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    return new ViewModelProviderFactory(module, useCaseFactoryProvider, contextProvider, deviceHolderProvider, credentialStoreProvider);
  }

  public static DeviceController provideDeviceController(ServiceModule module,
      UseCaseFactory useCaseFactory, Context context, DeviceController.DeviceHolder deviceHolder,
      CredentialStore credentialStore) {
    // A null from provideStore is turned into a NullPointerException with the message shown, since
    // the binding is not declared @Nullable.
    return Preconditions.checkNotNull(module.provideStore(useCaseFactory, context, deviceHolder, credentialStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
