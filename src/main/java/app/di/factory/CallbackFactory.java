/*
 * Supplies an ItemAdapter<StatusCode> by handing the OneTimeBillPayment from presenterProvider to
 * BillModule.provideRepository. The presenter is fetched anew on every get(), so whether each
 * adapter wraps the same OneTimeBillPayment depends on how that provider scopes it. A null from
 * the module is turned into a NullPointerException carrying the @Provides message.
 */
package app.di.factory;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackFactory implements Factory<ItemAdapter<StatusCode>> {
    public final BillModule module;

    public final Provider<OneTimeBillPayment> presenterProvider;

    public CallbackFactory(BillModule module,
                           Provider<OneTimeBillPayment> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        return Preconditions.checkNotNull(
                module.provideRepository(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static CallbackFactory create(BillModule module,
                                         Provider<OneTimeBillPayment> presenterProvider) {
        return new CallbackFactory(module, presenterProvider);
    }

    /**
     * Same delegation and null check as get(), for callers that already hold the presenter.
     */
    public static ItemAdapter<StatusCode> provide(BillModule instance,
                                                  OneTimeBillPayment presenter) {
        return Preconditions.checkNotNull(
                instance.provideRepository(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
