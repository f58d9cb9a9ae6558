/*
 * Supplies a PayBillUseCase.BillPaymentGateway by passing a Context and an ItemAdapter<StatusCode>
 * to BillModule.provideAccountsHandler. It takes the same two inputs as ContextCallbackFactory but
 * calls a different module method, so the gateway and the transfer processor share one adapter
 * only when the adapter provider returns the same instance. get() fetches both values on every
 * call, and provide takes them directly. A null from the module throws NullPointerException with
 * the @Provides message.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextStoreFactory implements Factory<PayBillUseCase.BillPaymentGateway> {
    public final BillModule module;

    public final Provider<Context> context;

    public final Provider<ItemAdapter<StatusCode>> callbackProvider;

    public ContextStoreFactory(
            BillModule module,
            Provider<Context> context,
            Provider<ItemAdapter<StatusCode>> callbackProvider) {
        this.module = module;
        this.context = context;
        this.callbackProvider = callbackProvider;
    }

    @Override
    public PayBillUseCase.BillPaymentGateway get() {
        return Preconditions.checkNotNull(
                module.provideAccountsHandler(context.get(), callbackProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the providers only; nothing is fetched until get() runs.
     */
    public static ContextStoreFactory create(
            BillModule module,
            Provider<Context> context,
            Provider<ItemAdapter<StatusCode>> callbackProvider) {
        return new ContextStoreFactory(module, context, callbackProvider);
    }

    public static PayBillUseCase.BillPaymentGateway provide(
            BillModule instance,
            Context context,
            ItemAdapter<StatusCode> callback) {
        return Preconditions.checkNotNull(
                instance.provideAccountsHandler(context, callback),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
