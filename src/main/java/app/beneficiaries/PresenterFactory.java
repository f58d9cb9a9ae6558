package app.beneficiaries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary9.BeneficiaryListAdapter;
import lib.ibm.uc.LoadBeneficiaries;

/**
 * Adapts BeneficiariesModule.providePresenter to Factory: get() pulls the adapter from its
 * provider and lets the module return it as the loader callback. Without caching here, the single
 * shared instance depends on the view model provider being cached upstream.
 */
public final class PresenterFactory implements Factory<LoadBeneficiaries.BeneficiaryCallback> {
  public final BeneficiariesModule module;

  public final Provider<BeneficiaryListAdapter> viewModelProvider;

  public PresenterFactory(BeneficiariesModule module, Provider<BeneficiaryListAdapter> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static PresenterFactory create(BeneficiariesModule module,
      Provider<BeneficiaryListAdapter> viewModelProvider) {
    return new PresenterFactory(module, viewModelProvider);
  }

  /**
   * Rejects a null return from the module with NullPointerException instead of passing it on.
   */
  public static LoadBeneficiaries.BeneficiaryCallback providePresenter(BeneficiariesModule instance,
      BeneficiaryListAdapter viewModel) {
    return Preconditions.checkNotNull(
        instance.providePresenter(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoadBeneficiaries.BeneficiaryCallback get() {
   return providePresenter(module, viewModelProvider.get());
  }
}
