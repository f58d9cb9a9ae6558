/*
 * Turns the ProductFlowPresenter from its provider into the ProductPhoneView by calling
 * AppModule.provideInjector, which returns that same presenter. Each get asks the provider again;
 * in ComponentImpl that provider is scoped, so the view is the component's single presenter.
 */
package di4;

import app.mvp.ProductPhoneUseCase;
import app.product.ProductFlowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideInjectorFactory implements Factory<ProductPhoneUseCase.ProductPhoneView> {
    public final AppModule module;

    public final Provider<ProductFlowPresenter> sessionManagerProvider;

    public ProvideInjectorFactory(AppModule module, Provider<ProductFlowPresenter> sessionManagerProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public ProductPhoneUseCase.ProductPhoneView get() {
        return Preconditions.checkNotNull(
                module.provideInjector(sessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideInjectorFactory create(AppModule module, Provider<ProductFlowPresenter> sessionManagerProvider) {
        return new ProvideInjectorFactory(module, sessionManagerProvider);
    }

    /** Proxies {@link AppModule#provideInjector(ProductFlowPresenter)}. */
    public static ProductPhoneUseCase.ProductPhoneView proxyProvideInjector(
            AppModule instance, ProductFlowPresenter productFlowPresenter) {
        // Used with a presenter already at hand instead of a provider; a null result still throws.
        return Preconditions.checkNotNull(
                instance.provideInjector(productFlowPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
