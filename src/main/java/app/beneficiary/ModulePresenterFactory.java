/*
 * Dagger factory that obtains a BeneficiaryPresenter through AppModule.provideBeneficiaryPresenter
 * rather than by direct construction. get reads a Navigator, AppConfig and UseCaseRunner from its
 * three providers and hands them to the module, and the static providePresenter does the same with
 * ready values. Both reject a null result from the module.
 */
package app.beneficiary;

import config.AppConfig;
import app.banking.StatusCode;
import navigation.Navigator;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModulePresenterFactory implements Factory<BeneficiaryPresenter> {
  public final AppModule module;

  public final Provider<Navigator> navigatorProvider;
  /**
   * Provides the AppConfig passed as the module method's second argument.
   */
  public final Provider<AppConfig> handlerProvider;
  public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

  public ModulePresenterFactory(AppModule module,
      Provider<Navigator> navigatorProvider, Provider<AppConfig> handlerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {

    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.handlerProvider = handlerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    // Providers are read in argument order on each get; a null presenter from the module becomes a
    // NullPointerException carrying the message text.
    return Preconditions.checkNotNull(module.provideBeneficiaryPresenter(navigatorProvider.get(), handlerProvider.get(), useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModulePresenterFactory create(AppModule module,
      Provider<Navigator> navigatorProvider, Provider<AppConfig> handlerProvider,
      Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
    return new ModulePresenterFactory(module, navigatorProvider, handlerProvider, useCaseProvider);
  }

  /** Proxies {@link AppModule#providePresenter(Navigator, AppConfig, UseCaseRunner)}. */
  public static BeneficiaryPresenter providePresenter(AppModule instance,
      Navigator router, AppConfig handler, UseCaseRunner<StatusCode> useCase) {
    return Preconditions.checkNotNull(instance.provideBeneficiaryPresenter(router, handler, useCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
