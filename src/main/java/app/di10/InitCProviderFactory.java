/*
 * Dagger factory for Init.DeviceInitializable: get reads a DeviceController.DeviceHolder from
 * userSessionProvider, and AppModule.provideInitC wraps it in a new BiometricEnrollPresenter.
 * Without the component's DoubleCheck wrapper, each get would build another presenter.
 */
package app.di10;

import app.banking.DeviceController;

import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitCProviderFactory implements Factory<Init.DeviceInitializable> {
  public final AppModule module;

  public final Provider<DeviceController.DeviceHolder> userSessionProvider;

  public InitCProviderFactory(AppModule module,
      Provider<DeviceController.DeviceHolder> userSessionProvider) {
    this.module = module;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public Init.DeviceInitializable get() {
    // The holder is fetched from the provider again on every call; this factory keeps no state
    // beyond its two fields.
    return proxyProvideInitC(module, userSessionProvider.get());
  }

  public static InitCProviderFactory create(AppModule module,
      Provider<DeviceController.DeviceHolder> userSessionProvider) {
    return new InitCProviderFactory(module, userSessionProvider);
  }

  public static Init.DeviceInitializable proxyProvideInitC(AppModule instance,
      DeviceController.DeviceHolder session) {
    return Preconditions.checkNotNull(instance.provideInitC(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
