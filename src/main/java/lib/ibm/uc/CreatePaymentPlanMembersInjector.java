/*
 * Fills the component, exceptionHandler, presenter and planService fields of a CreatePaymentPlan
 * from four providers. create wraps the providers in a new injector without calling them.
 * injectMembers calls get() on each provider once per call, in field order, and assigns the
 * results. The two static setters each replace a single collaborator directly.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePaymentPlanMembersInjector implements MembersInjector<CreatePaymentPlan> {
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;
  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;
  public final Provider<CreatePaymentPlan.PaymentPlanPresenter> presenterProvider;
  public final Provider<CreatePaymentPlan.PaymentPlanService> planServiceProvider;

  /**
   * Keeps the providers as given; nothing is resolved until injectMembers runs.
   */
  public CreatePaymentPlanMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<CreatePaymentPlan.PaymentPlanPresenter> presenterProvider,
      Provider<CreatePaymentPlan.PaymentPlanService> planServiceProvider) {
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.planServiceProvider = planServiceProvider;
  }

  public static MembersInjector<CreatePaymentPlan> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<CreatePaymentPlan.PaymentPlanPresenter> presenterProvider,
      Provider<CreatePaymentPlan.PaymentPlanService> planServiceProvider) {
    return new CreatePaymentPlanMembersInjector(
        contextProvider, exceptionHandlerProvider, presenterProvider, planServiceProvider);
  }

  @Override
  public void injectMembers(CreatePaymentPlan instance) {
    // The assignments happen in order, so if a provider throws, the fields after it keep their
    // previous values.
    instance.component = contextProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.planService = planServiceProvider.get();
  }

    /**
     * Writes planService only; the presenter and the base fields stay unchanged and no provider is
     * called.
     */
    public static void setPlanService(CreatePaymentPlan instance, CreatePaymentPlan.PaymentPlanService planService) {
    instance.planService = planService;
  }

    public static void setPresenter(CreatePaymentPlan instance, CreatePaymentPlan.PaymentPlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
