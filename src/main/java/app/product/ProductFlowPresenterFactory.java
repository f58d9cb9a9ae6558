/*
 * Dagger factory that builds a new ProductFlowPresenter on each get. It takes the Navigator and
 * InputValidator from their providers at that moment, so each presenter gets whatever those
 * providers return then.
 */
package app.product;

import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProductFlowPresenterFactory implements Factory<ProductFlowPresenter> {
    public final Provider<Navigator> repositoryProvider;
    public final Provider<InputValidator> viewProvider;


    /**
     * The first argument supplies the Navigator and is stored as repositoryProvider; the second
     * supplies the InputValidator.
     */
    public ProductFlowPresenterFactory(Provider<Navigator> viewProvider, Provider<InputValidator> viewProvider1) {
        this.repositoryProvider = viewProvider;
        this.viewProvider = viewProvider1;
    }

    public static ProductFlowPresenterFactory create(Provider<Navigator> viewProvider, Provider<InputValidator> viewProvider1) {
        return new ProductFlowPresenterFactory(viewProvider, viewProvider1);
    }

    @Override
    public ProductFlowPresenter get() {
        return new ProductFlowPresenter(repositoryProvider.get(), viewProvider.get());
    }
}
