/*
 * Creates the ScreenModel through AppModule.provideScreenModel from a Context, the Navigator and
 * the InputValidator, each read from its provider. This is the root of the shared screen model.
 * AppComponentImpl wraps it in DoubleCheck and feeds that wrapper to the presenter, store and
 * handler factories, so they all receive the object made on the first get.
 */
package app.di15;

import android.content.Context;

import com.bridenix.ui.InputValidator;

import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideScreenModelFactory implements dagger.internal.Factory<ScreenModel> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Navigator> routerProvider;

  public final Provider<InputValidator> uiProvider;

  public ProvideScreenModelFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Navigator> routerProvider,
      Provider<InputValidator> uiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.uiProvider = uiProvider;
  }

  /**
   * Reading routerProvider may build the router first; a null from the module throws
   * NullPointerException.
   */
  @Override
  public ScreenModel get() {
    return provideScreenModel(module, contextProvider.get(), routerProvider.get(), uiProvider.get());
  }

  public static ProvideScreenModelFactory create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<Navigator> routerProvider,
      Provider<InputValidator> uiProvider) {
    return new ProvideScreenModelFactory(module, contextProvider, routerProvider, uiProvider);
  }

  public static ScreenModel provideScreenModel(
      AppModule instance, Context context, Navigator router, InputValidator ui) {
    return Preconditions.checkNotNull(
        instance.provideScreenModel(context, router, ui),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
