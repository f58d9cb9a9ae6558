/*
 * Adapts AppModule.provideStepHandler to a Factory of PaymentProcessor. get takes the flow
 * controller from its provider, and the module builds a new BeneficiaryUpdateUseCase around it;
 * the static proxy takes the controller directly. A null result throws NullPointerException.
 */
package app.di14;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.PayBeneficiary;

public final class ProvideStepHandlerFactory implements Factory<PayBeneficiary.PaymentProcessor> {
    public final AppModule appModule;
    public final Provider<ItemAdapter<StatusCode>> flowControllerProvider;

    public ProvideStepHandlerFactory(AppModule appModule, Provider<ItemAdapter<StatusCode>> flowControllerProvider) {
        this.appModule = appModule;
        this.flowControllerProvider = flowControllerProvider;
    }


    public static ProvideStepHandlerFactory create(AppModule appModule, Provider<ItemAdapter<StatusCode>> flowControllerProvider) {
        return new ProvideStepHandlerFactory(appModule, flowControllerProvider);
    }

    public static PayBeneficiary.PaymentProcessor proxyProvideStepHandler(AppModule appModule, ItemAdapter<StatusCode> controller) {
        return Preconditions.checkNotNull(appModule.provideStepHandler(controller), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Without the surrounding DoubleCheck, each call would give a new BeneficiaryUpdateUseCase,
     * although all would share the one cached controller.
     */
    @Override
    public PayBeneficiary.PaymentProcessor get() {
        return Preconditions.checkNotNull(this.appModule.provideStepHandler(this.flowControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
