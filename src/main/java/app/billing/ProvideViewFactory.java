/*
 * Supplies the TransferView by passing the context and navigator from its providers to
 * BillModule.provideView, which builds a NoPayingAccountsFlow. That object is separate from the
 * one the router path builds through AccountFlowFactory, though under BillComponentImpl both get
 * the same cached navigator.
 */
package app.billing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

import lib.ibm.uc.TransferUseCase;

public final class ProvideViewFactory implements Factory<TransferUseCase.TransferView> {
    public final BillModule module;

    public final Provider<Context> contextProvider;

    public final Provider<Navigator> flowControllerProvider;

    public ProvideViewFactory(BillModule module, Provider<Context> contextProvider, Provider<Navigator> flowControllerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.flowControllerProvider = flowControllerProvider;
    }

    @Override
    public TransferUseCase.TransferView get() {
        // A new view is built on each call; BillComponentImpl wraps this factory in DoubleCheck to
        // keep one.
        return provideView(module, contextProvider.get(), flowControllerProvider.get());
    }

    public static ProvideViewFactory create(BillModule module, Provider<Context> contextProvider, Provider<Navigator> flowControllerProvider) {
        return new ProvideViewFactory(module, contextProvider, flowControllerProvider);
    }

    public static TransferUseCase.TransferView provideView(BillModule instance, Context context, Navigator flowController) {
        return Preconditions.checkNotNull(instance.provideView(context, flowController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
