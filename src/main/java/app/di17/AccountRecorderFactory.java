/*
 * Supplies AccountUseCase.AccountRecorder by calling DataModule.provideAccountRecorder with a
 * ShippingPresenter taken from the stored provider. get() resolves the presenter at call time,
 * while proxyProvide takes the module and presenter as arguments. Both throw NullPointerException
 * with the @Provides message if the module returns null.
 */
package app.di17;

import app.data.ShippingPresenter;
import lib.ibm.uc.AccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountRecorderFactory implements Factory<AccountUseCase.AccountRecorder> {
  public final DataModule module;
  public final Provider<ShippingPresenter> provider;

  public AccountRecorderFactory(DataModule module,Provider<ShippingPresenter> provider) {
    this.module = module;this.provider = provider;

  }


  public static AccountRecorderFactory create(DataModule module,Provider<ShippingPresenter> provider) {return new AccountRecorderFactory(module,provider);
  }

  public static AccountUseCase.AccountRecorder proxyProvide(DataModule instance,ShippingPresenter viewPresenter){return Preconditions.checkNotNull(instance.provideAccountRecorder(viewPresenter),"Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here, so each call asks the provider and the module again.
   * DaggerAppComponent wraps this factory in DoubleCheck, so there the module runs once per
   * component.
   */
  @Override public AccountUseCase.AccountRecorder get() {return Preconditions.checkNotNull(module.provideAccountRecorder(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
