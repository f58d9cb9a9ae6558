/*
 * Adapts BeneficiariesModule.provideViewModel to Factory: get() asks the navigator provider for a
 * Navigator and has the module build a new BeneficiaryListAdapter around it on every call. The
 * component caches the result so runner and presenter share it.
 */
package app.beneficiaries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary9.BeneficiaryListAdapter;
import navigation.Navigator;

public final class ViewModelFactory implements Factory<BeneficiaryListAdapter> {
  public final BeneficiariesModule module;

  public final Provider<Navigator> navigatorProvider;

  public ViewModelFactory(BeneficiariesModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static ViewModelFactory create(BeneficiariesModule module,
      Provider<Navigator> navigatorProvider) {
    return new ViewModelFactory(module, navigatorProvider);
  }

  /**
   * Static path with a null check; a null adapter from the module throws NullPointerException.
   */
  public static BeneficiaryListAdapter provideViewModel(BeneficiariesModule instance,
      Navigator navigator) {
    return Preconditions.checkNotNull(
        instance.provideViewModel(navigator),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BeneficiaryListAdapter get() {
   return provideViewModel(module, navigatorProvider.get());
  }
}
