/*
 * Builds a RegisterScreen by taking one Context, Navigator and InputValidator from its three
 * providers and passing them to RegisterModule.provideScreen. The arguments are fetched in that
 * order on every get, so each call constructs a new screen unless the caller caches it, as the
 * component does with DoubleCheck. A null screen from the module becomes a NullPointerException.
 */
package app.register.di;

import android.content.Context;

import navigation.Navigator;
import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterScreenProvider implements Factory<RegisterScreen> {
  public final RegisterModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Navigator> navigator;

  public final Provider<InputValidator> uiProvider;

  public RegisterScreenProvider(RegisterModule module, Provider<Context> contextProvider,
      Provider<Navigator> navigator, Provider<InputValidator> uiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.navigator = navigator;
    this.uiProvider = uiProvider;
  }

  @Override
  public RegisterScreen get() {
    // Inside the component the navigator provider is memoised, so every screen shares one
    // Navigator, while the context and validator are read again from the parent.
    return provideScreen(module, contextProvider.get(), navigator.get(), uiProvider.get());
  }

  public static RegisterScreenProvider create(RegisterModule module,
      Provider<Context> contextProvider, Provider<Navigator> navigator,
      Provider<InputValidator> uiProvider) {
    return new RegisterScreenProvider(module, contextProvider, navigator, uiProvider);
  }

  public static RegisterScreen provideScreen(RegisterModule instance, Context context,
      Navigator navigator, InputValidator uiProvider) {
    return Preconditions.checkNotNull(instance.provideScreen(context, navigator, uiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
