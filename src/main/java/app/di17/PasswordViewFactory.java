/*
 * Supplies PasswordUseCase.PasswordView by handing a PasswordPresenter to
 * NetworkModule.providePasswordView. get() resolves the presenter each time, and proxyProvide
 * takes it from the caller. A null view throws NullPointerException, and nothing is cached. The
 * same module and presenter type also back PasswordValidatorFactory.
 */
package app.di17;

import app.data.PasswordPresenter;
import lib.ibm.uc.PasswordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasswordViewFactory implements Factory<PasswordUseCase.PasswordView> {
  public final NetworkModule module;
  public final Provider<PasswordPresenter> provider;

  public PasswordViewFactory(NetworkModule module,Provider<PasswordPresenter> provider) {
    this.module = module;this.provider = provider;

  }


  public static PasswordViewFactory create(NetworkModule module,Provider<PasswordPresenter> provider) {return new PasswordViewFactory(module,provider);
  }

  public static PasswordUseCase.PasswordView proxyProvide(NetworkModule instance,PasswordPresenter viewPresenter){return Preconditions.checkNotNull(instance.providePasswordView(viewPresenter),"Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public PasswordUseCase.PasswordView get() {return Preconditions.checkNotNull(module.providePasswordView(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
