/*
 * Fills a PayBeneficiary with a component, an exception handler, a view, a recorder and a
 * processor, each from its own provider. create only forwards to the constructor. injectMembers
 * reads every provider once per call, and each of the three static setters replaces one actor
 * without touching the rest.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayBeneficiaryInjector implements MembersInjector<PayBeneficiary> {
  /**
   * Supplies the inherited component; its type is fixed to UseCaseComponent because PayBeneficiary
   * extends BaseUseCase.
   */
  public final Provider<ViewUseCase.UseCaseComponent> baseViewProvider;
  public final Provider<Thread.UncaughtExceptionHandler> handlerProvider;
  public final Provider<PayBeneficiary.PaymentView> viewProvider;
  public final Provider<PayBeneficiary.PaymentRecorder> recorderProvider;
  public final Provider<PayBeneficiary.PaymentProcessor> processorProvider;

  public PayBeneficiaryInjector(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<PayBeneficiary.PaymentView> viewProvider,
      Provider<PayBeneficiary.PaymentRecorder> recorderProvider,
      Provider<PayBeneficiary.PaymentProcessor> processorProvider) {
    this.baseViewProvider = baseViewProvider;
    this.handlerProvider = handlerProvider;
    this.viewProvider = viewProvider;
    this.recorderProvider = recorderProvider;
    this.processorProvider = processorProvider;
  }

  public static MembersInjector<PayBeneficiary> create(
      Provider<ViewUseCase.UseCaseComponent> baseViewProvider,
      Provider<Thread.UncaughtExceptionHandler> handlerProvider,
      Provider<PayBeneficiary.PaymentView> viewProvider,
      Provider<PayBeneficiary.PaymentRecorder> recorderProvider,
      Provider<PayBeneficiary.PaymentProcessor> processorProvider) {
      return new PayBeneficiaryInjector(baseViewProvider, handlerProvider, viewProvider, recorderProvider, processorProvider);
  }

  @Override
  public void injectMembers(PayBeneficiary instance) {
    // Fields are assigned in this order: base fields, then view, recorder and processor. Nothing
    // here checks for null from a provider, so a null is stored as it is.
    instance.component = baseViewProvider.get();
    instance.exceptionHandler = handlerProvider.get();
    instance.view = viewProvider.get();
    instance.recorder = recorderProvider.get();
    instance.processor = processorProvider.get();
  }

  /**
   * Sets processor alone, taking the raw PaymentProcessor type that PayBeneficiary's field also
   * uses.
   */
  public static void setProcessor(PayBeneficiary instance, PayBeneficiary.PaymentProcessor processor) {
    instance.processor = processor;
  }

  public static void setView(PayBeneficiary instance, PayBeneficiary.PaymentView view) {
    instance.view = view;
  }

  public static void setRecorder(PayBeneficiary instance, PayBeneficiary.PaymentRecorder recorder) {
    instance.recorder = recorder;
  }
}
