/*
 * Builds an OwnAccountPresenter from a ScreenFactory and a Navigator by calling
 * SettingsModule.provideSettingsUseCase. get() resolves both providers on every call and routes
 * through the static provideSession, which fixes the argument order and rejects null.
 */
package app.di17;

import javax.inject.Provider;

import app.data.OwnAccountPresenter;
import app.data.ScreenFactory;
import navigation.Navigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<OwnAccountPresenter> {
  public final SettingsModule module;

  /**
   * Supplies the ScreenFactory, which is the first argument to the module method.
   */
  public final Provider<ScreenFactory> tokenProvider;

  /**
   * Supplies the Navigator, which is the second argument to the module method.
   */
  public final Provider<Navigator> navigatorProvider;

  public SessionFactory(SettingsModule module, Provider<ScreenFactory> tokenProvider, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.tokenProvider = tokenProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OwnAccountPresenter get() {
    // The ScreenFactory is fetched before the Navigator on each call, since arguments are
    // evaluated left to right.
    return provideSession(module, tokenProvider.get(), navigatorProvider.get());
  }

  public static SessionFactory create(SettingsModule module, Provider<ScreenFactory> tokenProvider, Provider<Navigator> navigatorProvider) {
    return new SessionFactory(module, tokenProvider, navigatorProvider);
  }

  public static OwnAccountPresenter provideSession(SettingsModule instance, ScreenFactory ScreenFactory, Navigator navigator) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSettingsUseCase(ScreenFactory, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
