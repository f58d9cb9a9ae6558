/*
 * Produces a WelcomeUserPresenter by handing a navigator, a screen factory and a flag state to
 * WelcomeModule.provideWelcomeUseCase. get() pulls all three from their providers on every call
 * and caches nothing, while the static provideWelcomeUseCase takes values already resolved. Both
 * paths turn a null result from the module into a NullPointerException carrying the quoted
 * message.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;
import app.data.FlagState;
import app.data.ScreenFactory;
import app.data.WelcomeUserPresenter;

import javax.inject.Provider;

public final class AccountProviderFactory implements Factory<WelcomeUserPresenter> {
  public final WelcomeModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<ScreenFactory> screenProvider;

  public final Provider<FlagState> flagProvider;

  public AccountProviderFactory(WelcomeModule module,
      Provider<Navigator> navigatorProvider,
      Provider<ScreenFactory> screenProvider,
      Provider<FlagState> flagProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.screenProvider = screenProvider;
    this.flagProvider = flagProvider;
  }

  public static AccountProviderFactory create(WelcomeModule module,
      Provider<Navigator> navigatorProvider,
      Provider<ScreenFactory> screenProvider, Provider<FlagState> flagProvider) {
    return new AccountProviderFactory(module, navigatorProvider, screenProvider, flagProvider);
  }

  /**
   * Same module call as get(), for callers that already hold the three dependencies.
   */
  public static WelcomeUserPresenter provideWelcomeUseCase(
      WelcomeModule instance, Navigator navigatorProvider,
      ScreenFactory screenProvider, FlagState flagProvider) {
    return Preconditions.checkNotNull(instance.provideWelcomeUseCase(navigatorProvider, screenProvider, flagProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WelcomeUserPresenter get() {
    // Java evaluates the arguments left to right, so if navigatorProvider throws, the screen and
    // flag providers are never asked.
    return Preconditions.checkNotNull(module.provideWelcomeUseCase(navigatorProvider.get(), screenProvider.get(), flagProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
