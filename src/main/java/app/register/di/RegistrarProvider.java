/*
 * Supplies the RegistrarService by passing the status-code ItemAdapter from its provider to
 * RegisterModule.provideRegistrar. In this graph that adapter is the RegisterScreen itself, so
 * resolving the service first forces the screen to be built. A null result is rejected with a
 * NullPointerException.
 */
package app.register.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class RegistrarProvider implements Factory<RegisterCredentials.RegistrarService> {
  public final RegisterModule module;

  public final Provider<ItemAdapter<StatusCode>> sourceProvider;

  public RegistrarProvider(RegisterModule module, Provider<ItemAdapter<StatusCode>> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RegisterCredentials.RegistrarService get() {
    // Calling the source provider here is what triggers creation of the screen on first use.
    return provideRegistrar(module, sourceProvider.get());
  }

  public static RegistrarProvider create(RegisterModule module,
      Provider<ItemAdapter<StatusCode>> sourceProvider) {
    return new RegistrarProvider(module, sourceProvider);
  }

  public static RegisterCredentials.RegistrarService provideRegistrar(RegisterModule instance,
      ItemAdapter<StatusCode> source) {
    return Preconditions.checkNotNull(instance.provideRegistrar(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
