package app.dailylimits;

import com.morkim.tectonic.usecase.n_2;

import dagger.MembersInjector;

import app.banking.StatusCode;
import session.SessionManager;

import javax.inject.Provider;

/**
 * Fills navigator from the SessionManager provider and useCase from its provider, calling get()
 * again on each injection.
 */
public final class DailyLimitsViewModelMembersInjector implements MembersInjector<DailyLimitsViewModel> {
  public final Provider<SessionManager> dataProvider;

  public final Provider<n_2<StatusCode>> useCaseProvider;

  public DailyLimitsViewModelMembersInjector(Provider<SessionManager> dataProvider,
      Provider<n_2<StatusCode>> useCaseProvider) {
    this.dataProvider = dataProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<DailyLimitsViewModel> create(Provider<SessionManager> dataProvider,
      Provider<n_2<StatusCode>> useCaseProvider) {
    return new DailyLimitsViewModelMembersInjector(dataProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(DailyLimitsViewModel instance) {
    instance.navigator = dataProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Sets only useCase, leaving navigator untouched.
   */
  public static void injectUseCase(DailyLimitsViewModel instance, n_2<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
