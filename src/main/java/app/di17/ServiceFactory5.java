/*
 * Produces BeneficiarySummaryUseCase.HeaderSection by passing a TokenManager to
 * CoreModule.provideAuthBinding. The TokenManager is fetched from its provider when get() runs, or
 * given directly to provideService. A null result is rejected with NullPointerException.
 */
package app.di17;

import token.TokenManager;
import app.mvp.BeneficiarySummaryUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServiceFactory5 implements Factory<BeneficiarySummaryUseCase.HeaderSection> {
    public final CoreModule module;
    public final Provider<TokenManager> dataSourceProvider;

    public ServiceFactory5(CoreModule module, Provider<TokenManager> dataSourceProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ServiceFactory5 create(CoreModule module, Provider<TokenManager> dataSourceProvider) {
        return new ServiceFactory5(module, dataSourceProvider);
    }

    public static BeneficiarySummaryUseCase.HeaderSection provideService(CoreModule module, TokenManager dataSource) {
        return Preconditions.checkNotNull(
                        module.provideAuthBinding(dataSource),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BeneficiarySummaryUseCase.HeaderSection get() {
        // No caching: every get() asks the provider for a TokenManager and calls the module again.
        // Whether callers share one HeaderSection therefore depends on the provider and on
        // CoreModule.
        return Preconditions.checkNotNull(
                        this.module.provideAuthBinding(this.dataSourceProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
