/*
 * Supplies AccountUseCase.AccountView by passing a ShippingPresenter from the provider to
 * DataModule.provideAccountView. get() resolves the presenter on each call and proxyProvide takes
 * one directly. Both reject a null view with NullPointerException. DaggerAppComponent feeds this
 * factory and AccountRecorderFactory the same cached presenter provider.
 */
package app.di17;

import app.data.ShippingPresenter;
import lib.ibm.uc.AccountUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountViewFactory implements Factory<AccountUseCase.AccountView> {
  public final DataModule module;
  public final Provider<ShippingPresenter> provider;

  public AccountViewFactory(DataModule module,Provider<ShippingPresenter> provider) {
    this.module = module;this.provider = provider;

  }


  public static AccountViewFactory create(DataModule module,Provider<ShippingPresenter> provider) {return new AccountViewFactory(module,provider);
  }

  public static AccountUseCase.AccountView proxyProvide(DataModule instance,ShippingPresenter viewPresenter){return Preconditions.checkNotNull(instance.provideAccountView(viewPresenter),"Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public AccountUseCase.AccountView get() {return Preconditions.checkNotNull(module.provideAccountView(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
