/*
 * Supplies a TransferUseCase.TransferProcessor by passing a Context and an
 * ItemAdapter<StatusCode>, the type CallbackFactory supplies, to BillModule.provideBillFlow. get()
 * reads the context provider first and the adapter provider second, in argument order, on every
 * call. Static create only wraps the providers, while static provide skips them and takes the two
 * values directly. A null result from the module becomes a NullPointerException with the @Provides
 * message.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.TransferUseCase;

public final class ContextCallbackFactory implements Factory<TransferUseCase.TransferProcessor> {
    public final BillModule module;

    public final Provider<Context> context;

    public final Provider<ItemAdapter<StatusCode>> callbackProvider;

    public ContextCallbackFactory(
            BillModule module,
            Provider<Context> context,
            Provider<ItemAdapter<StatusCode>> callbackProvider) {
        this.module = module;
        this.context = context;
        this.callbackProvider = callbackProvider;
    }

    /**
     * Nothing is cached here: two get() calls make two provideBillFlow calls.
     */
    @Override
    public TransferUseCase.TransferProcessor get() {
        return Preconditions.checkNotNull(
                module.provideBillFlow(context.get(), callbackProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextCallbackFactory create(
            BillModule module,
            Provider<Context> context,
            Provider<ItemAdapter<StatusCode>> callbackProvider) {
        return new ContextCallbackFactory(module, context, callbackProvider);
    }

    public static TransferUseCase.TransferProcessor provide(
            BillModule instance,
            Context context,
            ItemAdapter<StatusCode> callback) {
        return Preconditions.checkNotNull(
                instance.provideBillFlow(context, callback),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
