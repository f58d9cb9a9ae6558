/*
 * Dagger factory for ItemAdapter<StatusCode>: get feeds a BeneficiaryPresenter from its provider
 * into AppModule.provideItemAdapter, while the static provideHandler does the same with a
 * presenter supplied directly.
 */
package app.beneficiary;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleHandlerFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<BeneficiaryPresenter> presenterProvider;

  public ModuleHandlerFactory(AppModule module, Provider<BeneficiaryPresenter> presenterProvider) {

    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // A presenter is requested from the provider on each get; a null adapter from the module
    // becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(module.provideItemAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleHandlerFactory create(AppModule module,
      Provider<BeneficiaryPresenter> presenterProvider) {
    return new ModuleHandlerFactory(module, presenterProvider);
  }

  /** Proxies {@link AppModule#provideHandler(BeneficiaryPresenter)}. */
  public static ItemAdapter<StatusCode> provideHandler(AppModule instance,
      BeneficiaryPresenter presenter) {
    return Preconditions.checkNotNull(instance.provideItemAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
