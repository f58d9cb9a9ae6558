/*
 * Supplies the TransferProcessor. get() reads the context and the item adapter and passes them to
 * BillModule.provideNavigator, which builds a BillPaymentUseCase.
 */
package app.billing;

import android.content.Context;

import app.banking.StatusCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

import app.mvp.ItemAdapter;

public final class ProvideNavigatorFactory implements Factory<TransferUseCase.TransferProcessor> {
    public final BillModule module;

    public final Provider<Context> contextProvider;

    public final Provider<ItemAdapter<StatusCode>> routerProvider;

    public ProvideNavigatorFactory(BillModule module, Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> routerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public TransferUseCase.TransferProcessor get() {
        // Reading routerProvider pulls in a NoPayingAccountsFlow, so the processor is tied to
        // whatever instance that provider returns. Under BillComponentImpl's DoubleCheck, that is
        // the single cached one.
        return provideNavigator(module, contextProvider.get(), routerProvider.get());
    }

    public static ProvideNavigatorFactory create(BillModule module, Provider<Context> contextProvider, Provider<ItemAdapter<StatusCode>> routerProvider) {
        return new ProvideNavigatorFactory(module, contextProvider, routerProvider);
    }

    public static TransferUseCase.TransferProcessor provideNavigator(BillModule instance, Context context, ItemAdapter<StatusCode> router) {
        // Turns a null from the module into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideNavigator(context, router), "Cannot return null from a non-@Nullable @Provides method");
    }
}
