/*
 * Dagger factory that builds a new AddBeneficiaryUseCase on every get, pulling a Navigator and an
 * AppConfig from its providers each time; create only wraps the constructor.
 */
package app.beneficiary.add;

import config.AppConfig;
import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddBeneficiaryUseCaseFactory implements Factory<AddBeneficiaryUseCase> {
  public final Provider<Navigator> stepFactoryProvider;

  public final Provider<AppConfig> customerProvider;

  public AddBeneficiaryUseCaseFactory(Provider<Navigator> stepFactoryProvider,
      Provider<AppConfig> customerProvider) {
    this.stepFactoryProvider = stepFactoryProvider;
    this.customerProvider = customerProvider;
  }

  @Override
  public AddBeneficiaryUseCase get() {
    // Nothing is cached here, so one shared instance would need a scoping wrapper around this
    // factory.
    return new AddBeneficiaryUseCase(stepFactoryProvider.get(), customerProvider.get());
  }

  public static AddBeneficiaryUseCaseFactory create(
      Provider<Navigator> stepFactoryProvider, Provider<AppConfig> customerProvider) {
    return new AddBeneficiaryUseCaseFactory(stepFactoryProvider, customerProvider);
  }
}
