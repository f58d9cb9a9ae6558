/*
 * Dagger factory for the AuthUseCase binding, the root that the service, delegate and helper
 * bindings all draw from. get pulls Context, Navigator and InputValidator from three providers and
 * passes them to AppModule.provideScreen, which builds a ResetScreen.
 */
package app.di7;

import android.content.Context;

import auth.AuthUseCase;
import com.bridenix.ui.InputValidator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import navigation.Navigator;

@SuppressWarnings("all")
public final class ScreenFactory implements Factory<AuthUseCase> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the InputValidator; AppComponentImpl feeds it from its ActivityProvider.
   */
  public final Provider<InputValidator> activityProvider;

  public ScreenFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider, Provider<InputValidator> activityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public AuthUseCase get() {
    // Each call reads all three providers again. AppComponentImpl caches only the Navigator
    // provider, but it wraps this factory in DoubleCheck, so the screen is built once per
    // component.
    return provideScreen(module, contextProvider.get(), navigatorProvider.get(), activityProvider.get());
  }

  public static ScreenFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<Navigator> navigatorProvider, Provider<InputValidator> activityProvider) {
    return new ScreenFactory(module, contextProvider, navigatorProvider, activityProvider);
  }

  public static AuthUseCase provideScreen(AppModule instance, Context context, Navigator navigator,
      InputValidator inputValidator) {
    return Preconditions.checkNotNull(instance.provideScreen(context, navigator, inputValidator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
