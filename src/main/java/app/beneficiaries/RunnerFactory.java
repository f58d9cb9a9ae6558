/*
 * Adapts BeneficiariesModule.provideRunner to Factory: get() fetches the adapter and returns it
 * under the ItemAdapter<StatusCode> type. It creates nothing new itself, so the object identity
 * comes entirely from the view model provider.
 */
package app.beneficiaries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.beneficiary9.BeneficiaryListAdapter;
import app.mvp.ItemAdapter;

public final class RunnerFactory implements Factory<ItemAdapter<StatusCode>> {
  public final BeneficiariesModule module;

  public final Provider<BeneficiaryListAdapter> viewModelProvider;

  public RunnerFactory(BeneficiariesModule module, Provider<BeneficiaryListAdapter> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static RunnerFactory create(BeneficiariesModule module,
      Provider<BeneficiaryListAdapter> viewModelProvider) {
    return new RunnerFactory(module, viewModelProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException here.
   */
  public static ItemAdapter<StatusCode> provideRunner(BeneficiariesModule instance,
      BeneficiaryListAdapter viewModel) {
    return Preconditions.checkNotNull(
        instance.provideRunner(viewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemAdapter<StatusCode> get() {
   return provideRunner(module, viewModelProvider.get());
  }
}
