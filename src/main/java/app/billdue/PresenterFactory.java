/*
 * Supplies the ItemAdapter<StatusCode> presenter by passing the BillDueDelegate from its provider
 * to BillDueModule.provideRequestPresenter, rejecting a null result with a NullPointerException.
 * The module returns the delegate itself, so the loader built by BillUseCaseFactory reports to
 * that delegate.
 */
package app.billdue;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<ItemAdapter<StatusCode>> {
    public final BillDueModule module;

    public final Provider<BillDueDelegate> baseBillDueProvider;

    public PresenterFactory(BillDueModule module, Provider<BillDueDelegate> baseBillDueProvider) {
        this.module = module;
        this.baseBillDueProvider = baseBillDueProvider;
    }

    public static PresenterFactory create(BillDueModule module,
                                          Provider<BillDueDelegate> baseBillDueProvider) {
        return new PresenterFactory(module, baseBillDueProvider);
    }

    /**
     * Same null-checked module call as get(), for a caller that already has the delegate.
     */
    public static ItemAdapter<StatusCode> provideRequestPresenter(BillDueModule instance,
                                                                  BillDueDelegate baseBillDue) {
        return Preconditions.checkNotNull(instance.provideRequestPresenter(baseBillDue), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        return Preconditions.checkNotNull(module.provideRequestPresenter(baseBillDueProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
