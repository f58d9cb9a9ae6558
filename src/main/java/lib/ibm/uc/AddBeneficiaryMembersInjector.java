/*
 * Fills the injected fields of an AddBeneficiary from six providers. create wraps the providers in
 * a new injector. injectMembers calls get() on each provider once per call and writes the result
 * into the matching public field, starting with component and exceptionHandler and then the four
 * collaborators. The static setters each assign one collaborator directly and leave the other
 * fields as they are.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddBeneficiaryMembersInjector implements MembersInjector<AddBeneficiary> {
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<AddBeneficiary.BeneficiaryPresenter> presenterProvider;
  public final Provider<AddBeneficiary.BeneficiaryValidator> validatorProvider;
  public final Provider<AddBeneficiary.BeneficiaryDataSource> dataSourceProvider;
  public final Provider<AddBeneficiary.PayingAccountsChecker> checkerProvider;

  /**
   * Stores the providers without calling them; every get() call is deferred to injectMembers.
   */
  public AddBeneficiaryMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AddBeneficiary.BeneficiaryPresenter> presenterProvider,
      Provider<AddBeneficiary.BeneficiaryValidator> validatorProvider,
      Provider<AddBeneficiary.BeneficiaryDataSource> dataSourceProvider,
      Provider<AddBeneficiary.PayingAccountsChecker> checkerProvider) {
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.validatorProvider = validatorProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.checkerProvider = checkerProvider;
  }

  /**
   * Forwards the six providers unchanged and in constructor order; no provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<AddBeneficiary> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<AddBeneficiary.BeneficiaryPresenter> presenterProvider,
      Provider<AddBeneficiary.BeneficiaryValidator> validatorProvider,
      Provider<AddBeneficiary.BeneficiaryDataSource> dataSourceProvider,
      Provider<AddBeneficiary.PayingAccountsChecker> checkerProvider) {
    return new AddBeneficiaryMembersInjector(
        contextProvider,
        exceptionHandlerProvider,
        presenterProvider,
        validatorProvider,
        dataSourceProvider,
        checkerProvider);
  }

  /**
   * Each call pulls values from the providers again, so injecting the same instance twice may
   * replace its earlier collaborators with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(AddBeneficiary instance) {
    instance.component = contextProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.validator = validatorProvider.get();
    instance.dataSource = dataSourceProvider.get();
    instance.checker = checkerProvider.get();
  }

    /**
     * Sets only the checker, so one collaborator can be replaced after injectMembers without
     * reading any provider again.
     */
    public static void setChecker(AddBeneficiary instance, AddBeneficiary.PayingAccountsChecker checker) {
    instance.checker = checker;
  }

    /**
     * Works like the other setters: it writes one field, calls no provider and does no null check.
     */
    public static void setDataSource(AddBeneficiary instance, AddBeneficiary.BeneficiaryDataSource dataSource) {
    instance.dataSource = dataSource;
  }

    public static void setPresenter(AddBeneficiary instance, AddBeneficiary.BeneficiaryPresenter presenter) {
    instance.presenter = presenter;
  }

    public static void setValidator(AddBeneficiary instance, AddBeneficiary.BeneficiaryValidator validator) {
    instance.validator = validator;
  }
}
