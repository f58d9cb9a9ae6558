/*
 * Dagger MembersInjector for BeneficiariesViewModel that sets its navigator and useCase fields
 * from two providers. create builds the injector, and injectMembers performs the assignment each
 * time it is called.
 */
package com.bridenix.ui.beneficiaries;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import session.SessionManager;

import app.banking.StatusCode;

import javax.inject.Provider;

public final class BeneficiariesViewModel_MembersInjector
  implements MembersInjector<BeneficiariesViewModel>
{
  /**
   * Supplies a SessionManager, which injectMembers stores in the view model's navigator field.
   */
  public final Provider<SessionManager> trackerProvider;
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;
  
  public BeneficiariesViewModel_MembersInjector(Provider<SessionManager> paramProvider, Provider<UseCaseRunner<StatusCode>> paramProvider1)
  {
    this.trackerProvider = paramProvider;
    this.useCaseProvider = paramProvider1;
  }
  
  public static MembersInjector<BeneficiariesViewModel> create(Provider<SessionManager> paramProvider, Provider<UseCaseRunner<StatusCode>> paramProvider1)
  {
    return new BeneficiariesViewModel_MembersInjector(paramProvider, paramProvider1);
  }
  
  @Override
  public void injectMembers(BeneficiariesViewModel paramBeneficiariesViewModel)
  {
    // Each call asks the providers again. Whether the same instance comes back depends on how the
    // providers are scoped.
    paramBeneficiariesViewModel.navigator = this.trackerProvider.get();
    paramBeneficiariesViewModel.useCase = this.useCaseProvider.get();
  }
}
