/*
 * Builds the ProductFlowPresenter through AppModule.provideFlowRepository from a navigator and an
 * InputValidator. Each get constructs a new presenter, so DaggerAppComponent wraps this factory in
 * DoubleCheck. The field named uiContextProvider carries the InputValidator.
 */
package app.injection2;

import static dagger.internal.Preconditions.checkNotNull;

import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;

import navigation.Navigator;
import app.product.ProductFlowPresenter;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ServiceFactory implements Factory<ProductFlowPresenter> {
  public final AppModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<InputValidator> uiContextProvider;

  public ServiceFactory(
      AppModule module,
      Provider<Navigator> navigatorProvider,
      Provider<InputValidator> uiContextProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.uiContextProvider = uiContextProvider;
  }

  // The navigator is read before the validator, and the router comes from the memoized navigator
  // provider; a null result throws NullPointerException.
  @Override
  public ProductFlowPresenter get() {
    return checkNotNull(
        module.provideFlowRepository(navigatorProvider.get(), uiContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceFactory create(
      AppModule module,
      Provider<Navigator> navigatorProvider,
      Provider<InputValidator> uiContextProvider) {
    return new ServiceFactory(module, navigatorProvider, uiContextProvider);
  }

  // Direct form for a caller that has both arguments already resolved.
  public static ProductFlowPresenter proxyProvideFlowRepository(
      AppModule instance, Navigator navigator, InputValidator uiContext) {
    return checkNotNull(
        instance.provideFlowRepository(navigator, uiContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
