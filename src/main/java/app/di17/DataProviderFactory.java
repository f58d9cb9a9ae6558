/*
 * Dagger factory that obtains the RedeemRewardsView by passing an OwnAccountPresenter to
 * SettingsModule.provideNavigator. In AppComponentImpl the presenter provider is itself memoized,
 * so the view is built around the shared presenter.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.OwnAccountPresenter;
import app.mvp.RedeemRewardsUseCase;

import javax.inject.Provider;

/**
 * Supplies the credit card unlock view from an OwnAccountPresenter. AppComponentImpl wraps this in
 * DoubleCheck, so there the module method runs only once.
 */
public final class DataProviderFactory implements
    Factory<RedeemRewardsUseCase.RedeemRewardsView> {
  public final SettingsModule module;

  public final Provider<OwnAccountPresenter> repoProvider;

  public DataProviderFactory(SettingsModule module,
      Provider<OwnAccountPresenter> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  public static DataProviderFactory create(SettingsModule module,
      Provider<OwnAccountPresenter> repoProvider) {
    return new DataProviderFactory(module, repoProvider);
  }

  public static RedeemRewardsUseCase.RedeemRewardsView provideCreditCardUnlockView(
      SettingsModule instance, OwnAccountPresenter repoProvider) {
    // Calls the same module method as get(), with an OwnAccountPresenter already resolved by the
    // caller.
    return Preconditions.checkNotNull(instance.provideNavigator(repoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RedeemRewardsUseCase.RedeemRewardsView get() {
    // repoProvider.get() runs on each call; only an outer wrapper decides whether the view is
    // reused.
    return Preconditions.checkNotNull(module.provideNavigator(repoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
