/*
 * Supplies a OneTimeBillPayment through BillModule.provideBillPresenter, passing a Navigator, an
 * AppConfig and a UseCaseRunner<StatusCode>. get() calls the three providers left to right on
 * every call and hands their results to the module, then rejects a null result with a
 * NullPointerException carrying the @Provides message. OneTimeBillPaymentFactory yields the same
 * type but calls the constructor directly, with no module and no null check.
 */
package app.di.factory;

import javax.inject.Provider;

import config.AppConfig;
import app.banking.StatusCode;
import com.morkim.tectonic.usecase.UseCaseRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.Navigator;

public final class InteractorFactory implements Factory<OneTimeBillPayment> {
    public final BillModule module;

    /**
     * This provider supplies the Navigator, which is passed first to provideBillPresenter.
     */
    public final Provider<Navigator> interactorProvider;

    public final Provider<AppConfig> configProvider;

    public final Provider<UseCaseRunner<StatusCode>> useCaseProvider;

    public InteractorFactory(
            BillModule module,
            Provider<Navigator> interactorProvider,
            Provider<AppConfig> configProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.configProvider = configProvider;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public OneTimeBillPayment get() {
        return Preconditions.checkNotNull(
                module.provideBillPresenter(interactorProvider.get(), configProvider.get(), useCaseProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InteractorFactory create(
            BillModule module,
            Provider<Navigator> interactorProvider,
            Provider<AppConfig> configProvider,
            Provider<UseCaseRunner<StatusCode>> useCaseProvider) {
        return new InteractorFactory(module, interactorProvider, configProvider, useCaseProvider);
    }

    /**
     * Lets a caller with the three values in hand skip the providers; the module null check still
     * applies.
     */
    public static OneTimeBillPayment provide(
            BillModule instance,
            Navigator interactor,
            AppConfig config,
            UseCaseRunner<StatusCode> useCase) {
        return Preconditions.checkNotNull(
                instance.provideBillPresenter(interactor, config, useCase),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
