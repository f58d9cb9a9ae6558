/*
 * Creates the AddBeneficiaryUseCase from a Navigator and an AppConfig through
 * UiModule.provideRepository. get() draws both inputs from providers at call time, while the
 * static proxy accepts them ready-made. A null from the module method fails with a
 * NullPointerException.
 */
package di3;

import app.beneficiary.add.AddBeneficiaryUseCase;
import navigation.Navigator;
import config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AddBeneficiaryUseCase> {
  public final UiModule uiModule;
  public final Provider<Navigator> navigatorProvider;
  public final Provider<AppConfig> appConfigProvider;

  public RepositoryFactory(UiModule uiModule,
      Provider<Navigator> navigatorProvider, Provider<AppConfig> appConfigProvider) {
    this.uiModule = uiModule;
    this.navigatorProvider = navigatorProvider;
    this.appConfigProvider = appConfigProvider;
  }

    public static RepositoryFactory create(UiModule uiModule,
                                           Provider<Navigator> navigatorProvider, Provider<AppConfig> appConfigProvider) {
    return new RepositoryFactory(uiModule, navigatorProvider, appConfigProvider);
  }

  public static AddBeneficiaryUseCase proxyProvideRepository(UiModule instance,
      Navigator navigator, AppConfig appConfig) {
    return Preconditions.checkNotNull(instance.provideRepository(navigator, appConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AddBeneficiaryUseCase get() {
    // The Navigator is fetched before the AppConfig, matching the parameter order of the module
    // method. In UiComponentImpl the navigator provider is itself cached, so this call reuses the
    // component's existing router instead of building a second one.
    return Preconditions.checkNotNull(
            uiModule.provideRepository(navigatorProvider.get(), appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
