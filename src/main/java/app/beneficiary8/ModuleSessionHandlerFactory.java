/*
 * Adapts AppModule.provideSessionHandler to a Factory, exposing the presenter as an ItemAdapter of
 * StatusCode. get resolves the presenter, lets the module return it, and rejects a null result.
 */
package app.beneficiary8;

import static dagger.internal.Preconditions.checkNotNull;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleSessionHandlerFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  /**
   * In the component this is the DoubleCheck-wrapped presenter provider, so the adapter and the
   * presenter are the same object.
   */
  public final Provider<BeneficiaryPresenter> useCaseHandlerProvider;

  public ModuleSessionHandlerFactory(AppModule module,
      Provider<BeneficiaryPresenter> useCaseHandlerProvider) {
    this.module = module;
    this.useCaseHandlerProvider = useCaseHandlerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // The module returns its argument unchanged, so this get yields exactly what the presenter
    // provider gave.
    return checkNotNull(module.provideSessionHandler(useCaseHandlerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleSessionHandlerFactory create(AppModule module,
      Provider<BeneficiaryPresenter> useCaseHandlerProvider) {
    return new ModuleSessionHandlerFactory(module, useCaseHandlerProvider);
  }

  /**
   * Proxies {@link AppModule#provideSessionHandler(BeneficiaryPresenter)}.
   */
  public static ItemAdapter<StatusCode> provideSessionHandler(AppModule instance,
      BeneficiaryPresenter useCaseHandler) {
    // Applies the same null check for callers that already hold a presenter.
    return checkNotNull(instance.provideSessionHandler(useCaseHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
