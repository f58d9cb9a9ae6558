package app.di17;

import app.mvp.ProductPhoneUseCase;

/**
 * Single entry point for injecting members into the product flow's use case.
 */
public interface ActivityInjector {

    void inject(ProductPhoneUseCase useCase);
}
