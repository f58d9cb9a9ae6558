/*
 * Supplies a PayBillUseCase.BillServiceValidator by giving the OneTimeBillPayment from
 * presenterProvider to BillModule.provideDataSource. The presenter is fetched on every get(), and
 * static provide accepts one directly. Either way a null return from the module becomes a
 * NullPointerException carrying the @Provides message, so callers never receive a null validator.
 */
package app.di.factory;

import javax.inject.Provider;

import app.mvp.PayBillUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactory implements Factory<PayBillUseCase.BillServiceValidator> {
    public final BillModule module;

    public final Provider<OneTimeBillPayment> presenterProvider;

    public DataSourceFactory(BillModule module,
                             Provider<OneTimeBillPayment> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PayBillUseCase.BillServiceValidator get() {
        return Preconditions.checkNotNull(
                module.provideDataSource(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and provider; the presenter is not obtained until get() is called.
     */
    public static DataSourceFactory create(BillModule module,
                                           Provider<OneTimeBillPayment> presenterProvider) {
        return new DataSourceFactory(module, presenterProvider);
    }

    public static PayBillUseCase.BillServiceValidator provide(BillModule instance,
                                                              OneTimeBillPayment presenter) {
        return Preconditions.checkNotNull(
                instance.provideDataSource(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
