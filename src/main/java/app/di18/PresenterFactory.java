/*
 * Produces the AddBeneficiaryUseCase by resolving a Navigator and an AppConfig and passing both to
 * AppModule.providePresenter. create and the constructor are interchangeable, and caching is left
 * to the caller.
 */
package app.di18;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.beneficiary.add.AddBeneficiaryUseCase;
import config.AppConfig;
import navigation.Navigator;

public final class PresenterFactory implements Factory<AddBeneficiaryUseCase> {
  public final AppModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<AppConfig> serviceProvider;

  public PresenterFactory(AppModule module, Provider<Navigator> navigatorProvider,
      Provider<AppConfig> serviceProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AddBeneficiaryUseCase get() {
    // Java evaluates the arguments left to right, so the navigator, and through it the activity
    // holder, is resolved before the AppConfig; a null result fails in proxyProvidePresenter.
    return proxyProvidePresenter(module, navigatorProvider.get(), serviceProvider.get());
  }

  public static PresenterFactory create(AppModule module,
      Provider<Navigator> navigatorProvider, Provider<AppConfig> serviceProvider) {
    return new PresenterFactory(module, navigatorProvider, serviceProvider);
  }

  public static AddBeneficiaryUseCase proxyProvidePresenter(AppModule instance, Navigator nav,
      AppConfig appConfig) {
    return Preconditions.checkNotNull(instance.providePresenter(nav, appConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
