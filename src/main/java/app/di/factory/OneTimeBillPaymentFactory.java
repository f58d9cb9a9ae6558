/*
 * Supplies a OneTimeBillPayment by calling its @Inject constructor directly, with no BillModule
 * involved. get() fetches a Navigator, an AppConfig and a UseCaseRunner<StatusCode> from its
 * providers on every call and routes them through the static provide, so each get() builds a new
 * instance. No null check is needed because a constructor call cannot yield null.
 */
package app.di.factory;

import javax.inject.Provider;

import config.AppConfig;
import app.banking.StatusCode;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.Factory;
import navigation.Navigator;

public final class OneTimeBillPaymentFactory implements Factory<OneTimeBillPayment> {
    public final Provider<Navigator> navigatorProvider;

    public final Provider<AppConfig> configProvider;

    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public OneTimeBillPaymentFactory(
            Provider<Navigator> navigatorProvider,
            Provider<AppConfig> configProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.navigatorProvider = navigatorProvider;
        this.configProvider = configProvider;
        this.useCaseProvider = useCaseProvider;
    }

    /**
     * Provider order matches the constructor's parameter order: navigator, config, runner.
     */
    @Override
    public OneTimeBillPayment get() {
        return provide(navigatorProvider.get(), configProvider.get(), useCaseProvider.get());
    }

    public static OneTimeBillPaymentFactory create(
            Provider<Navigator> navigatorProvider,
            Provider<AppConfig> configProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new OneTimeBillPaymentFactory(navigatorProvider, configProvider, useCaseProvider);
    }

    public static OneTimeBillPayment provide(
            Navigator navigator,
            AppConfig config,
            UseCaseRunner<StatusCode> useCase) {
        return new OneTimeBillPayment(navigator, config, useCase);
    }
}
