/*
 * Produces PaymentPresenter for Dagger by delegating to FeatureModule.providePresenter. The
 * factory object only stores the module and three providers. get() pulls one value from each and
 * hands them to the static providePresenter, which adds the null check.
 */
package app.di17;

import app.banking.StatusCode;
import app.data.PaymentPresenter;
import navigation.Navigator;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Creates PaymentPresenter through FeatureModule.providePresenter from a UseCaseRunner<StatusCode>, a
 * Navigator and an InputValidator. It is not scoped, so each get() resolves all three providers
 * again and calls the module again.
 */
public final class PresenterFactory implements Factory<PaymentPresenter> {
  public final FeatureModule module;

  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public final Provider<Navigator> navigatorProvider;

  /**
   * Declared with the fully qualified InputValidator name; it is the same type as the imported one
   * the constructor takes.
   */
  public final Provider<com.bridenix.ui.InputValidator> inputValidatorProvider;

  public PresenterFactory(
      FeatureModule module,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Navigator> navigatorProvider,
      Provider<InputValidator> inputValidatorProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.inputValidatorProvider = inputValidatorProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Each call resolves the runner, navigator and validator fresh, in that order, before the
    // module is asked.
    return providePresenter(module, useCaseProvider.get(), navigatorProvider.get(), inputValidatorProvider.get());
  }

  /**
   * Static creation path, equivalent to calling the constructor.
   */
  public static PresenterFactory create(
      FeatureModule module,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider,
      Provider<Navigator> navigatorProvider,
      Provider<InputValidator> inputValidatorProvider) {
    return new PresenterFactory(module, useCaseProvider, navigatorProvider, inputValidatorProvider);
  }

  public static PaymentPresenter providePresenter(FeatureModule module,
      UseCaseRunner<StatusCode> useCase, Navigator navigator, InputValidator inputValidator) {
    // A null from the module triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(useCase, navigator, inputValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
