/*
 * Dagger factory for the DeviceController binding. Each get pulls one value from each of the four
 * providers and passes them, together with the module, to proxyProvideManager. That method calls
 * AppModule.provideManager and rejects a null result. The providers are read at each get call
 * rather than at construction, so every call passes their current values.
 */
package app.component3;

import android.content.Context;

import javax.inject.Provider;

import app.banking.DeviceController;
import app.secure.CredentialStore;
import com.bridenix.manager.UseCaseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerFactory
    implements Factory<DeviceController> {
  public final AppModule module;

  /**
   * The providers follow provideManager's parameter order: use-case factory, context, device
   * holder, then credential store.
   */
  public final Provider<UseCaseFactory> managerProvider;

  public final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider supplies the DeviceHolder passed as provideManager's third
   * argument.
   */
  public final Provider<DeviceController.DeviceHolder> factoryProvider;

  public final Provider<CredentialStore> serviceProvider;

  public ManagerFactory(
      AppModule module,
      Provider<UseCaseFactory> managerProvider,
      Provider<Context> contextProvider,
      Provider<DeviceController.DeviceHolder> factoryProvider,
      Provider<CredentialStore> serviceProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeviceController get() {
    // Every provider is asked afresh on each call, and the argument order must match
    // provideManager's parameters.
    return proxyProvideManager(module, managerProvider.get(), contextProvider.get(), factoryProvider.get(), serviceProvider.get());
  }

  public static ManagerFactory create(
      AppModule module,
      Provider<UseCaseFactory> managerProvider,
      Provider<Context> contextProvider,
      Provider<DeviceController.DeviceHolder> factoryProvider,
      Provider<CredentialStore> serviceProvider) {
    return new ManagerFactory(module, managerProvider, contextProvider, factoryProvider, serviceProvider);
  }

  /**
   * A null result from provideManager throws NullPointerException with the message below.
   */
  public static DeviceController proxyProvideManager(AppModule instance, UseCaseFactory factory, Context context, DeviceController.DeviceHolder holder, CredentialStore service) {
    return Preconditions.checkNotNull(instance.provideManager(factory, context, holder, service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
