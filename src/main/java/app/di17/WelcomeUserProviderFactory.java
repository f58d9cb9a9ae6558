/*
 * Exposes WelcomeUser.UserStateSource by passing a WelcomeUserPresenter to
 * WelcomeModule.provideWelcomeUserPort. AccountProviderFactory builds that presenter type from the
 * same module, so the two factories chain together.
 */
package app.di17;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.WelcomeUser;
import app.data.WelcomeUserPresenter;

public final class WelcomeUserProviderFactory implements
    Factory<WelcomeUser.UserStateSource> {
  public final WelcomeModule module;

  public final Provider<WelcomeUserPresenter> presenterProvider;

  public WelcomeUserProviderFactory(WelcomeModule module,
      Provider<WelcomeUserPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static WelcomeUserProviderFactory create(
      WelcomeModule module,
      Provider<WelcomeUserPresenter> presenterProvider) {
    return new WelcomeUserProviderFactory(module, presenterProvider);
  }

  public static WelcomeUser.UserStateSource provideWelcomeUserPort(
      WelcomeModule instance, WelcomeUserPresenter presenterProvider) {
    return Preconditions.checkNotNull(instance.provideWelcomeUserPort(presenterProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WelcomeUser.UserStateSource get() {
    // The presenter is fetched on each call; a shared source needs a scoped or memoized
    // presenterProvider.
    return Preconditions.checkNotNull(module.provideWelcomeUserPort(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
