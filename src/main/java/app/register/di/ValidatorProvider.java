/*
 * Supplies the SessionStore binding by passing the status-code ItemAdapter from its provider to
 * RegisterModule.provideRequestHandler, which wraps that adapter in a new ResetPasswordRequester.
 * Within the component the adapter is the shared RegisterScreen, so this store and the registrar
 * service read from the same screen. A null result raises a NullPointerException.
 */
package app.register.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ValidatorProvider implements Factory<RegisterCredentials.SessionStore> {
  public final RegisterModule module;

  public final Provider<ItemAdapter<StatusCode>> sourceProvider;

  public ValidatorProvider(RegisterModule module, Provider<ItemAdapter<StatusCode>> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public RegisterCredentials.SessionStore get() {
    // The source provider is consulted on each call; caching comes only from the DoubleCheck
    // wrapper the component applies.
    return provideValidator(module, sourceProvider.get());
  }

  public static ValidatorProvider create(RegisterModule module,
      Provider<ItemAdapter<StatusCode>> sourceProvider) {
    return new ValidatorProvider(module, sourceProvider);
  }

  public static RegisterCredentials.SessionStore provideValidator(RegisterModule instance,
      ItemAdapter<StatusCode> source) {
    return Preconditions.checkNotNull(instance.provideRequestHandler(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
