/*
 * Supplies the DueBillLoader by passing the current Context, AppConfig and presenter to
 * BillDueModule.provideBillUseCase, rejecting a null result with a NullPointerException. The
 * component wraps it in DoubleCheck, so one loader is built per component. The presenter provider
 * yields the scoped BillDueDelegate, so the loader and the injected callback report to the same
 * object.
 */
package app.billdue;

import config.AppConfig;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.DueBillUseCase;

public final class BillUseCaseFactory implements Factory<DueBillUseCase.DueBillLoader> {
    public final BillDueModule module;

    public final Provider<Context> contextProvider;

    public final Provider<AppConfig> configProvider;

    /**
     * Resolves to the scoped BillDueDelegate through PresenterFactory.
     */
    public final Provider<ItemAdapter<StatusCode>> presenterProvider;

    public BillUseCaseFactory(BillDueModule module,
                              Provider<Context> contextProvider,
                              Provider<AppConfig> configProvider,
                              Provider<ItemAdapter<StatusCode>> presenterProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.presenterProvider = presenterProvider;
    }

    public static BillUseCaseFactory create(BillDueModule module,
                                            Provider<Context> contextProvider,
                                            Provider<AppConfig> configProvider,
                                            Provider<ItemAdapter<StatusCode>> presenterProvider) {
        return new BillUseCaseFactory(module, contextProvider, configProvider, presenterProvider);
    }

    /**
     * Same null-checked module call as get(), for callers that already hold all three arguments.
     */
    public static DueBillUseCase.DueBillLoader provideBillUseCase(BillDueModule instance,
                                                   Context context,
                                                   AppConfig source,
                                                   ItemAdapter<StatusCode> callback) {
        return Preconditions.checkNotNull(instance.provideBillUseCase(context, source, callback), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DueBillUseCase.DueBillLoader get() {
        // The providers are read in argument order at every call. Context and AppConfig come
        // uncached from the ActivityComponent each time.
        return Preconditions.checkNotNull(module.provideBillUseCase(contextProvider.get(), configProvider.get(), presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
