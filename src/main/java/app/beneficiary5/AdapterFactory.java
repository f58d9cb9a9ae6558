/*
 * Dagger factory for the beneficiary list adapter. get() takes a presenter from the injected
 * provider and passes it to the module's provideAdapter, which returns that same presenter typed
 * as ItemAdapter<StatusCode>. The static create and provideAdapter methods let callers build the
 * factory or run the binding directly.
 */
package app.beneficiary5;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BeneficiaryModule module;

  public final Provider<BeneficiaryPresenter> presenterProvider;

  public AdapterFactory(BeneficiaryModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // The presenter provider is read on every call; any reuse of one presenter comes from how that
    // provider was wrapped, not from this class.
    return provideAdapter(module, presenterProvider.get());
  }

  public static AdapterFactory create(BeneficiaryModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new AdapterFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideAdapter(BeneficiaryModule instance,
      BeneficiaryPresenter presenter) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // get() never hands out null.
    return Preconditions.checkNotNull(instance.provideAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
