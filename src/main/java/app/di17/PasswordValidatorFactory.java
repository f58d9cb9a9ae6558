/*
 * Supplies PasswordUseCase.PasswordValidator by calling NetworkModule.providePasswordValidator
 * with a PasswordPresenter. get() pulls the presenter from the provider on every call, and
 * proxyProvide uses the one passed in. Both throw NullPointerException if the module returns null.
 * PasswordViewFactory takes the same provider type, so both bindings can be fed from one
 * presenter.
 */
package app.di17;

import app.data.PasswordPresenter;
import lib.ibm.uc.PasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasswordValidatorFactory implements Factory<PasswordUseCase.PasswordValidator> {
  public final NetworkModule module;
  public final Provider<PasswordPresenter> provider;

  public PasswordValidatorFactory(NetworkModule module,Provider<PasswordPresenter> provider) {
    this.module = module;this.provider = provider;

  }


  public static PasswordValidatorFactory create(NetworkModule module,Provider<PasswordPresenter> provider){return new PasswordValidatorFactory(module,provider);
  }

  public static PasswordUseCase.PasswordValidator proxyProvide(NetworkModule instance,PasswordPresenter viewPresenter){
    return Preconditions.checkNotNull(instance.providePasswordValidator(viewPresenter),"Cannot return null from a non-@Nullable @Provides method");}

  @Override public PasswordUseCase.PasswordValidator get() {
    return Preconditions.checkNotNull(module.providePasswordValidator(provider.get()),"Cannot return null from a non-@Nullable @Provides method");}
}
