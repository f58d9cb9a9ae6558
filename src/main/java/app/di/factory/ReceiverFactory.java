/*
 * Supplies a TransferUseCase.TransferView by passing the OneTimeBillPayment from presenterProvider
 * to BillModule.provideBillsFlow. Each get() fetches the presenter again and calls the module
 * again, so nothing is cached in this class. A null from the module becomes a NullPointerException
 * with the @Provides message.
 */
package app.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.TransferUseCase;

public final class ReceiverFactory implements Factory<TransferUseCase.TransferView> {
    public final BillModule module;

    public final Provider<OneTimeBillPayment> presenterProvider;

    public ReceiverFactory(BillModule module,
                           Provider<OneTimeBillPayment> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public TransferUseCase.TransferView get() {
        return Preconditions.checkNotNull(
                module.provideBillsFlow(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReceiverFactory create(BillModule module,
                                         Provider<OneTimeBillPayment> presenterProvider) {
        return new ReceiverFactory(module, presenterProvider);
    }

    /**
     * Same path as get() for a presenter already in hand; the null check still applies.
     */
    public static TransferUseCase.TransferView provide(BillModule instance,
                                                       OneTimeBillPayment presenter) {
        return Preconditions.checkNotNull(
                instance.provideBillsFlow(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
