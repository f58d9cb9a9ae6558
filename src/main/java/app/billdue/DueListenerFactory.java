/*
 * Supplies the DueBillCallback by passing the BillDueDelegate from its provider to
 * BillDueModule.provideDueListener, rejecting a null result with a NullPointerException. The
 * module returns the delegate itself. Because the component caches the delegate, the callback is
 * the same object as the presenter.
 */
package app.billdue;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class DueListenerFactory implements Factory<DueBillUseCase.DueBillCallback> {
    public final BillDueModule module;

    public final Provider<BillDueDelegate> baseBillDueProvider;

    public DueListenerFactory(BillDueModule module,
                              Provider<BillDueDelegate> baseBillDueProvider) {
        this.module = module;
        this.baseBillDueProvider = baseBillDueProvider;
    }

    public static DueListenerFactory create(BillDueModule module,
                                            Provider<BillDueDelegate> baseBillDueProvider) {
        return new DueListenerFactory(module, baseBillDueProvider);
    }

    /**
     * Same null-checked module call as get(), for a caller that already has the delegate.
     */
    public static DueBillUseCase.DueBillCallback provideDueListener(BillDueModule instance, BillDueDelegate baseBillDue) {
        return Preconditions.checkNotNull(instance.provideDueListener(baseBillDue), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DueBillUseCase.DueBillCallback get() {
        return Preconditions.checkNotNull(module.provideDueListener(baseBillDueProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
