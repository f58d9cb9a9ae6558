/*
 * Dagger factory that supplies BeneficiarySummaryUseCase.FooterSection by passing a
 * ConfigInitializer from its provider to CoreModule.provideManagerBinding. create and the static
 * provide method let a component use it as an object or as a plain call.
 */
package app.di17;

import app.mvp.BeneficiarySummaryUseCase;
import com.bridenix.manager.ConfigInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModuleFactory implements Factory<BeneficiarySummaryUseCase.FooterSection> {
  public final CoreModule module;

  public final Provider<ConfigInitializer> configInitializerProvider;

  public ManagerModuleFactory(CoreModule module,
      Provider<ConfigInitializer> configInitializerProvider) {
    this.module = module;
    this.configInitializerProvider = configInitializerProvider;
  }

  @Override
  public BeneficiarySummaryUseCase.FooterSection get() {
    // No caching here: every get() reads the provider and invokes the module again.
    return provideFooterSection(module, configInitializerProvider.get());
  }

  public static ManagerModuleFactory create(CoreModule module,
      Provider<ConfigInitializer> configInitializerProvider) {
    return new ManagerModuleFactory(module, configInitializerProvider);
  }

  public static BeneficiarySummaryUseCase.FooterSection provideFooterSection(CoreModule module,
      ConfigInitializer configInitializer) {
    // checkNotNull rejects a null result from the module.
    return Preconditions.checkNotNull(module.provideManagerBinding(configInitializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
