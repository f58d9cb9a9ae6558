/*
 * Wraps one CoreModule binding as a Dagger Factory, so a component can obtain a
 * BeneficiarySummaryUseCase.BannerSection either through an instance made by create or by calling
 * provideBannerSection directly.
 */
package app.di17;

import app.mvp.BeneficiarySummaryUseCase;
import com.bridenix.manager.BannerSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a BannerSection from CoreModule.provideRepositoryBinding. Each get() fetches a
 * BannerSource and calls the module again.
 */
public final class ConfigFactory4 implements Factory<BeneficiarySummaryUseCase.BannerSection> {
  public final CoreModule module;

  /**
   * Supplies the only argument the module needs. It is read on every get(), so its own scoping
   * decides whether the same BannerSource is reused.
   */
  public final Provider<BannerSource> repositoryManagerProvider;

  public ConfigFactory4(CoreModule module,
      Provider<BannerSource> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BeneficiarySummaryUseCase.BannerSection get() {
    return provideBannerSection(module, repositoryManagerProvider.get());
  }

  public static ConfigFactory4 create(CoreModule module,
      Provider<BannerSource> repositoryManagerProvider) {
    return new ConfigFactory4(module, repositoryManagerProvider);
  }

  public static BeneficiarySummaryUseCase.BannerSection provideBannerSection(CoreModule module,
      BannerSource repositoryManager) {
    // A null from provideRepositoryBinding causes a NullPointerException here.
    return Preconditions.checkNotNull(module.provideRepositoryBinding(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
