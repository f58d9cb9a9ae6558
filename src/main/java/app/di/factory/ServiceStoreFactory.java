/*
 * Supplies a PayBillUseCase.BillPaymentRouter by passing an AccountRegistry, a Context and an
 * AppConfig to BillModule.provideBillUseCase. Unlike the factories in this package that take the
 * presenter, this one needs no OneTimeBillPayment, only registry, context and config. get() calls
 * the three providers in that order on every call, and static provide takes the values directly. A
 * null from the module is rejected with a NullPointerException carrying the @Provides message.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import config.AppConfig;
import app.banking.AccountRegistry;
import app.mvp.PayBillUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceStoreFactory implements Factory<PayBillUseCase.BillPaymentRouter> {
    public final BillModule module;

    /**
     * Supplies the AccountRegistry passed first to provideBillUseCase.
     */
    public final Provider<AccountRegistry> bankProvider;

    public final Provider<Context> context;

    public final Provider<AppConfig> configProvider;

    public ServiceStoreFactory(
            BillModule module,
            Provider<AccountRegistry> bankProvider,
            Provider<Context> context,
            Provider<AppConfig> configProvider) {
        this.module = module;
        this.bankProvider = bankProvider;
        this.context = context;
        this.configProvider = configProvider;
    }

    @Override
    public PayBillUseCase.BillPaymentRouter get() {
        return Preconditions.checkNotNull(
                module.provideBillUseCase(bankProvider.get(), context.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ServiceStoreFactory create(
            BillModule module,
            Provider<AccountRegistry> bankProvider,
            Provider<Context> context,
            Provider<AppConfig> configProvider) {
        return new ServiceStoreFactory(module, bankProvider, context, configProvider);
    }

    public static PayBillUseCase.BillPaymentRouter provide(
            BillModule instance,
            AccountRegistry bank,
            Context context,
            AppConfig config) {
        return Preconditions.checkNotNull(
                instance.provideBillUseCase(bank, context, config),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
