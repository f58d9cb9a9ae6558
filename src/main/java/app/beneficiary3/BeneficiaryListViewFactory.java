/*
 * Supplies the ItemAdapter<StatusCode> binding. get() fetches the BeneficiaryFlowUseCase from its
 * provider and passes it to BeneficiaryModule.provideListView, which returns the presenter itself.
 * The static proxy turns a null result into a NullPointerException.
 */
package app.beneficiary3;

import app.beneficiary.usecase2.BeneficiaryFlowUseCase;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BeneficiaryListViewFactory implements Factory<ItemAdapter<StatusCode>> {
    private final BeneficiaryModule module;

    private final Provider<BeneficiaryFlowUseCase> presenterProvider;

    public BeneficiaryListViewFactory(
            BeneficiaryModule module, Provider<BeneficiaryFlowUseCase> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        // The adapter obtained here feeds BeneficiaryAdapterFactory, so the gateway is built
        // around the same presenter that serves as the view.
        return proxyProvideListView(module, presenterProvider.get());
    }

    public static BeneficiaryListViewFactory create(
            BeneficiaryModule module, Provider<BeneficiaryFlowUseCase> presenterProvider) {
        return new BeneficiaryListViewFactory(module, presenterProvider);
    }

    public static ItemAdapter<StatusCode> proxyProvideListView(
            BeneficiaryModule instance, BeneficiaryFlowUseCase presenter) {
        return Preconditions.checkNotNull(
                instance.provideListView(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
    }
}
