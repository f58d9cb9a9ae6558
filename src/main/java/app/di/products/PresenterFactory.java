/*
 * Builds the ProductFlowPresenter by giving a Navigator and an InputValidator to
 * ProductsModule.providePresenter. In ProductsComponentImpl the navigator provider is the scoped
 * NavigatorFactory and the validator provider is an ActivityHostProvider that reads
 * ActivityComponent. The component wraps this factory in DoubleCheck, so the view-state and
 * repository bindings both receive the same presenter object.
 */
package app.di.products;

import app.product.ProductFlowPresenter;
import navigation.Navigator;

import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ProductFlowPresenter> {
  public final ProductsModule module;

  public final Provider<Navigator> navigatorProvider;

  public final Provider<InputValidator> validatorProvider;

  public PresenterFactory(ProductsModule module, Provider<Navigator> navigatorProvider,
      Provider<InputValidator> validatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.validatorProvider = validatorProvider;
  }

  public static PresenterFactory create(ProductsModule module,
      Provider<Navigator> navigatorProvider, Provider<InputValidator> validatorProvider) {
    return new PresenterFactory(module, navigatorProvider, validatorProvider);
  }

  /**
   * Static path into the module; a null presenter makes checkNotNull throw rather than being
   * returned.
   */
  public static ProductFlowPresenter proxyProvidePresenter(ProductsModule instance,
      Navigator navigator, InputValidator validator) {
    return Preconditions.
        checkNotNull(instance.providePresenter(navigator, validator), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Resolves the navigator before the validator on every call; any caching comes from the
   * DoubleCheck wrapper.
   */
  @Override
  public ProductFlowPresenter get() {
    return proxyProvidePresenter(module, navigatorProvider.get(), validatorProvider.get());
  }
}
