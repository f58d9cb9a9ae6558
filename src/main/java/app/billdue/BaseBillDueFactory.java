/*
 * Supplies the BillDueDelegate by calling BillDueModule.provideBaseBillDue with the Navigator
 * taken from the injected provider. A null result is rejected with a NullPointerException. Nothing
 * is cached here: DaggerBillDueComponent wraps this factory in DoubleCheck, so there is one
 * delegate per component.
 */
package app.billdue;

import com.bridenix.ucimpl.basebilldue.BillDueDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class BaseBillDueFactory implements Factory<BillDueDelegate> {
    public final BillDueModule module;

    public final Provider<Navigator> stepNavigatorProvider;

    public BaseBillDueFactory(BillDueModule module,
                              Provider<Navigator> stepNavigatorProvider) {
        this.module = module;
        this.stepNavigatorProvider = stepNavigatorProvider;
    }

    public static BaseBillDueFactory create(BillDueModule module,
                                            Provider<Navigator> stepNavigatorProvider) {
        return new BaseBillDueFactory(module, stepNavigatorProvider);
    }

    /**
     * Same null-checked call as get(), for a caller that already holds the module and the
     * navigator.
     */
    public static BillDueDelegate provideBaseBillDue(BillDueModule instance, Navigator navigator) {
        return Preconditions.checkNotNull(instance.provideBaseBillDue(navigator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BillDueDelegate get() {
        // Asks the navigator provider anew on each call, so any sharing of the navigator comes
        // from that provider.
        return Preconditions.checkNotNull(module.provideBaseBillDue(stepNavigatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
