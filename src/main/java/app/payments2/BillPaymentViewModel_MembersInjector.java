/*
 * Dagger members injector for BillPaymentViewModel that fills three fields from their providers. A
 * SessionManager goes into navigator, an AccountRegistry into billRepository and a UseCaseRunner
 * into useCase. Each injectMembers call asks every provider once, so whether instances are shared
 * is up to the providers.
 */
package app.payments2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import session.SessionManager;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillPaymentViewModel_MembersInjector implements MembersInjector<BillPaymentViewModel> {
  public final Provider<SessionManager> analyticsProvider;

  public final Provider<AccountRegistry> billRepositoryProvider;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public BillPaymentViewModel_MembersInjector(Provider<SessionManager> analyticsProvider,
      Provider<AccountRegistry> billRepositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    this.analyticsProvider = analyticsProvider;
    this.billRepositoryProvider = billRepositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Only wraps the constructor, so callers can obtain the injector through the MembersInjector
   * type.
   */
  public static MembersInjector<BillPaymentViewModel> create(
      Provider<SessionManager> analyticsProvider,
      Provider<AccountRegistry> billRepositoryProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new BillPaymentViewModel_MembersInjector(analyticsProvider, billRepositoryProvider,
        useCaseProvider);
  }

  @Override
  public void injectMembers(BillPaymentViewModel instance) {
    // navigator is assigned directly, while the other two go through the static helpers below.
    instance.navigator = analyticsProvider.get();
    injectBillRepository(instance, billRepositoryProvider.get());
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * The static helpers let a caller set a single field without building an injector.
   */
  public static void injectBillRepository(BillPaymentViewModel instance,
      AccountRegistry billRepository) {
    instance.billRepository = billRepository;
  }

  /**
   * Replaces whatever runner the view model held, and later launches go to the new one.
   */
  public static void injectUseCase(BillPaymentViewModel instance, UseCaseRunner<StatusCode> useCase) {
    instance.useCase = useCase;
  }
}
