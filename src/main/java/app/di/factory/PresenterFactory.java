/*
 * Supplies a PayBillUseCase.BillPaymentView by handing the OneTimeBillPayment from
 * presenterProvider to BillModule.provideViewModel. get() asks the provider for the presenter on
 * every call, and static provide takes one directly. A null from the module is rejected with a
 * NullPointerException carrying the @Provides message.
 */
package app.di.factory;

import javax.inject.Provider;

import app.mvp.PayBillUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<PayBillUseCase.BillPaymentView> {
    public final BillModule module;

    public final Provider<OneTimeBillPayment> presenterProvider;

    public PresenterFactory(
            BillModule module,
            Provider<OneTimeBillPayment> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PayBillUseCase.BillPaymentView get() {
        return Preconditions.checkNotNull(
                module.provideViewModel(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the module and provider; no presenter is obtained here.
     */
    public static PresenterFactory create(
            BillModule module,
            Provider<OneTimeBillPayment> presenterProvider) {
        return new PresenterFactory(module, presenterProvider);
    }

    public static PayBillUseCase.BillPaymentView provide(
            BillModule instance,
            OneTimeBillPayment presenter) {
        return Preconditions.checkNotNull(
                instance.provideViewModel(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
