/*
 * Dagger Factory that builds the ProductFlowPresenter through
 * ProvidersModule.provideProductFlowPresenter from a Navigator and an InputValidator.
 * PresenterFactory and RouteFactory consume a ProductFlowPresenter provider, a role this factory
 * can fill.
 */
package app.flow;

import com.bridenix.ui.InputValidator;

import navigation.Navigator;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskFactory implements Factory<ProductFlowPresenter> {
  public final ProvidersModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<InputValidator> viewProvider;

  public TaskFactory(ProvidersModule module, Provider<Navigator> navigatorProvider,
      Provider<InputValidator> viewProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.viewProvider = viewProvider;
  }

  public static TaskFactory create(ProvidersModule module, Provider<Navigator> navigatorProvider,
       Provider<InputValidator> viewProvider) {
    return new TaskFactory(module, navigatorProvider, viewProvider);
  }

  public static ProductFlowPresenter provide(ProvidersModule instance,
      Navigator navigator, InputValidator view) {
    return Preconditions.checkNotNull(instance.provideProductFlowPresenter(navigator, view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProductFlowPresenter get() {
    // Both providers are resolved on every call, navigator first; a null presenter from the module
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideProductFlowPresenter(navigatorProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
