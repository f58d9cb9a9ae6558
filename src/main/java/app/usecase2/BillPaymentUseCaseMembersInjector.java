/*
 * Fills a BillPaymentUseCase's injectable fields from six providers. These cover the two
 * base-class fields, component and exceptionHandler, plus the view, submitter, data source and
 * outcome presenter. create stores the providers, and each injectMembers call asks every provider
 * once. Whether two use cases share collaborators therefore depends on the providers passed in.
 * The static setters assign a single field for callers that inject fields one at a time.
 */
package app.usecase2;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.uc.ComponentUseCase;

public final class BillPaymentUseCaseMembersInjector implements MembersInjector<BillPaymentUseCase> {
  /**
   * Supplies the base-class component field.
   */
  public final Provider<ComponentUseCase.UseCaseComponent> paymentProvider;

  /**
   * Supplies the base-class exceptionHandler field.
   */
  public final Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider;

  public final Provider<BillPaymentUseCase.BillPaymentView> billViewProvider;

  public final Provider<BillPaymentUseCase.BillSubmitter> billSubmitterProvider;

  public final Provider<BillPaymentUseCase.BillDataSource> billDataSourceProvider;

  public final Provider<BillPaymentUseCase.OutcomePresenter> outcomePresenterProvider;

  public BillPaymentUseCaseMembersInjector(Provider<ComponentUseCase.UseCaseComponent> paymentProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<BillPaymentUseCase.BillPaymentView> billViewProvider,
      Provider<BillPaymentUseCase.BillSubmitter> billSubmitterProvider,
      Provider<BillPaymentUseCase.BillDataSource> billDataSourceProvider,
      Provider<BillPaymentUseCase.OutcomePresenter> outcomePresenterProvider) {
    this.paymentProvider = paymentProvider;
    this.uncaughtHandlerProvider = uncaughtHandlerProvider;
    this.billViewProvider = billViewProvider;
    this.billSubmitterProvider = billSubmitterProvider;
    this.billDataSourceProvider = billDataSourceProvider;
    this.outcomePresenterProvider = outcomePresenterProvider;
  }

  public static MembersInjector<BillPaymentUseCase> create(
      Provider<ComponentUseCase.UseCaseComponent> paymentProvider,
      Provider<Thread.UncaughtExceptionHandler> uncaughtHandlerProvider,
      Provider<BillPaymentUseCase.BillPaymentView> billViewProvider,
      Provider<BillPaymentUseCase.BillSubmitter> billSubmitterProvider,
      Provider<BillPaymentUseCase.BillDataSource> billDataSourceProvider,
      Provider<BillPaymentUseCase.OutcomePresenter> outcomePresenterProvider) {
    return new BillPaymentUseCaseMembersInjector(paymentProvider, uncaughtHandlerProvider, billViewProvider, billSubmitterProvider, billDataSourceProvider, outcomePresenterProvider);
  }

  /**
   * The base-class fields are set before the use case's own. No value is null-checked here, so a
   * provider returning null leaves that field null.
   */
  @Override
  public void injectMembers(BillPaymentUseCase instance) {
    instance.component = paymentProvider.get();
    instance.exceptionHandler = uncaughtHandlerProvider.get();
    instance.billView = billViewProvider.get();
    instance.billSubmitter = billSubmitterProvider.get();
    instance.billDataSource = billDataSourceProvider.get();
    instance.outcomePresenter = outcomePresenterProvider.get();
  }

  /**
   * Each static setter writes one field and touches no other; for example, setBillView(useCase, v)
   * replaces only billView.
   */
  public static void setOutcomePresenter(BillPaymentUseCase instance,
      BillPaymentUseCase.OutcomePresenter outcomePresenter) {
    instance.outcomePresenter = outcomePresenter;
  }

  public static void setBillDataSource(BillPaymentUseCase instance,
      BillPaymentUseCase.BillDataSource billDataSource) {
    instance.billDataSource = billDataSource;
  }

  public static void setBillView(BillPaymentUseCase instance,
      BillPaymentUseCase.BillPaymentView billView) {
    instance.billView = billView;
  }

  public static void setBillSubmitter(BillPaymentUseCase instance,
      BillPaymentUseCase.BillSubmitter billSubmitter) {
    instance.billSubmitter = billSubmitter;
  }
}
