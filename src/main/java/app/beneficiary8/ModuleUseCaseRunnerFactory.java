/*
 * Adapts AppModule.provideUseCaseRunner to a Factory that builds the BeneficiaryPresenter from a
 * navigator provider. get resolves the navigator, has the module construct the presenter, and
 * rejects a null result.
 */
package app.beneficiary8;

import static dagger.internal.Preconditions.checkNotNull;

import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleUseCaseRunnerFactory implements Factory<BeneficiaryPresenter> {
  public final AppModule module;

  /**
   * In the component this is the cached navigator, so every presenter built here routes through
   * the same navigator.
   */
  public final Provider<Navigator> navigatorProvider;

  public ModuleUseCaseRunnerFactory(AppModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    // Each call constructs a new presenter; the single shared instance comes from the DoubleCheck
    // wrapper in the component.
    return checkNotNull(module.provideUseCaseRunner(navigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleUseCaseRunnerFactory create(AppModule module,
      Provider<Navigator> navigatorProvider) {
    return new ModuleUseCaseRunnerFactory(module, navigatorProvider);
  }

  /**
   * Proxies {@link AppModule#provideUseCaseRunner(Navigator)}.
   */
  public static BeneficiaryPresenter provideUseCaseRunner(AppModule instance, Navigator resolver) {
    // Applies the same null check for callers that already hold a navigator.
    return checkNotNull(instance.provideUseCaseRunner(resolver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
