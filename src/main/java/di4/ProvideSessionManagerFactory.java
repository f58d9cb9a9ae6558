/*
 * Builds a ProductFlowPresenter by asking its two providers for a Navigator and an InputValidator
 * and passing them to AppModule.provideSessionManager. Each get makes a new presenter.
 * ComponentImpl keeps a single one by wrapping this factory in DoubleCheck, and the injector,
 * repository and gateway providers all read through that wrapper. A null from the module method
 * throws NullPointerException.
 */
package di4;

import navigation.Navigator;
import app.product.ProductFlowPresenter;

import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSessionManagerFactory implements Factory<ProductFlowPresenter> {
    public final AppModule module;

    public final Provider<Navigator> navigatorProvider;

    public final Provider<InputValidator> screenProvider;

    public ProvideSessionManagerFactory(
            AppModule module,
            Provider<Navigator> navigatorProvider,
            Provider<InputValidator> screenProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
        this.screenProvider = screenProvider;
    }

    @Override
    public ProductFlowPresenter get() {
        // The navigator is requested before the InputValidator, matching the parameter order of
        // provideSessionManager.
        return Preconditions.checkNotNull(
                module.provideSessionManager(navigatorProvider.get(), screenProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ProvideSessionManagerFactory create(
            AppModule module,
            Provider<Navigator> navigatorProvider,
            Provider<InputValidator> screenProvider) {
        return new ProvideSessionManagerFactory(module, navigatorProvider, screenProvider);
    }

    /**
     * Proxies {@link AppModule#provideSessionManager(Navigator, InputValidator)}.
     */
    public static ProductFlowPresenter proxyProvideSessionManager(
            AppModule instance, Navigator navigator, InputValidator inputValidator) {
        // Builds a presenter from a navigator and validator the caller already holds, without
        // going through providers.
        return Preconditions.checkNotNull(
                instance.provideSessionManager(navigator, inputValidator),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
