/*
 * Dagger members injector for DailyLimitsViewModel. injectMembers takes one instance from each
 * provider, assigning the SessionManager as the view model's navigator and the UseCaseRunner as
 * its useCase. The constructor and create only store the providers, so nothing is resolved until
 * injectMembers runs.
 */
package app.dailylimits;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import app.banking.StatusCode;
import session.SessionManager;

import javax.inject.Provider;

public final class DailyLimitsViewModelMembersInjector implements MembersInjector<DailyLimitsViewModel> {
  public final Provider<SessionManager> dataProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public DailyLimitsViewModelMembersInjector(Provider<SessionManager> dataProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.dataProvider = dataProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<DailyLimitsViewModel> create(Provider<SessionManager> dataProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new DailyLimitsViewModelMembersInjector(dataProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(DailyLimitsViewModel instance) {
    // The SessionManager instance becomes navigator, which handleTitleIntent and onIntentReceived
    // attach through.
    instance.navigator = dataProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  public static void injectUseCase(DailyLimitsViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
